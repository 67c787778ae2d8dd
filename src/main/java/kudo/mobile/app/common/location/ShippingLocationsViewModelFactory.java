/*
 * Dagger factory that builds a new ShippingLocationsViewModel on each get(), fetching a
 * ShippingLocations from the provider every time. Because ShippingLocationsFactory also creates
 * fresh instances, chaining the two gives each view model its own repository.
 */
package kudo.mobile.app.common.location;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingLocationsViewModelFactory implements Factory<ShippingLocationsViewModel> {
    private final Provider<ShippingLocations> repositoryProvider;

    private ShippingLocationsViewModelFactory(
            Provider<ShippingLocations> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ShippingLocationsViewModelFactory create(
            Provider<ShippingLocations> repositoryProvider) {
        return new ShippingLocationsViewModelFactory(repositoryProvider);
    }

    @Override
    public final ShippingLocationsViewModel get() {
        return new ShippingLocationsViewModel(this.repositoryProvider.get());
    }
}
