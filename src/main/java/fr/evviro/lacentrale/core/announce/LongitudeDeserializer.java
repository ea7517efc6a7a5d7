/*
 * Jackson deserializer that reads a value as text and turns it into a Double, with fallbacks for
 * text that does not parse as a number.
 */
package fr.evviro.lacentrale.core.announce;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class LongitudeDeserializer extends JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String value = p.readValueAs(String.class);
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            if ("Math.PI".equalsIgnoreCase(value)) {
                return Math.PI;
            }
            return 0d;
        }
    }
}
