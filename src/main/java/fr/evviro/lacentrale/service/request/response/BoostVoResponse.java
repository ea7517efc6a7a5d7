/*
 * Search reply that adds a pro rating to the aggregations, hits and total. With no SerializedName,
 * the rating is mapped from a member named "proRating".
 */
package fr.evviro.lacentrale.service.request.response;

import fr.evviro.lacentrale.core.announce.ProRating;

public class BoostVoResponse extends AnnounceIdsResponse{

    private ProRating proRating;

    public ProRating getProRating() {
        return proRating;
    }

    public void setProRating(ProRating proRating) {
        this.proRating = proRating;
    }
}
