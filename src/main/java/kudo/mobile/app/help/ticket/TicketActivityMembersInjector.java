/*
 * Fills HelpCreateTicketActivity's injectable fields from Dagger providers. The base-class contact
 * host and launcher are set through KudoActivityMembersInjector, then the repository and the
 * HelpTextProvider are assigned directly. The static setters each assign a single field without
 * going through the providers.
 */
package kudo.mobile.app.help.ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.help.backwardcompatibility.ContactHost;
import kudo.mobile.app.help.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.help.config.HelpTextProvider;

public final class TicketActivityMembersInjector implements MembersInjector<HelpCreateTicketActivity> {
  private Provider<ContactHost> androidInjector;

  private Provider<Navigator> preferences;

  private Provider<TicketRepository> repository;

  private Provider<HelpTextProvider> userInfoProvider;

  @Override
  public final void injectMembers(HelpCreateTicketActivity instance) {
    // Base-class fields are set first, then this activity's own two fields; all four providers are
    // read on every call.
    KudoActivityMembersInjector.injectContactHost(instance, androidInjector.get());
    KudoActivityMembersInjector.injectLauncher(instance, preferences.get());
    instance.repository = repository.get();
    instance.userInfoProvider = userInfoProvider.get();
  }

  public static void injectRepository(
      HelpCreateTicketActivity instance, TicketRepository repository) {
    instance.repository = repository;
  }

  /**
   * Sets only userInfoProvider, which onCreate reads for the prefill, so it has to be set before
   * onCreate runs.
   */
  public static void injectUserInfoProvider(
      HelpCreateTicketActivity instance, HelpTextProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }
}
