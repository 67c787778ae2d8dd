/*
 * Dagger factory that builds a new PulsaNumberCheckerImpl from the provided PulsaApi on each get
 * call. create is the only way to make one, since the constructor is private.
 */
package kudo.mobile.app.product.pulsa;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.product.pulsa.e.PulsaApi;

public final class PulsaNumberCheckerFactory implements Factory {

    private final Provider<PulsaApi> provider;

    private PulsaNumberCheckerFactory(final Provider<PulsaApi> provider) {
        this.provider = provider;
    }

    public static PulsaNumberCheckerFactory create(final Provider<PulsaApi> provider) {
        return new PulsaNumberCheckerFactory(provider);
    }

    @Override
    public final Object get() {
        return new PulsaNumberCheckerImpl(provider.get());
    }
}
