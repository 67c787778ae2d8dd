/*
 * Supplies a checkout activity with its dependencies by calling get() on each provider. It hands
 * the results to the shared activity injector helpers, or writes the payment repository and
 * fragment injector fields directly.
 */
package kudo.mobile.app.transactions.directpayment.checkoutpage;

import android.support.v4.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.wallet.transactions.paymentreference.PaymentReferenceRepository;

public final class PaymentOptionCheckoutInjector
    implements MembersInjector<PaymentOptionCheckoutActivity> {

  private Provider<AnalyticsTracker> analyticsTracker;

  private Provider<Navigator> appPreferences;

  private Provider<OrderView> orderService;

  private Provider<ContextStringResolver> navigator;

  private Provider<FirebaseAnalytics> firebaseAnalytics;

  private Provider<PaymentReferenceRepository> walletService;

  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjector;

  @Override
  public void injectMembers(PaymentOptionCheckoutActivity instance) {
    // Each get() runs on every injectMembers call, and whether it returns a shared instance
    // depends on how the provider was bound. Providers are paired with setters by position:
    // appPreferences feeds injectNavigator and navigator feeds injectDependency.
    KudoActivityMembersInjector.injectAnalytics(instance, analyticsTracker.get());
    KudoActivityMembersInjector.injectNavigator(instance, appPreferences.get());
    KudoActivityMembersInjector.injectOrderHelper(instance, orderService.get());
    KudoActivityMembersInjector.injectDependency(instance, navigator.get());
    KudoActivityMembersInjector.injectFirebase(instance, firebaseAnalytics.get());
    setWalletService(instance, walletService.get());
    setFragmentInjector(instance, fragmentInjector.get());
  }

  /**
   * These two setters are static, so they can be called without an injector; they assign
   * package-visible fields of the activity directly.
   */
  public static void setWalletService(PaymentOptionCheckoutActivity instance,
      PaymentReferenceRepository walletService) {
    instance.paymentRepository = walletService;
  }

  public static void setFragmentInjector(PaymentOptionCheckoutActivity instance,
      dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
