/*
 * Fills the activity's injected fields from Dagger providers: injectMembers first sets the two
 * fields inherited from KudoActivity through KudoActivityMembersInjector, then the three data and
 * text fields declared on the activity, taking a fresh get() from each provider on every call.
 */
package kudo.mobile.app.help.product;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.help.backwardcompatibility.ContactHost;
import kudo.mobile.app.help.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.help.config.HelpTextProvider;
import kudo.mobile.app.help.data.HelpCenterDataSource;
import kudo.mobile.app.help.data.LegacyHelpDataSource;

public final class HelpProductActivity_MembersInjector implements MembersInjector<HelpProductActivity> {

    private Provider<ContactHost> compatProvider;
    private Provider<Navigator> commonProvider;

    private Provider<LegacyHelpDataSource> contactSourceProvider;
    private Provider<HelpCenterDataSource> articleSourceProvider;
    private Provider<HelpTextProvider> userInfoProvider;

    @Override
    public void injectMembers(HelpProductActivity instance) {
        KudoActivityMembersInjector.injectContactHost(instance, compatProvider.get());
        KudoActivityMembersInjector.injectLauncher(instance, commonProvider.get());
        // These direct assignments work because the activity fields are package-private and this
        // class sits in the same package.
        instance.articleSource = articleSourceProvider.get();
        instance.contactSource = contactSourceProvider.get();
        instance.userInfo = userInfoProvider.get();
    }

    /**
     * Each static setter assigns a single field and bypasses the providers, letting a caller set
     * one dependency on an existing instance.
     */
    public static void setArticleSource(HelpProductActivity instance, HelpCenterDataSource articleSource) {
        instance.articleSource = articleSource;
    }

    public static void setContactSource(HelpProductActivity instance, LegacyHelpDataSource contactSource) {
        instance.contactSource = contactSource;
    }

    public static void setUserInfo(HelpProductActivity instance, HelpTextProvider userInfo) {
        instance.userInfo = userInfo;
    }
}
