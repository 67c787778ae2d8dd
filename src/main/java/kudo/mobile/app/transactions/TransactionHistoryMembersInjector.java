/*
 * Fills a TransactionHistoryActivity's dependencies for Dagger. Each call to injectMembers reads
 * one value from every provider. Five of those values go to the shared KudoActivityMembersInjector
 * helpers, and the repository value is stored in the activity's presenter4 field. The instance
 * must be a TransactionHistoryActivity, or the first cast throws ClassCastException.
 */
package kudo.mobile.app.transactions;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.orderandroid.data.OrderView;

public final class TransactionHistoryMembersInjector implements MembersInjector {

  private Provider<AnalyticsTracker> analyticsTracker;
  private Provider<Navigator> preferenceStore;
  private Provider<OrderView> configProvider;
  private Provider<ContextStringResolver> sessionProvider;
  private Provider<FirebaseAnalytics> firebaseAnalytics;
  private Provider<TransactionHistoryRepositoryImpl> transactionRepository;

  /**
   * The steps run in a fixed order: the shared activity fields first, then the repository. If a
   * provider's get() throws, injection stops and the fields set before it keep their values.
   */
  @Override
  public final void injectMembers(Object instance) {
    KudoActivityMembersInjector.injectAnalytics((TransactionHistoryActivity) instance,
        this.analyticsTracker.get());
    KudoActivityMembersInjector.injectNavigator((TransactionHistoryActivity) instance,
        this.preferenceStore.get());
    KudoActivityMembersInjector.injectOrderHelper((TransactionHistoryActivity) instance,
        this.configProvider.get());
    KudoActivityMembersInjector.injectDependency((TransactionHistoryActivity) instance,
        this.sessionProvider.get());
    KudoActivityMembersInjector.injectFirebase((TransactionHistoryActivity) instance,
        this.firebaseAnalytics.get());
    injectRepository((TransactionHistoryActivity) instance, this.transactionRepository.get());
  }

  /**
   * Static, so it can be called without an injector instance. The Object argument is cast to
   * TransactionHistoryRepositoryImpl, so any other type throws ClassCastException.
   */
  public static void injectRepository(TransactionHistoryActivity instance,
      Object transactionRepository) {
    instance.presenter4 = (TransactionHistoryRepositoryImpl) transactionRepository;
  }
}
