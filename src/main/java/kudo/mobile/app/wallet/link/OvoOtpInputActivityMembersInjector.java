/*
 * Fills the injectable fields of an OvoOtpInputActivity from a set of Dagger providers.
 * injectMembers first hands the view-model factory, fragment injector, user type and navigator to
 * the base activity injectors, then sets this activity's own fields through the static inject
 * methods. Those static methods can also be called alone with ready values. Each provider is read
 * at injection time, so the values are fixed once per activity instance unless injection runs
 * again.
 */
package kudo.mobile.app.wallet.link;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.preference.AppPreferences;
import kudo.mobile.app.common.preference.ContextCallback;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class OvoOtpInputActivityMembersInjector implements MembersInjector<OvoOtpInputActivity> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<Navigator> preferencesProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<UserRole> entityProvider;

  private Provider<AppPreferences> tracker;

  private Provider<ContextCallback> sessionProvider;

  private Provider<WalletPreferences> walletManagerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public final void injectMembers(OvoOtpInputActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    // The provider itself is passed here rather than a resolved value, so no UserRole is obtained
    // during this call.
    KudoBaseActivityMembersInjector.injectUserType(instance, entityProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, preferencesProvider.get());
    injectLocationStorage(instance, tracker.get());
    injectSession(instance, sessionProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    // preferencesProvider is read a second time here; whether router and the navigator set above
    // get the same instance depends on that provider's scope.
    injectRouter(instance, preferencesProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  public static void injectLocationStorage(OvoOtpInputActivity instance,
      AppPreferences locationStorage) {
    instance.locationStorage = locationStorage;
  }

  public static void injectSession(OvoOtpInputActivity instance,
      ContextCallback session) {
    instance.locationHelper = session;
  }

  public static void injectWalletManager(OvoOtpInputActivity instance,
      WalletPreferences walletManager) {
    instance.config = walletManager;
  }

  public static void injectRouter(OvoOtpInputActivity instance,
      kudo.mobile.app.common.repository.Navigator router) {
    instance.router = router;
  }

  public static void injectAnalyticsTracker(OvoOtpInputActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.analytics = analyticsTracker;
  }
}
