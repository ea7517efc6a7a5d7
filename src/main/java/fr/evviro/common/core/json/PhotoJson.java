package fr.evviro.common.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One photo of an announce detail: its URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoJson {

    private String photo;

    public PhotoJson() {
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
