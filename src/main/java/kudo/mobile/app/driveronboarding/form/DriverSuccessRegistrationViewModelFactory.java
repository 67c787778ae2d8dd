/*
 * Dagger factory kept as a single INSTANCE; every get returns a new
 * DriverSuccessRegistrationViewModel with no dependencies, typed as Object because Factory is raw.
 */
package kudo.mobile.app.driveronboarding.form;

import dagger.internal.Factory;

public final class DriverSuccessRegistrationViewModelFactory implements Factory {
    private static final DriverSuccessRegistrationViewModelFactory INSTANCE =
            new DriverSuccessRegistrationViewModelFactory();

    public static DriverSuccessRegistrationViewModelFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new DriverSuccessRegistrationViewModel();
    }
}
