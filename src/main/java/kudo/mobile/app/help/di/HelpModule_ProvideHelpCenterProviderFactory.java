/*
 * Dagger factory that returns the help center provider from the global ZendeskConfig singleton
 * rather than building one. If the SDK returns null, checkNotNull throws NullPointerException with
 * the given message.
 */
package kudo.mobile.app.help.di;

import com.zendesk.sdk.network.impl.ZendeskConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("RawTypeCanBeGeneric")
public final class HelpModule_ProvideHelpCenterProviderFactory implements Factory {

    private final HelpModule module;

    private HelpModule_ProvideHelpCenterProviderFactory(HelpModule module) {
        this.module = module;
    }

    public static HelpModule_ProvideHelpCenterProviderFactory create(HelpModule module) {
        return new HelpModule_ProvideHelpCenterProviderFactory(module);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(
                ZendeskConfig.INSTANCE.provider().helpCenterProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
