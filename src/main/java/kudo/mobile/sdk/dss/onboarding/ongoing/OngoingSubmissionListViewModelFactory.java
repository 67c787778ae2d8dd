/*
 * A Dagger Factory that creates a fresh OngoingSubmissionListViewModel on every get() call. It
 * fetches the DssRepository from the stored provider each time, and instances are made only
 * through create().
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.dss.repository.DssRepository;

public final class OngoingSubmissionListViewModelFactory implements Factory {

    private final Provider<DssRepository> presenterProvider;

    private OngoingSubmissionListViewModelFactory(Provider<DssRepository> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static OngoingSubmissionListViewModelFactory create(
            Provider<DssRepository> presenterProvider) {
        return new OngoingSubmissionListViewModelFactory(presenterProvider);
    }

    @Override
    public Object get() {
        return new OngoingSubmissionListViewModel(
                this.presenterProvider.get());
    }
}
