/*
 * Dagger members injector for the contact-us screen, holding one provider for each injected
 * dependency. injectMembers first fills the base activity's contact host and navigator through
 * KudoActivityMembersInjector. It then assigns each field of HelpZendeskContactUsActivity from its
 * provider. The static setters assign single fields directly, which works because those fields are
 * package-private and share this package.
 */
package kudo.mobile.app.help.contactus;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.help.backwardcompatibility.ContactHost;
import kudo.mobile.app.help.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.help.config.HelpTextProvider;
import kudo.mobile.app.help.data.HelpCenterDataSource;
import kudo.mobile.app.help.data.LegacyHelpDataSource;

public final class HelpZendeskContactUsMembersInjector
    implements MembersInjector<HelpZendeskContactUsActivity> {

  private Provider<ContactHost> contactHostProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<HelpCenterDataSource> helpServiceProvider;

  private Provider<LegacyHelpDataSource> contactRepositoryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<HelpTextProvider> sessionStoreProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * The providers are stored as given, and no instance is fetched until injectMembers runs.
   */
  public HelpZendeskContactUsMembersInjector(
      Provider<ContactHost> contactHostProvider,
      Provider<Navigator> navigatorProvider,
      Provider<HelpCenterDataSource> helpServiceProvider,
      Provider<LegacyHelpDataSource> contactRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<HelpTextProvider> sessionStoreProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.contactHostProvider = contactHostProvider;
    this.navigatorProvider = navigatorProvider;
    this.helpServiceProvider = helpServiceProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(HelpZendeskContactUsActivity instance) {
    // Base-class members are injected before this class's own fields.
    KudoActivityMembersInjector.injectContactHost(instance, contactHostProvider.get());

    KudoActivityMembersInjector.injectLauncher(instance, navigatorProvider.get());

    instance.helpService = helpServiceProvider.get();

    instance.contactRepository = contactRepositoryProvider.get();

    // contactHostProvider is read a second time here. sessionManager gets the same object as the
    // base class only if the binding is scoped, since Provider.get may otherwise return a new
    // instance.
    instance.sessionManager = contactHostProvider.get();

    instance.gson = gsonProvider.get();

    instance.sessionStore = sessionStoreProvider.get();

    instance.analyticsTracker = analyticsTrackerProvider.get();
  }

  /**
   * Each static setter injects one field on its own, without going through the providers.
   */
  public static void setHelpService(
      HelpZendeskContactUsActivity instance, HelpCenterDataSource helpService) {
    instance.helpService = helpService;
  }

  public static void setContactRepository(
      HelpZendeskContactUsActivity instance, LegacyHelpDataSource contactRepository) {
    instance.contactRepository = contactRepository;
  }

  public static void setSessionManager(
      HelpZendeskContactUsActivity instance, ContactHost sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void setGson(HelpZendeskContactUsActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setSessionStore(
      HelpZendeskContactUsActivity instance, HelpTextProvider sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void setAnalyticsTracker(
      HelpZendeskContactUsActivity instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
