/*
 * A Dagger Factory that builds a new view model on each get(), taking each of its four
 * dependencies from its Provider at that moment. The private constructor leaves create as the only
 * way to obtain the factory.
 */
package kudo.mobile.app.remittance.screen.mainmenu;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.ordercore.repository.PlaceOrderRequest;
import kudo.mobile.app.remittance.repository.RemittanceManager;

public final class RemittanceMainMenuViewModelFactory implements Factory {
    private final Provider<RemittanceManager> remittanceManager;
    private final Provider<PlaceOrderRequest> placeOrderRequest;
    private final Provider<AnalyticsTracker> tracker;
    private final Provider<Gson> gson;

    private RemittanceMainMenuViewModelFactory(Provider<RemittanceManager> provider, Provider<PlaceOrderRequest> provider2, Provider<AnalyticsTracker> provider3, Provider<Gson> provider4) {

        remittanceManager = provider;
        placeOrderRequest = provider2;
        tracker = provider3;
        gson = provider4;
    }

    public static RemittanceMainMenuViewModelFactory create(Provider<RemittanceManager> provider, Provider<PlaceOrderRequest> provider2, Provider<AnalyticsTracker> provider3, Provider<Gson> provider4) {
        return new RemittanceMainMenuViewModelFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public final Object get() {
        // Nothing is cached, so each call yields a separate view model with freshly provided
        // dependencies.
        return new RemittanceMainMenuViewModel(remittanceManager.get(), placeOrderRequest.get(), tracker.get(), gson.get());
    }
}
