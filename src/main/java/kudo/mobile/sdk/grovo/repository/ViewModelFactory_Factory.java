/*
 * Factory that builds a new ViewModelFactory on each get, reading the class-to-provider map from
 * the held provider at that moment. Because the constructor is private, create is the way to wrap
 * a given map provider in a new factory instance.
 */
package kudo.mobile.sdk.grovo.repository;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.base.view.BaseViewModel;

public final class ViewModelFactory_Factory implements Factory {
    private final Provider<Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>>> providers;

    private ViewModelFactory_Factory(
            Provider<Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>>> providers) {
        this.providers = providers;
    }

    @Override
    public final Object get() {
        // The map is fetched on every call, so each new ViewModelFactory gets whatever the
        // provider returns at that time.
        return new ViewModelFactory(providers.get());
    }

    public static ViewModelFactory_Factory create(
            Provider<Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>>> providers) {
        return new ViewModelFactory_Factory(providers);
    }
}
