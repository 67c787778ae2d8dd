/*
 * Supplies a new AppEndpoint as the ServiceEndpoint on each get call, without any dependencies.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.AppEndpoint;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvideSecureRestServiceFactory implements Factory {
    private final AppModule module;

    private ProvideSecureRestServiceFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideSecureRestServiceFactory create(AppModule module) {
        return new ProvideSecureRestServiceFactory(module);
    }

    @Override
    public ServiceEndpoint get() {
        // Constructing the object cannot produce null, so the check here never throws.
        return Preconditions.checkNotNull(
                new AppEndpoint(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
