/*
 * Jackson serializer that writes an email civility as a French label string instead of the enum
 * constant name.
 */
package fr.evviro.common.core.json.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import fr.evviro.common.core.announce.Email;

import java.io.IOException;

/**
 * Serialize a civility as its label
 */
public class MessageCivilitySerializer extends JsonSerializer<Email.Civility> {

    @Override
    public void serialize(Email.Civility civility, JsonGenerator generator, SerializerProvider serializerProvider) throws IOException {
        // M writes "Monsieur" and MME writes "Madame", and any other constant writes an empty
        // string instead of failing.
        switch (civility) {
            case M:
                generator.writeString("Monsieur");
                break;
            case MME:
                generator.writeString("Madame");
                break;
            default:
                generator.writeString("");
                break;
        }
    }
}
