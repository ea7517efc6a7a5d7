/*
 * Carries the init result on the RxBus: success is true once the managers are ready.
 */
package fr.evviro.lacentrale.service.init;

public class OnInitEvent {
    public boolean success;

    public OnInitEvent(boolean success) {
        this.success = success;
    }
}
