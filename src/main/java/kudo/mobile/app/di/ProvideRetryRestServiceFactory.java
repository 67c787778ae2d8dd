/*
 * Supplies a new FlightEndpoint as the ServiceEndpoint on each get call. No other provider is
 * needed.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.FlightEndpoint;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvideRetryRestServiceFactory implements Factory {
    private final AppModule module;

    private ProvideRetryRestServiceFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideRetryRestServiceFactory create(AppModule module) {
        return new ProvideRetryRestServiceFactory(module);
    }

    @Override
    public ServiceEndpoint get() {
        // The value is freshly constructed, so checkNotNull never throws in this method.
        return Preconditions.checkNotNull(
                new FlightEndpoint(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
