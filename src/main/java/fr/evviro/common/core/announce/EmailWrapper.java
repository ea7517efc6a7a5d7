package fr.evviro.common.core.announce;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The JSON sent to the mail service: {"mail": {...the Email...}}.
 */
public class EmailWrapper {

    @JsonProperty("mail")
    private Email email;

    public EmailWrapper(Email email) {
        this.email = email;
    }

    public Email getEmail() {
        return email;
    }
}
