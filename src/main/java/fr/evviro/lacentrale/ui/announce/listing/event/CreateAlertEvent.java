/*
 * Carries no data; posting it on the bus is itself the request for an alert.
 */
package fr.evviro.lacentrale.ui.announce.listing.event;

public class CreateAlertEvent {
    public CreateAlertEvent() {
    }
}
