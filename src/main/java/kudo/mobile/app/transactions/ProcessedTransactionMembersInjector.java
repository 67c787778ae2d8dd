/*
 * Fills a ProcessedTransactionActivity's dependencies from providers. Five members go through the
 * shared KudoActivityMembersInjector helpers and two fields are assigned directly. The two static
 * methods set one of those direct fields each, for callers that supply the values themselves.
 */
package kudo.mobile.app.transactions;

import android.support.v4.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.orderandroid.data.OrderView;

public final class ProcessedTransactionMembersInjector
        implements MembersInjector<ProcessedTransactionActivity> {
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Supplies the Navigator passed to injectNavigator, despite the field's name.
     */
    private Provider<Navigator> userSessionProvider;
    /**
     * Supplies the OrderView passed to injectOrderHelper.
     */
    private Provider<OrderView> orderManagerProvider;
    private Provider<kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver>
    compatibilityProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private Provider<Gson> gsonProvider;

    @Override
    public final void injectMembers(final ProcessedTransactionActivity instance) {
        KudoActivityMembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
        KudoActivityMembersInjector.injectNavigator(instance, userSessionProvider.get());
        KudoActivityMembersInjector.injectOrderHelper(instance, orderManagerProvider.get());
        KudoActivityMembersInjector.injectDependency(instance, compatibilityProvider.get());
        KudoActivityMembersInjector.injectFirebase(instance, firebaseAnalyticsProvider.get());
        // These are plain field writes, so the activity's fields must be reachable from this
        // package.
        instance.fragmentInjector = fragmentInjectorProvider.get();
        instance.gson = gsonProvider.get();
    }

    /**
     * Sets only fragmentInjector and leaves every other member of the instance as it was.
     */
    public static void injectFragmentInjector(final ProcessedTransactionActivity instance,
                                              final dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void injectGson(final ProcessedTransactionActivity instance,
                                  final Gson gson) {
        instance.gson = gson;
    }
}
