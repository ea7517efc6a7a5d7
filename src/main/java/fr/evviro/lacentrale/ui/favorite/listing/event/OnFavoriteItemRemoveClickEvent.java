/*
 * Bus message carrying the favorite the user confirmed removing from the row view.
 */
package fr.evviro.lacentrale.ui.favorite.listing.event;

import fr.evviro.lacentrale.model.AnnounceFavorite;

public class OnFavoriteItemRemoveClickEvent {

    public AnnounceFavorite favorite;

    public OnFavoriteItemRemoveClickEvent(AnnounceFavorite favorite) {
        this.favorite = favorite;
    }
}
