/*
 * Supplies a new AirtimeCreditEndpoint as the ServiceEndpoint on each get call, with no
 * dependencies.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.AirtimeCreditEndpoint;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvideRestServiceFactory implements Factory {
    private final AppModule module;

    private ProvideRestServiceFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideRestServiceFactory create(AppModule module) {
        return new ProvideRestServiceFactory(module);
    }

    @Override
    public ServiceEndpoint get() {
        // A constructor result is never null, so the check only upholds the contract.
        return Preconditions.checkNotNull(
                new AirtimeCreditEndpoint(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
