/*
 * Fills the injectable fields of HelpSectionActivity from Dagger providers. The two base-class
 * members are set through KudoActivityMembersInjector, and the repository field is assigned
 * directly. Each injectMembers call reads every provider, so whether the same objects come back
 * each time depends on the providers.
 */
package kudo.mobile.app.help.section;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.help.backwardcompatibility.ContactHost;
import kudo.mobile.app.help.backwardcompatibility.KudoActivityMembersInjector;

public final class SectionActivityMembersInjector implements MembersInjector<HelpSectionActivity> {
  private Provider<ContactHost> androidInjector;

  private Provider<Navigator> preferences;

  private Provider<SectionRepository> repository;

  @Override
  public final void injectMembers(HelpSectionActivity instance) {
    // Base-class members are set first, then this activity's own field.
    KudoActivityMembersInjector.injectContactHost(instance, androidInjector.get());
    KudoActivityMembersInjector.injectLauncher(instance, preferences.get());
    instance.repository = repository.get();
  }

  /**
   * Static setter that assigns the repository alone, without going through the providers.
   */
  public static void injectRepository(
      HelpSectionActivity instance, SectionRepository repository) {
    instance.repository = repository;
  }
}
