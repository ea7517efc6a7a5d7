/*
 * Hands the dependency graph QuotationOptionalCriteriaAnswerRequestFactory objects built from a
 * Context provider. create wraps the provider in this factory, and get resolves that provider
 * again on every call, so no Context is cached here.
 */
package fr.evviro.lacentrale.service.request.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get() builds a new QuotationOptionalCriteriaAnswerRequestFactory with the
 * context asked at call time.
 */
public final class QuotationOptionalCriteriaAnswerRequestFactory_Factory implements Factory<QuotationOptionalCriteriaAnswerRequestFactory> {
    /**
     * Kept unresolved so that get can ask it anew each time.
     */
    private final Provider<Context> contextProvider;

    public QuotationOptionalCriteriaAnswerRequestFactory_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public QuotationOptionalCriteriaAnswerRequestFactory get() {
        return new QuotationOptionalCriteriaAnswerRequestFactory(contextProvider.get());
    }

    public static Factory<QuotationOptionalCriteriaAnswerRequestFactory> create(Provider<Context> contextProvider) {
        return new QuotationOptionalCriteriaAnswerRequestFactory_Factory(contextProvider);
    }
}
