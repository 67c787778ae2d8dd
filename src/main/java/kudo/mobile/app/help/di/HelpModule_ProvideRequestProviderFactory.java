/*
 * Dagger factory that returns the request provider from the global ZendeskConfig singleton instead
 * of creating one. A null from the SDK makes checkNotNull throw NullPointerException with the
 * given message.
 */
package kudo.mobile.app.help.di;

import com.zendesk.sdk.network.impl.ZendeskConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("RawTypeCanBeGeneric")
public final class HelpModule_ProvideRequestProviderFactory implements Factory {

    private final HelpModule module;

    private HelpModule_ProvideRequestProviderFactory(HelpModule module) {
        this.module = module;
    }

    public static HelpModule_ProvideRequestProviderFactory create(HelpModule module) {
        return new HelpModule_ProvideRequestProviderFactory(module);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(
                ZendeskConfig.INSTANCE.provider().requestProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
