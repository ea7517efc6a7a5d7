/*
 * Maps a count paired with a key string. Gson reads it through the name annotations, and Jackson
 * reads it while skipping unknown properties.
 */
package fr.evviro.lacentrale.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Mapping JSON
 * <p/>
 * {
 * "count": 2,
 * "key": "Français"
 * }
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KeyCountJson implements Serializable {

    @SerializedName("count")
    int count;
    @SerializedName("key")
    String key;

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

}
