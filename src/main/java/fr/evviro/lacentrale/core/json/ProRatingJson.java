/*
 * Holds a rating summary tied to a siret: two float scores, an integer count and a URL, with
 * getters only and no setters or annotations.
 */
package fr.evviro.lacentrale.core.json;

/**
 * Mapping JSON
 * <p/>
 * {
 * "siret": ...,
 * "rating": 4.5000,
 * "stars": 4.5000,
 * "count": 4,
 * "url": ...
 * }
 */

public class ProRatingJson {

    private String siret;
    private float rating;
    private float stars;
    private int count;
    private String url;

    public String getSiret() {
        return siret;
    }

    public float getRating() {
        return rating;
    }

    public float getStars() {
        return stars;
    }

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

}
