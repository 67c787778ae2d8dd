/*
 * Dagger factory that wraps the HelpCenterProvider from its provider in a new
 * ArticleRepositoryImpl on each get() call. Instances come only from create(), since the
 * constructor is private, and the stored module is never read.
 */
package kudo.mobile.app.help.di;

import com.zendesk.sdk.network.HelpCenterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.help.article.ArticleRepositoryImpl;

@SuppressWarnings("RawTypeCanBeGeneric")
public final class HelpModule_ProvideArticleDataSourceFactory implements Factory {

    private final HelpModule module;
    private final Provider<HelpCenterProvider> helpCenterProvider;

    private HelpModule_ProvideArticleDataSourceFactory(HelpModule module,
                                                       Provider<HelpCenterProvider> helpCenterProvider) {
        this.module = module;
        this.helpCenterProvider = helpCenterProvider;
    }

    public static HelpModule_ProvideArticleDataSourceFactory create(HelpModule module,
                                                                    Provider<HelpCenterProvider> helpCenterProvider) {
        return new HelpModule_ProvideArticleDataSourceFactory(module, helpCenterProvider);
    }

    @Override
    public final Object get() {
        // Resolved per call, so every get() builds a separate repository; any reuse has to come
        // from how the component wraps this factory.
        HelpCenterProvider provider = helpCenterProvider.get();
        return Preconditions.checkNotNull(
                new ArticleRepositoryImpl(provider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
