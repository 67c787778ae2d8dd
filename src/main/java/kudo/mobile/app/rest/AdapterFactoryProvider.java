/*
 * Dagger factory that builds a LiveDataCallAdapterFactory from a Context and a Gson taken from
 * their providers.
 */
package kudo.mobile.app.rest;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdapterFactoryProvider implements Factory<LiveDataCallAdapterFactory> {

    private final Provider<Context> contextProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Private, so instances come only from create.
     */
    private AdapterFactoryProvider(
            Provider<Context> contextProvider,
            Provider<Gson> gsonProvider
    ) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    public static AdapterFactoryProvider create(Provider<Context> contextProvider,
                                                Provider<Gson> gsonProvider) {
        return new AdapterFactoryProvider(contextProvider, gsonProvider);
    }

    @Override
    public final LiveDataCallAdapterFactory get() {
        // Nothing is cached: each get() resolves both providers again and returns a new factory
        // instance.
        return new LiveDataCallAdapterFactory(contextProvider.get(), gsonProvider.get());
    }
}
