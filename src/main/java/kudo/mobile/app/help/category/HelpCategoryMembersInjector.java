/*
 * Dagger members injector for the category screen. It fills the base activity's contact host and
 * navigator through KudoActivityMembersInjector, then sets helpService from its provider.
 */
package kudo.mobile.app.help.category;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.help.backwardcompatibility.ContactHost;
import kudo.mobile.app.help.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.help.data.HelpCenterDataSource;

public final class HelpCategoryMembersInjector implements MembersInjector<HelpCategoryActivity> {

  private Provider<ContactHost> contactHostProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<HelpCenterDataSource> helpServiceProvider;

  @Override
  public void injectMembers(HelpCategoryActivity instance) {
    KudoActivityMembersInjector.injectContactHost(instance, contactHostProvider.get());

    KudoActivityMembersInjector.injectLauncher(instance, navigatorProvider.get());

    instance.helpService = helpServiceProvider.get();
  }

  /**
   * Sets the field directly, which works because helpService is package-private and this class
   * shares its package.
   */
  public static void setHelpService(
      HelpCategoryActivity instance, HelpCenterDataSource helpService) {
    instance.helpService = helpService;
  }
}
