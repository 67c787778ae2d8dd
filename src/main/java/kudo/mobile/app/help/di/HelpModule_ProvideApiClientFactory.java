/*
 * Dagger factory that returns a new HelpServiceConfig on every get() call; the stored module is
 * never read.
 */
package kudo.mobile.app.help.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.help.api.HelpServiceConfig;

@SuppressWarnings("RawTypeCanBeGeneric")
public final class HelpModule_ProvideApiClientFactory implements Factory {

    private final HelpModule module;

    private HelpModule_ProvideApiClientFactory(HelpModule module) {
        this.module = module;
    }

    public static HelpModule_ProvideApiClientFactory create(HelpModule module) {
        return new HelpModule_ProvideApiClientFactory(module);
    }

    @Override
    public final Object get() {
        // A constructor result cannot be null, so this check never throws; it only keeps the
        // non-null contract of the binding.
        return Preconditions.checkNotNull(
                new HelpServiceConfig(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
