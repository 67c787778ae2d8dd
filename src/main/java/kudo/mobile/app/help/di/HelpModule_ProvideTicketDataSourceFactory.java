/*
 * Dagger factory that wraps the Zendesk RequestProvider from its provider in a new
 * ZendeskTicketRepository on each get() call. Instances come only from create(), since the
 * constructor is private, and the stored module is never read.
 */
package kudo.mobile.app.help.di;

import com.zendesk.sdk.network.RequestProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.help.ticket.ZendeskTicketRepository;

@SuppressWarnings("RawTypeCanBeGeneric")
public final class HelpModule_ProvideTicketDataSourceFactory implements Factory {

    private final HelpModule module;
    private final Provider<RequestProvider> requestProvider;

    private HelpModule_ProvideTicketDataSourceFactory(HelpModule module,
                                                      Provider<RequestProvider> requestProvider) {
        this.module = module;
        this.requestProvider = requestProvider;
    }

    public static HelpModule_ProvideTicketDataSourceFactory create(HelpModule module,
                                                                   Provider<RequestProvider> requestProvider) {
        return new HelpModule_ProvideTicketDataSourceFactory(module, requestProvider);
    }

    @Override
    public final Object get() {
        // Resolved per call, so repeated get() calls yield distinct repositories unless the
        // component caches the result.
        RequestProvider provider = requestProvider.get();
        return Preconditions.checkNotNull(
                new ZendeskTicketRepository(provider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
