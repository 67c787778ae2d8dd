/*
 * Supplies a new FoappEndpoint as the ServiceEndpoint on each get call. It depends on no other
 * provider.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.FoappEndpoint;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvideLoggingRestServiceFactory implements Factory {
    private final AppModule module;

    private ProvideLoggingRestServiceFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideLoggingRestServiceFactory create(AppModule module) {
        return new ProvideLoggingRestServiceFactory(module);
    }

    @Override
    public ServiceEndpoint get() {
        // A new instance is never null, so the check here only upholds the non-null contract.
        return Preconditions.checkNotNull(
                new FoappEndpoint(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
