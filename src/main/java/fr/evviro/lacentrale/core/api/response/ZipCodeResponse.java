package fr.evviro.lacentrale.core.api.response;

/**
 * Answer of the zip code lookup for a coordinate pair, mapped by Gson. A non-empty message means
 * the lookup failed, and then zipcode is not set.
 */
public class ZipCodeResponse {

    private String zipcode;
    private String message;

    public String getZipcode() {
        return zipcode;
    }

    public String getMessage() {
        return message;
    }
}
