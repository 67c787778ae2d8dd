/*
 * Dagger factory that builds a new BillpayPreferences from the provider's Context on every get().
 * Instances come only from create(), because the constructor is private.
 */
package kudo.mobile.app.billpay.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillpayPreferencesFactory implements Factory<BillpayPreferences> {
    private final Provider<Context> contextProvider;

    private BillpayPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static BillpayPreferencesFactory create(Provider<Context> contextProvider) {
        return new BillpayPreferencesFactory(contextProvider);
    }

    @Override
    public BillpayPreferences get() {
        return new BillpayPreferences(contextProvider.get());
    }
}
