/*
 * Fills in an OvoBalanceTopUpActivity's dependencies once it exists, reading each value from its
 * provider. The base-class members (view-model factory, fragment injector, user type and
 * navigator) go in first through the shared base injectors, and then the activity's own four
 * fields are assigned. Each static setter assigns a single field, so a caller can inject one
 * dependency without the full pass.
 */
package kudo.mobile.app.wallet.topup;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.preference.CounterSource;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class OvoBalanceTopUpActivity_MembersInjector implements MembersInjector {

  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<UserRole> sessionEntityProvider;

  private Provider<BankChannelAdapter> bankAdapterProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<CounterSource> preferencesProvider;

  private Provider<WalletPreferences> walletServiceProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public void injectMembers(Object o) {
    // Passing any object other than an OvoBalanceTopUpActivity makes this cast throw
    // ClassCastException.
    final OvoBalanceTopUpActivity instance = (OvoBalanceTopUpActivity) o;
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    // The session entity is handed over as a provider, not as a value.
    KudoBaseActivityMembersInjector.injectUserType(instance, sessionEntityProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, navigatorProvider.get());
    // These activity fields are set after the base-class members, so the base injection is
    // complete by the time they are assigned.
    instance.adapter = bankAdapterProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
    // The CounterSource from preferencesProvider goes into userStatus, and the WalletPreferences
    // from walletServiceProvider goes into walletTracker. The setters below follow the same
    // pairing.
    instance.userStatus = preferencesProvider.get();
    instance.walletTracker = walletServiceProvider.get();
  }

  /**
   * Assigns only the adapter field and leaves every base-class member untouched.
   */
  public static void setBankAdapter(
      OvoBalanceTopUpActivity instance, BankChannelAdapter bankAdapter) {
    instance.adapter = bankAdapter;
  }

  public static void setAnalyticsTracker(
      OvoBalanceTopUpActivity instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * Despite its name, this setter writes the userStatus field.
   */
  public static void setPreferences(OvoBalanceTopUpActivity instance, CounterSource userStatus) {
    instance.userStatus = userStatus;
  }

  public static void setWalletService(
      OvoBalanceTopUpActivity instance, WalletPreferences walletTracker) {
    instance.walletTracker = walletTracker;
  }
}
