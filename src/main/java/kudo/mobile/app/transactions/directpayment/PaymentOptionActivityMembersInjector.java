/*
 * Injects a PaymentOptionActivity. injectMembers first fills the fields inherited from
 * KudoActivity through KudoActivityMembersInjector's static helpers, then fills this activity's
 * own fragment injector and payment option repository. Each provider's get is called once per
 * injection, so any scoping of the instances is left to the providers.
 */
package kudo.mobile.app.transactions.directpayment;

import android.support.v4.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.wallet.transactions.paymentoption.PaymentOptionRepository;

public final class PaymentOptionActivityMembersInjector
        implements MembersInjector<PaymentOptionActivity> {

  private Provider<AnalyticsTracker> analyticsProvider;

  private Provider<Navigator> commonHelperProvider;

  private Provider<OrderView> orderHelperProvider;

  private Provider<ContextStringResolver> dependencyProvider;

  private Provider<FirebaseAnalytics> firebaseProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<PaymentOptionRepository> transactionServiceProvider;

  @Override
  public void injectMembers(PaymentOptionActivity instance) {
    // Inherited fields are set before the activity's own fields, and each static helper writes its
    // target field directly.
    KudoActivityMembersInjector.injectAnalytics(instance, analyticsProvider.get());
    KudoActivityMembersInjector.injectNavigator(instance, commonHelperProvider.get());
    KudoActivityMembersInjector.injectOrderHelper(instance, orderHelperProvider.get());
    KudoActivityMembersInjector.injectDependency(instance, dependencyProvider.get());
    KudoActivityMembersInjector.injectFirebase(instance, firebaseProvider.get());
    PaymentOptionActivityMembersInjector.injectFragmentInjector(instance,
        fragmentInjectorProvider.get());
    PaymentOptionActivityMembersInjector.injectTransactionService(instance,
        transactionServiceProvider.get());
  }

  /**
   * Writing the field directly from this class requires fragmentInjector and transactionService to
   * stay non-private and in the same package as PaymentOptionActivity.
   */
  public static void injectFragmentInjector(PaymentOptionActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectTransactionService(PaymentOptionActivity instance,
      PaymentOptionRepository transactionService) {
    instance.transactionService = transactionService;
  }
}
