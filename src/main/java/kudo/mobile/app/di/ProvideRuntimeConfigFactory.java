/*
 * Supplies a new DefaultServerHosts as the ServerHosts on each get call. It needs no other
 * providers.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.runtimeconfiguration.DefaultServerHosts;
import kudo.mobile.app.rest.runtimeconfiguration.ServerHosts;

public final class ProvideRuntimeConfigFactory implements Factory {
    private final AppModule module;

    private ProvideRuntimeConfigFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideRuntimeConfigFactory create(AppModule module) {
        return new ProvideRuntimeConfigFactory(module);
    }

    @Override
    public ServerHosts get() {
        // A newly built object cannot be null, so this check only keeps the non-null promise.
        return Preconditions.checkNotNull(
                new DefaultServerHosts(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
