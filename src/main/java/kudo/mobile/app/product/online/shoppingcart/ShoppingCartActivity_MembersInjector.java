/*
 * Fills the dependency fields of a ShoppingCartActivity from Dagger providers. injectMembers first
 * hands five values to the KudoActivityMembersInjector helpers for fields the activity inherits,
 * then writes the five cart-specific fields directly. The static setters each write one of those
 * cart-specific fields, for callers that set a single dependency on its own. Every field is
 * assigned by direct access, so the activity fields must stay visible to this package.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.support.v4.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.transactions.TransactionRepositoryImpl;
import kudo.mobile.app.transactions.active.ActiveTransactionApi;
import kudo.mobile.app.wallet.transactions.paymentreference.PaymentReferenceRepository;

public final class ShoppingCartActivity_MembersInjector implements MembersInjector<ShoppingCartActivity> {
  /**
   * Each provider's get() is called once per injectMembers call; whether that returns a shared or
   * a fresh instance depends on the scope of the provider's binding.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<Navigator> commonProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<ContextStringResolver> resourceProviderProvider;

  private Provider<OrderView> wholesaleRepositoryProvider;

  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<CartRepository> cartPresenterProvider;

  private Provider<TransactionRepositoryImpl> transactionsProvider;

  private Provider<ActiveTransactionApi> activeTransactionsProvider;

  private Provider<PaymentReferenceRepository> walletTransactionsProvider;

  @Override
  public void injectMembers(ShoppingCartActivity instance) {
    // Inherited fields are set before the activity's own fields, and all ten providers must be
    // non-null here because each is dereferenced without a check.
    KudoActivityMembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    KudoActivityMembersInjector.injectNavigator(instance, commonProvider.get());
    KudoActivityMembersInjector.injectOrderHelper(instance, wholesaleRepositoryProvider.get());
    KudoActivityMembersInjector.injectDependency(instance, resourceProviderProvider.get());
    KudoActivityMembersInjector.injectFirebase(instance, firebaseAnalyticsProvider.get());
    // The activity's field names differ from the provider field names, so match them by type when
    // editing this block or the setters below.
    instance.fragmentInjector = fragmentInjectorProvider.get();
    instance.cartHelper = cartPresenterProvider.get();
    instance.transactionHelper = transactionsProvider.get();
    instance.activeTransactionHelper = activeTransactionsProvider.get();
    instance.walletTransactionHelper = walletTransactionsProvider.get();
  }

  public static void setFragmentInjector(
      ShoppingCartActivity instance, dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void setCartPresenter(ShoppingCartActivity instance, CartRepository cartPresenter) {
    instance.cartHelper = cartPresenter;
  }

  public static void setTransactions(
      ShoppingCartActivity instance, TransactionRepositoryImpl transactions) {
    instance.transactionHelper = transactions;
  }

  public static void setActiveTransactions(
      ShoppingCartActivity instance, ActiveTransactionApi activeTransactions) {
    instance.activeTransactionHelper = activeTransactions;
  }

  public static void setWalletTransactions(
      ShoppingCartActivity instance, PaymentReferenceRepository walletTransactions) {
    instance.walletTransactionHelper = walletTransactions;
  }
}
