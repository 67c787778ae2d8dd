/*
 * A Dagger Factory that builds a new LongFormMenuViewModel on each get() call, passing it the
 * DssRepository that the stored provider returns at that moment; instances are made only through
 * create().
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.dss.repository.DssRepository;

public final class LongFormMenuViewModelFactory implements Factory {

    private final Provider<DssRepository> presenterProvider;

    private LongFormMenuViewModelFactory(Provider<DssRepository> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static LongFormMenuViewModelFactory create(Provider<DssRepository> presenterProvider) {
        return new LongFormMenuViewModelFactory(presenterProvider);
    }

    /**
     * The provider is asked again on every call, so each view model gets whatever repository the
     * provider hands out at that time.
     */
    @Override
    public Object get() {
        return new LongFormMenuViewModel(
                this.presenterProvider.get());
    }
}
