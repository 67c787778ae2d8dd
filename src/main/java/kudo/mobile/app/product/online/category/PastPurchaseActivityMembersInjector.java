/*
 * Fills PastPurchaseActivity's injected fields: the base activity fields first through the shared
 * base injectors, then this activity's analytics tracker and user role provider. The view model
 * factory, fragment injector, navigator and analytics are resolved with get() at injection time.
 * The user role provider is passed on unresolved, both to the base class and to this activity's
 * own field, so the role is read only when the activity asks for it.
 */
package kudo.mobile.app.product.online.category;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class PastPurchaseActivityMembersInjector implements
    MembersInjector<PastPurchaseActivity> {

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<UserRole> sessionProvider;

  private Provider<Navigator> preferencesProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  @Override
  public void injectMembers(PastPurchaseActivity instance) {

    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    KudoBaseActivityMembersInjector.injectUserType(instance, sessionProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, preferencesProvider.get());
    // The two own-field writes do not depend on each other, so their order does not matter.
    injectAnalytics(instance, analyticsTrackerProvider.get());
    // Same provider already given to the base class by injectUserType above.
    injectUserTypeProvider3(instance, sessionProvider);
  }

  public static void injectAnalytics(PastPurchaseActivity instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserTypeProvider3(PastPurchaseActivity instance,
      Provider<UserRole> userTypeProvider) {
    instance.userRoleProvider = userTypeProvider;
  }
}
