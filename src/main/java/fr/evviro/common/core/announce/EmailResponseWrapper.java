package fr.evviro.common.core.announce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The mail service's answer, parsed with Jackson: {"response": {"ok": true, "message": "..."}}.
 * The message was sent only when ok is true.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmailResponseWrapper {

    @JsonProperty("response")
    private EmailResponse response;

    public EmailResponse getResponse() {
        return response;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EmailResponse {

        @JsonProperty("ok")
        private boolean ok;

        @JsonProperty("message")
        private String message;

        public boolean isOk() {
            return ok;
        }

        public String getMessage() {
            return message;
        }
    }
}
