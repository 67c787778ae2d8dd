/*
 * Fills PaymentMethodChooseActivity's injected fields from Dagger providers. injectMembers first
 * runs the shared base-activity injectors for the view model factory, fragment injector, user type
 * and navigator, then sets the activity's own package-private fields. Each field receives
 * provider.get() at injection time, except user type, which receives the provider itself. The
 * static setters each assign a single field for callers that inject one member at a time.
 */
package kudo.mobile.app.wallet.transactions;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.common.FlagSource;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class PaymentMethodChooseActivity_MembersInjector
    implements MembersInjector<PaymentMethodChooseActivity> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
  private Provider<UserRole> commonEntityProvider;
  private Provider<Navigator> commonServiceProvider;
  private Provider<PaymentMethodListAdapter> paymentListAdapterProvider;
  private Provider<ProductOrderDetailBinder> orderAdapterProvider;
  private Provider<WalletPreferences> paymentMethodManagerProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;
  private Provider<FlagSource> walletConfigProvider;

  @Override
  public void injectMembers(PaymentMethodChooseActivity instance) {

    // The base injectors run first, and the activity's own fields follow.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());

    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());

    // Only this injector receives the provider object rather than a value from get().
    KudoBaseActivityMembersInjector.injectUserType(instance, commonEntityProvider);

    KudoBaseActivityMembersInjector.injectNavigator(instance, commonServiceProvider.get());

    // The activity's onCreate reads both adapters without null checks, so this must run before
    // onCreate.
    instance.paymentListAdapter = paymentListAdapterProvider.get();

    instance.orderAdapter = orderAdapterProvider.get();

    instance.paymentMethodManager = paymentMethodManagerProvider.get();

    instance.analyticsTracker = analyticsTrackerProvider.get();

    instance.walletConfig = walletConfigProvider.get();

    // walletFlow is filled from the same provider as paymentMethodManager; whether the two fields
    // hold one instance depends on that provider's scope.
    instance.walletFlow = paymentMethodManagerProvider.get();
  }

  public static void setPaymentListAdapter(PaymentMethodChooseActivity instance,
      PaymentMethodListAdapter paymentListAdapter) {
    instance.paymentListAdapter = paymentListAdapter;
  }

  public static void setOrderAdapter(PaymentMethodChooseActivity instance,
      ProductOrderDetailBinder orderAdapter) {
    instance.orderAdapter = orderAdapter;
  }

  public static void setPaymentMethodManager(PaymentMethodChooseActivity instance,
      WalletPreferences paymentMethodManager) {
    instance.paymentMethodManager = paymentMethodManager;
  }

  public static void setAnalyticsTracker(PaymentMethodChooseActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void setWalletConfig(PaymentMethodChooseActivity instance, FlagSource walletConfig) {
    instance.walletConfig = walletConfig;
  }

  public static void setWalletFlow(PaymentMethodChooseActivity instance,
      WalletPreferences walletFlow) {
    instance.walletFlow = walletFlow;
  }
}
