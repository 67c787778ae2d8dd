/*
 * Dagger factory for SubmissionApiHolder: create stores the service provider, and each get asks
 * that provider for a service and wraps it in a new holder, returned as Object.
 */
package kudo.mobile.app.driveronboarding.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.driveronboarding.api.SubmissionService;

public final class SubmissionApiHolderFactory implements Factory {
    private final Provider<SubmissionService> apiProvider;

    private SubmissionApiHolderFactory(Provider<SubmissionService> provider) {
        this.apiProvider = provider;
    }

    public static SubmissionApiHolderFactory create(Provider<SubmissionService> provider) {
        return new SubmissionApiHolderFactory(provider);
    }

    @Override
    public final Object get() {
        return new SubmissionApiHolder(this.apiProvider.get());
    }
}
