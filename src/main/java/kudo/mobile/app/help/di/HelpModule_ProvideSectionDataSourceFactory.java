/*
 * Dagger factory that wraps the HelpCenterProvider from its provider in a new
 * ZendeskSectionRepository on each get() call. Instances come only from create(), since the
 * constructor is private, and the stored module is never read.
 */
package kudo.mobile.app.help.di;

import com.zendesk.sdk.network.HelpCenterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.help.section.ZendeskSectionRepository;

@SuppressWarnings("RawTypeCanBeGeneric")
public final class HelpModule_ProvideSectionDataSourceFactory implements Factory {

    private final HelpModule module;
    private final Provider<HelpCenterProvider> helpCenterProvider;

    private HelpModule_ProvideSectionDataSourceFactory(HelpModule module,
                                                       Provider<HelpCenterProvider> helpCenterProvider) {
        this.module = module;
        this.helpCenterProvider = helpCenterProvider;
    }

    public static HelpModule_ProvideSectionDataSourceFactory create(HelpModule module,
                                                                    Provider<HelpCenterProvider> helpCenterProvider) {
        return new HelpModule_ProvideSectionDataSourceFactory(module, helpCenterProvider);
    }

    @Override
    public final Object get() {
        // Resolved per call, so repeated get() calls yield distinct repositories unless the
        // component caches the result.
        HelpCenterProvider provider = helpCenterProvider.get();
        return Preconditions.checkNotNull(
                new ZendeskSectionRepository(provider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
