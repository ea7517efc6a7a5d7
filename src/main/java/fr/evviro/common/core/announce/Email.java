/*
 * Holds the contact form's fields for one message to a seller. Jackson writes each field under its
 * French JSON key, e.g. lastName as "nom" and zipCode as "cp", and the wrapper nests the whole
 * object under "mail".
 */
package fr.evviro.common.core.announce;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import fr.evviro.common.core.json.serializer.MessageCivilitySerializer;

/**
 * A message to the seller of an announce, written by the contact form and serialized with
 * Jackson inside an EmailWrapper. Fields left null are not written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Email {

    /**
     * Written as its French label by MessageCivilitySerializer: "Monsieur", "Madame".
     */
    public enum Civility {
        /**
         * The constant names themselves are not written to the JSON. Only the label chosen by the
         * civility serializer is.
         */
        M,
        MME
    }

    /**
     * The announce id and reference are both sent when set. Because of NON_NULL, leaving either
     * one null drops its key from the JSON instead of sending a null value.
     */
    @JsonProperty("id_annonce")
    private String announceId;

    @JsonProperty("ref")
    private String announceRef;

    /**
     * Only this field has a custom serializer. Without the annotation, Jackson would write the
     * enum name, "M" or "MME".
     */
    @JsonProperty("civilite")
    @JsonSerialize(using = MessageCivilitySerializer.class)
    private Civility civility;

    @JsonProperty("nom")
    private String lastName;

    @JsonProperty("prenom")
    private String firstName;

    @JsonProperty("email")
    private String email;

    /**
     * No format is checked on the phone or the zip code, so whatever string the form sets is sent
     * as is.
     */
    @JsonProperty("telephone")
    private String phone;

    @JsonProperty("cp")
    private String zipCode;

    /**
     * The free text is sent unchanged. A null message is left out of the JSON like every other
     * null field.
     */
    @JsonProperty("message")
    private String message;

    public String getAnnounceId() {
        return announceId;
    }

    public void setAnnounceId(String announceId) {
        this.announceId = announceId;
    }

    public String getAnnounceRef() {
        return announceRef;
    }

    public void setAnnounceRef(String announceRef) {
        this.announceRef = announceRef;
    }

    public Civility getCivility() {
        return civility;
    }

    public void setCivility(Civility civility) {
        this.civility = civility;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
