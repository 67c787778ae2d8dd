/*
 * Dagger members injector that fills a HelpZendeskActivity's dependencies from four providers,
 * calling get() on each once per injection. The first two values go through
 * KudoActivityMembersInjector's helpers; the repository and contact helper are written straight
 * into the activity's package-private fields, which this class can reach because it shares their
 * package.
 */
package kudo.mobile.app.help;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.help.backwardcompatibility.ContactHost;
import kudo.mobile.app.help.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.help.config.HelpInitializer;
import kudo.mobile.app.help.data.HelpCenterDataSource;

public final class HelpZendeskActivityMembersInjector implements MembersInjector<HelpZendeskActivity> {
    private Provider<ContactHost> compatProvider;
    private Provider<Navigator> commonProvider;
    private Provider<HelpCenterDataSource> repositoryProvider;
    private Provider<HelpInitializer> contactHelperProvider;

    @Override
    public void injectMembers(HelpZendeskActivity instance) {
        KudoActivityMembersInjector.injectContactHost(instance, compatProvider.get());
        KudoActivityMembersInjector.injectLauncher(instance, commonProvider.get());
        instance.repository = repositoryProvider.get();
        instance.contactHelper = contactHelperProvider.get();
    }

    /**
     * Static setters that assign a single field directly, without going through a provider.
     */
    public static void injectRepository(HelpZendeskActivity instance, HelpCenterDataSource repository) {
        instance.repository = repository;
    }

    public static void injectContactHelper(HelpZendeskActivity instance, HelpInitializer contactHelper) {
        instance.contactHelper = contactHelper;
    }
}
