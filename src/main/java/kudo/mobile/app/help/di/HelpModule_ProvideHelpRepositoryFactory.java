/*
 * Dagger factory that combines a HelpContactApi and a Zendesk HelpCenterProvider into a new
 * HelpCenterDataSource each time get() runs. Its two inputs are the same types that the
 * ProvideHelpApi and ProvideHelpCenterProvider factories return. Instances come only from
 * create(), and the stored module is never read.
 */
package kudo.mobile.app.help.di;

import com.zendesk.sdk.network.HelpCenterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.help.api.HelpContactApi;
import kudo.mobile.app.help.data.HelpCenterDataSource;

@SuppressWarnings("RawTypeCanBeGeneric")
public final class HelpModule_ProvideHelpRepositoryFactory implements Factory {

    private final HelpModule module;
    private final Provider<HelpContactApi> helpApiProvider;
    private final Provider<HelpCenterProvider> helpCenterProvider;

    private HelpModule_ProvideHelpRepositoryFactory(HelpModule module,
                                                    Provider<HelpContactApi> helpApiProvider, Provider<HelpCenterProvider> helpCenterProvider) {
        this.module = module;
        this.helpApiProvider = helpApiProvider;
        this.helpCenterProvider = helpCenterProvider;
    }

    public static HelpModule_ProvideHelpRepositoryFactory create(HelpModule module,
                                                                 Provider<HelpContactApi> helpApiProvider,
                                                                 Provider<HelpCenterProvider> helpCenterProvider) {
        return new HelpModule_ProvideHelpRepositoryFactory(module, helpApiProvider,
                helpCenterProvider);
    }

    @Override
    public final Object get() {
        // Both dependencies are resolved on every call, API first, before the data source is
        // built, so each get() yields a separate instance.
        HelpContactApi helpApi = helpApiProvider.get();
        HelpCenterProvider provider = helpCenterProvider.get();
        return Preconditions.checkNotNull(
                new HelpCenterDataSource(helpApi, provider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
