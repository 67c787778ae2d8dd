/*
 * Fills a ShopFragment's fields from seven providers and calls get() on each provider once per
 * injectMembers call. The first three values go through BaseFragmentMembersInjector's
 * injectNavigator, injectCartManager and injectSession. The other four go through this class's
 * static setters, which write the fragment's package-private fields directly and so depend on
 * sharing its package.
 */
package kudo.mobile.app.mainmenu.shop;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.mainmenu.backwardcompatibility.BaseFragmentMembersInjector;
import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.wallet.WalletPreferences;

public final class ShopFragmentMembersInjector implements MembersInjector<ShopFragment> {
  private Provider<Navigator> commonComponentProvider;
  /**
   * Its MainMenuView is passed to injectCartManager.
   */
  private Provider<MainMenuView> shopPresenterProvider;
  private Provider<StringResolver> componentProvider;
  private Provider<AnalyticsTracker> analyticsProvider;
  private Provider<SessionStore> preferencesProvider;
  /**
   * Its ShopFacade ends up in navigator4, which the wrapper hands to ShopMenuPresenter.
   */
  private Provider<ShopFacade> navigatorProvider;
  private Provider<WalletPreferences> walletManagerProvider;

  public ShopFragmentMembersInjector(
      Provider<Navigator> commonComponentProvider,
      Provider<MainMenuView> shopPresenterProvider,
      Provider<StringResolver> componentProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<SessionStore> preferencesProvider,
      Provider<ShopFacade> navigatorProvider,
      Provider<WalletPreferences> walletManagerProvider) {
    this.commonComponentProvider = commonComponentProvider;
    this.shopPresenterProvider = shopPresenterProvider;
    this.componentProvider = componentProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.walletManagerProvider = walletManagerProvider;
  }

  @Override public final void injectMembers(ShopFragment instance) {
    // Base-class values are set first and this class's own after them; if a provider throws in
    // get(), the fields after it are left unset.
    BaseFragmentMembersInjector.injectNavigator(instance, commonComponentProvider.get());
    BaseFragmentMembersInjector.injectCartManager(instance, shopPresenterProvider.get());
    BaseFragmentMembersInjector.injectSession(instance, componentProvider.get());
    ShopFragmentMembersInjector.injectAnalytics(instance, analyticsProvider.get());
    ShopFragmentMembersInjector.injectPreferences(instance, preferencesProvider.get());
    ShopFragmentMembersInjector.injectNavigator(instance, navigatorProvider.get());
    ShopFragmentMembersInjector.injectWalletManager(instance, walletManagerProvider.get());
  }

  /**
   * The static setters let a caller set a single field without going through the providers.
   */
  public static void injectAnalytics(ShopFragment instance,
                                     AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectPreferences(ShopFragment instance,
                                       SessionStore preferences) {
    instance.preferences = preferences;
  }

  /**
   * Writes navigator4, which is separate from the Navigator set through
   * BaseFragmentMembersInjector.injectNavigator.
   */
  public static void injectNavigator(ShopFragment instance, ShopFacade navigator) {
    instance.navigator4 = navigator;
  }

  public static void injectWalletManager(ShopFragment instance,
                                         WalletPreferences walletManager) {
    instance.walletManager = walletManager;
  }
}
