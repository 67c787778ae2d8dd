/*
 * Dagger factory for BaseUrlInterceptor, whose constructor is package-private. Each get() builds a
 * new interceptor around whatever the ServerUrlResolver provider returns, so any sharing of the
 * resolver depends on the provider.
 */
package kudo.mobile.app.rest.interceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.rest.runtimeconfiguration.ServerUrlResolver;

public final class BaseUrlInterceptorFactory implements Factory<BaseUrlInterceptor> {

    private final Provider<ServerUrlResolver> runtimeConfigProvider;

    private BaseUrlInterceptorFactory(
            Provider<ServerUrlResolver> runtimeConfigProvider) {
        this.runtimeConfigProvider = runtimeConfigProvider;
    }

    public static BaseUrlInterceptorFactory create(
            Provider<ServerUrlResolver> runtimeConfigProvider) {
        return new BaseUrlInterceptorFactory(runtimeConfigProvider);
    }

    @Override
    public final BaseUrlInterceptor get() {
        return new BaseUrlInterceptor(runtimeConfigProvider.get());
    }
}
