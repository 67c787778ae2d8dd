/*
 * Dagger factory that builds a LegacyHelpDataSource over the current ContactHost, the same
 * interface KudoActivity reads its email flag from. Instances come only from create(), and the
 * stored module is never read.
 */
package kudo.mobile.app.help.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.help.backwardcompatibility.ContactHost;
import kudo.mobile.app.help.data.LegacyHelpDataSource;

@SuppressWarnings("RawTypeCanBeGeneric")
public final class HelpModule_ProvideContactChannelRepositoryFactory implements Factory {

    private final HelpModule module;
    private final Provider<ContactHost> contactHostProvider;

    private HelpModule_ProvideContactChannelRepositoryFactory(HelpModule module,
                                                              Provider<ContactHost> contactHostProvider) {
        this.module = module;
        this.contactHostProvider = contactHostProvider;
    }

    public static HelpModule_ProvideContactChannelRepositoryFactory create(HelpModule module,
                                                                           Provider<ContactHost> contactHostProvider) {
        return new HelpModule_ProvideContactChannelRepositoryFactory(module, contactHostProvider);
    }

    @Override
    public final Object get() {
        // The host is fetched on each get(), and every call creates a new data source around it
        // rather than reusing one.
        ContactHost contactHost = contactHostProvider.get();
        return Preconditions.checkNotNull(
                new LegacyHelpDataSource(contactHost),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
