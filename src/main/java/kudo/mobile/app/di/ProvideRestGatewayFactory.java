/*
 * Creates an AuthTokenInterceptor over the SessionStore taken from its provider. A new interceptor
 * is built on every get call.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.rest.interceptor.AuthTokenInterceptor;

public final class ProvideRestGatewayFactory implements Factory {
    private final AppModule module;

    private final Provider<SessionStore> dataSourceProvider;

    private ProvideRestGatewayFactory(AppModule module, Provider<SessionStore> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    /**
     * Only stores the provider. The SessionStore is not resolved until get is called.
     */
    public static ProvideRestGatewayFactory create(AppModule module, Provider<SessionStore> dataSourceProvider) {
        return new ProvideRestGatewayFactory(module, dataSourceProvider);
    }

    @Override
    public AuthTokenInterceptor get() {
        // The store is resolved just before construction, so each interceptor wraps the instance
        // the provider returns at that moment.
        SessionStore sessionStore = dataSourceProvider.get();
        return Preconditions.checkNotNull(
                new AuthTokenInterceptor(sessionStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
