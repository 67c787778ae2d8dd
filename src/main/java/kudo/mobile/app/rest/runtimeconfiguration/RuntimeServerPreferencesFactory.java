/*
 * Dagger factory that builds a new RuntimeServerPreferences on each get call, using the Context
 * the provider returns at that call rather than one captured when the factory was created.
 */
package kudo.mobile.app.rest.runtimeconfiguration;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RuntimeServerPreferencesFactory implements Factory<RuntimeServerPreferences> {

    private final Provider<Context> contextProvider;

    private RuntimeServerPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static RuntimeServerPreferencesFactory create(Provider<Context> contextProvider) {
        return new RuntimeServerPreferencesFactory(contextProvider);
    }

    @Override
    public final RuntimeServerPreferences get() {
        return new RuntimeServerPreferences(contextProvider.get());
    }
}
