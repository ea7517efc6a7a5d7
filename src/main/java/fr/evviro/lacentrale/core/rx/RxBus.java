package fr.evviro.lacentrale.core.rx;

import com.jakewharton.rxrelay.PublishRelay;
import com.jakewharton.rxrelay.Relay;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Application-wide event bus. Events posted here reach every listener subscribed at that moment;
 * nothing is replayed to later subscribers.
 */
public class RxBus {

    /**
     * A relay never terminates, so one failing listener cannot close the bus for the others. The
     * serialized wrapper lets any thread post.
     */
    private final Relay<Object, Object> bus = PublishRelay.create().toSerialized();

    public RxBus() {
    }

    public void post(Object event) {
        bus.call(event);
    }

    /**
     * Starts a set of listeners. Schedulers set on the builder apply to the listeners added after
     * them with when().
     */
    public SubscriptionBuilder subscribe() {
        return new SubscriptionBuilder(bus);
    }

    /**
     * Collects one listener per event class into a single CompositeSubscription, so the caller
     * stops all of them with one unsubscribe().
     */
    public static class SubscriptionBuilder {

        private final Observable<Object> events;
        private final CompositeSubscription subscriptions = new CompositeSubscription();
        private Scheduler subscribeOnScheduler;
        private Scheduler observeOnScheduler;

        SubscriptionBuilder(Observable<Object> events) {
            this.events = events;
        }

        public SubscriptionBuilder subscribeOn(Scheduler scheduler) {
            this.subscribeOnScheduler = scheduler;
            return this;
        }

        public SubscriptionBuilder observeOn(Scheduler scheduler) {
            this.observeOnScheduler = scheduler;
            return this;
        }

        /**
         * Calls the action for each posted event that is an instance of the given class. An
         * exception thrown by the action ends this listener only; it is logged.
         */
        public <T> SubscriptionBuilder when(Class<T> eventClass, Action1<T> action) {
            Observable<T> observable = events.ofType(eventClass);
            if (subscribeOnScheduler != null) {
                observable = observable.subscribeOn(subscribeOnScheduler);
            }
            if (observeOnScheduler != null) {
                observable = observable.observeOn(observeOnScheduler);
            }
            subscriptions.add(observable.subscribe(action,
                    e -> Timber.e(e, "Bus listener for %s failed", eventClass.getSimpleName())));
            return this;
        }

        public CompositeSubscription get() {
            return subscriptions;
        }
    }
}
