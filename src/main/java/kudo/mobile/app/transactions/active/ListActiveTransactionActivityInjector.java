/*
 * Fills the dependencies of ListActiveTransactionActivity in injectMembers, taking one instance
 * from each Provider per call. Base-activity dependencies go through KudoActivityMembersInjector
 * first. Then the activity's own fragment injector and API implementation are assigned directly to
 * its fields. The two static setters assign those same two fields one at a time.
 */
package kudo.mobile.app.transactions.active;

import android.support.v4.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.data.OrderView;

public final class ListActiveTransactionActivityInjector
    implements MembersInjector<ListActiveTransactionActivity> {

  /**
   * Each provider is read once per injectMembers call, and its get() decides whether a new or a
   * shared instance comes back.
   */
  private Provider<FirebaseAnalytics> firebaseProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<OrderView> orderViewProvider;

  private Provider<ContextStringResolver> stringResolverProvider;

  private Provider<DispatchingAndroidInjector<Fragment>>
      fragmentInjectorProvider;

  private Provider<ActiveTransactionApiImpl> presenterApiProvider;

  @Override public void injectMembers(ListActiveTransactionActivity instance) {
    KudoActivityMembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    KudoActivityMembersInjector.injectNavigator(instance, navigatorProvider.get());
    KudoActivityMembersInjector.injectOrderHelper(instance, orderViewProvider.get());
    KudoActivityMembersInjector.injectDependency(instance, stringResolverProvider.get());
    KudoActivityMembersInjector.injectFirebase(instance, firebaseProvider.get());

    // Direct assignment works because these activity fields are package-visible and this class
    // shares their package.
    instance.fragmentInjector = fragmentInjectorProvider.get();
    instance.presenterApi = presenterApiProvider.get();
  }

  /**
   * Sets only the fragment injector and leaves every other field as it is.
   */
  public static void setFragmentInjector(
      ListActiveTransactionActivity instance, DispatchingAndroidInjector<Fragment>
      fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  /**
   * Sets only the API implementation that initPresenter later hands to the presenter.
   */
  public static void setPresenterApi(
      ListActiveTransactionActivity instance, ActiveTransactionApiImpl presenterApi) {
    instance.presenterApi = presenterApi;
  }
}
