/*
 * Dagger Factory that builds a new ServiceTypeSelectionViewModel on each get() call, reached
 * through one shared instance.
 */
package kudo.mobile.sdk.dss.onboarding.servicetype;

import dagger.internal.Factory;

public final class ServiceTypeSelectionViewModelFactory
        implements Factory<ServiceTypeSelectionViewModel> {

    private static final ServiceTypeSelectionViewModelFactory instance =
            new ServiceTypeSelectionViewModelFactory();

    @Override
    public final ServiceTypeSelectionViewModel get() {
        // A fresh view model every call; the factory itself holds no state.
        return new ServiceTypeSelectionViewModel();
    }

    public static ServiceTypeSelectionViewModelFactory getInstance() {
        return instance;
    }
}
