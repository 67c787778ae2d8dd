/*
 * Fills the dependencies of HelpArticleActivity from three providers. The contact host and
 * navigator are set through KudoActivityMembersInjector's static helpers, and the article
 * repository is written straight into the activity's package-visible field.
 */
package kudo.mobile.app.help.article;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.help.backwardcompatibility.ContactHost;
import kudo.mobile.app.help.backwardcompatibility.KudoActivityMembersInjector;

public final class HelpArticleActivityInjector implements
        MembersInjector<HelpArticleActivity> {

    private Provider<ContactHost> legacyProvider;

    private Provider<Navigator> commonProvider;

    private Provider<ArticleRepository> repositoryProvider;

    public HelpArticleActivityInjector(
            Provider<ContactHost> legacyProvider,
            Provider<Navigator> commonProvider,
            Provider<ArticleRepository> repositoryProvider) {
        this.legacyProvider = legacyProvider;
        this.commonProvider = commonProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final void injectMembers(final HelpArticleActivity activity) {

        // Each provider's get is called once per injectMembers call, so whether instances are
        // shared depends on the providers.
        KudoActivityMembersInjector.injectContactHost(activity, legacyProvider.get());
        KudoActivityMembersInjector.injectLauncher(activity, commonProvider.get());
        // This assignment gives the activity the repository it passes to its presenter in
        // onCreate.
        activity.articleRepository = repositoryProvider.get();
    }

    /**
     * Sets only the repository. The contact host and launcher are left as they are.
     */
    public static void injectArticleRepository(final HelpArticleActivity instance,
                                               final ArticleRepository articleRepository) {
        instance.articleRepository = articleRepository;
    }
}
