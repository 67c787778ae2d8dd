/*
 * Fills the dependencies of PaymentOptionWaitingActivity from Dagger providers. injectMembers
 * first passes the inherited KudoActivity services through KudoActivityMembersInjector, then sets
 * the activity's own three fields. Each static inject method sets one of those fields for callers
 * that already hold the value. Each provider is asked once per call, so whether instances are
 * shared depends on how each provider is scoped.
 */
package kudo.mobile.app.transactions.directpayment.waitingpage;

import android.support.v4.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.AnalyticsReporter;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.wallet.transactions.paymentoptionva.PaymentOptionVaRepository;

public final class PaymentOptionWaitingActivityInjector implements MembersInjector<PaymentOptionWaitingActivity> {
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<OrderView> orderViewProvider;

  private Provider<ContextStringResolver> stringResolverProvider;

  private Provider<FirebaseAnalytics> firebaseProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<PaymentOptionVaRepository> walletInteractorProvider;

  private Provider<AnalyticsReporter> baseInteractorProvider;

  @Override
  public void injectMembers(final PaymentOptionWaitingActivity instance) {
    // Analytics, navigator, order helper, string resolver and Firebase instances reach the
    // activity through KudoActivityMembersInjector calls instead of direct field writes, always in
    // this order and before the subclass fields.
    KudoActivityMembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    KudoActivityMembersInjector.injectNavigator(instance, navigatorProvider.get());
    KudoActivityMembersInjector.injectOrderHelper(instance, orderViewProvider.get());
    KudoActivityMembersInjector.injectDependency(instance, stringResolverProvider.get());
    KudoActivityMembersInjector.injectFirebase(instance, firebaseProvider.get());
    // These three fields are package-visible in the activity, which lets this class, in the same
    // package, assign them directly.
    instance.fragmentInjector = fragmentInjectorProvider.get();
    instance.walletInteractor = walletInteractorProvider.get();
    instance.baseInteractor = baseInteractorProvider.get();
  }

  /**
   * Each static setter writes only its own field and leaves the inherited members untouched.
   */
  public static void injectFragmentInjector(PaymentOptionWaitingActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectWalletInteractor(PaymentOptionWaitingActivity instance,
      PaymentOptionVaRepository walletInteractor) {
    instance.walletInteractor = walletInteractor;
  }

  public static void injectBaseInteractor(PaymentOptionWaitingActivity instance,
      AnalyticsReporter baseInteractor) {
    instance.baseInteractor = baseInteractor;
  }
}
