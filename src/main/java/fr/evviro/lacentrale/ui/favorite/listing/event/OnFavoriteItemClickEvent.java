/*
 * Bus message carrying the favorite the user tapped, posted by the row view.
 */
package fr.evviro.lacentrale.ui.favorite.listing.event;

import fr.evviro.lacentrale.model.AnnounceFavorite;

public class OnFavoriteItemClickEvent {

    public AnnounceFavorite favorite;

    public OnFavoriteItemClickEvent(AnnounceFavorite favorite) {
        this.favorite = favorite;
    }
}
