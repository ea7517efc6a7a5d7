package fr.evviro.lacentrale.core.rx;

import fr.evviro.common.service.request.db.TransactionalRequest;
import fr.evviro.common.service.request.network.NetworkGetRequest;
import fr.evviro.common.service.request.network.NetworkPostRequest;

import rx.Observable;

/**
 * Each method wraps a blocking request in a deferred Observable. The call runs only on
 * subscription, on the subscriber's scheduler, and an exception thrown by the request reaches
 * subscribers as onError.
 */
public class Observables {

    /**
     * Loads data from network
     *
     * @param request a network get request
     * @return an observable of data model
     */
    public static <T> Observable<T> loadDataFromNetwork(final NetworkGetRequest<T> request) {
        return Observable.fromCallable(request::loadDataFromNetwork);
    }

    public static <T> Observable<T> loadDataFromNetwork(final NetworkPostRequest<T> request) {
        return Observable.fromCallable(request::loadDataFromNetwork);
    }

    /**
     * Loads data from database
     *
     * @param request a transactional request
     * @return an observable of data model
     */
    public static <T> Observable<T> loadDataFromDatabase(final TransactionalRequest<T> request) {
        return Observable.fromCallable(request::execute);
    }

}
