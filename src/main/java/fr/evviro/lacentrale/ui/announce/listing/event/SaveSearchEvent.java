/*
 * Carries no data; posting it on the bus is itself the signal to save the search.
 */
package fr.evviro.lacentrale.ui.announce.listing.event;

public class SaveSearchEvent {
    public SaveSearchEvent() {
    }
}
