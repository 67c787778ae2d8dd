/*
 * Dagger factory that builds a CompletedSubmissionRepository from two providers. create is the
 * only way to get one, since the constructor is private.
 */
package kudo.mobile.app.driveronboarding.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompletedSubmissionRepositoryFactory implements Factory {
    private final Provider<SubmissionApiHolder> apiProvider;
    private final Provider<SubmissionHelper> helperProvider;

    private CompletedSubmissionRepositoryFactory(Provider<SubmissionApiHolder> provider,
                                                 Provider<SubmissionHelper> provider2) {
        this.apiProvider = provider;
        this.helperProvider = provider2;
    }

    public static CompletedSubmissionRepositoryFactory create(
            Provider<SubmissionApiHolder> provider, Provider<SubmissionHelper> provider2) {
        return new CompletedSubmissionRepositoryFactory(provider, provider2);
    }

    /**
     * Calls both providers on every get, so each call returns a new repository built from whatever
     * the providers hand back. The raw Factory type makes the result an Object.
     */
    @Override
    public final Object get() {
        return new CompletedSubmissionRepository(this.apiProvider.get(),
                this.helperProvider.get());
    }
}
