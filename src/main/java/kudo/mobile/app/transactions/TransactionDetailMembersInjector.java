/*
 * Injects dependencies into a TransactionDetailActivity. injectMembers casts its argument and
 * passes five provided values through KudoActivityMembersInjector's static helpers. It then
 * assigns the analytics API, wallet preferences and state holder straight into the activity's
 * fields. The three static setters assign those same three fields one at a time.
 */
package kudo.mobile.app.transactions;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.network.AnalyticsApi;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.orderandroid.data.StateHolder;
import kudo.mobile.app.wallet.WalletPreferences;

/**
 * This implements the raw MembersInjector, so injectMembers takes Object. Every provider must be
 * non-null when injectMembers runs, since each is dereferenced with get().
 */
public final class TransactionDetailMembersInjector
        implements MembersInjector {
    private Provider<AnalyticsTracker> analyticsProvider;
    private Provider<Navigator> orderHelperProvider;
    private Provider<OrderView> orderApiProvider;
    private Provider<ContextStringResolver> backwardCompatProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<AnalyticsApi> trackerProvider;
    private Provider<WalletPreferences> walletProvider;
    private Provider<StateHolder> orderServiceProvider;


    @Override
    public void injectMembers(Object instance) {
        // An instance that is not a TransactionDetailActivity throws ClassCastException here,
        // before any field is set.
        TransactionDetailActivity transactionDetailActivity = (TransactionDetailActivity) instance;
        KudoActivityMembersInjector.injectAnalytics(transactionDetailActivity,
                analyticsProvider.get());
        KudoActivityMembersInjector.injectNavigator(transactionDetailActivity,
                orderHelperProvider.get());
        KudoActivityMembersInjector.injectOrderHelper(transactionDetailActivity,
                orderApiProvider.get());
        KudoActivityMembersInjector.injectDependency(transactionDetailActivity,
                backwardCompatProvider.get());
        KudoActivityMembersInjector.injectFirebase(transactionDetailActivity,
                firebaseAnalyticsProvider.get());
        // Each get() runs once per injection, so a provider that creates new objects gives each
        // activity its own instance.
        transactionDetailActivity.analyticsService = trackerProvider.get();
        transactionDetailActivity.walletManager = walletProvider.get();
        transactionDetailActivity.orderRepository = orderServiceProvider.get();
    }


    public static void setAnalyticsService(TransactionDetailActivity instance, AnalyticsApi analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void setWallet(TransactionDetailActivity instance, WalletPreferences walletManager) {
        instance.walletManager = walletManager;
    }

    public static void setOrderService(TransactionDetailActivity instance, StateHolder orderService) {
        instance.orderRepository = orderService;
    }
}
