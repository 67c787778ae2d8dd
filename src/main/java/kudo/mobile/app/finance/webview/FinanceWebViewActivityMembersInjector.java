/*
 * Dagger members injector for FinanceWebViewActivity. The constructor stores six providers, and
 * injectMembers resolves them in order: first the base activity fields, through
 * BaseActivityMembersInjector and KudoBaseActivityMembersInjector, then the activity's own
 * analyticsTracker and tokenProvider fields. The two static inject methods set those fields one at
 * a time from values already resolved.
 */
package kudo.mobile.app.finance.webview;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class FinanceWebViewActivityMembersInjector
    implements MembersInjector<FinanceWebViewActivity> {

  private Provider<ViewModelProvider.Factory> viewModelFactory;
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
  private Provider<UserRole> sessionStore;
  private Provider<Navigator> preferences;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;
  private Provider<SessionStore> tokenProviderProvider;

  public FinanceWebViewActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<UserRole> sessionStore,
      Provider<Navigator> preferences,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SessionStore> tokenProviderProvider) {
    this.viewModelFactory = viewModelFactory;
    this.fragmentInjector = fragmentInjector;
    this.sessionStore = sessionStore;
    this.preferences = preferences;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.tokenProviderProvider = tokenProviderProvider;
  }

  @Override
  public void injectMembers(FinanceWebViewActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    // Unlike the other base fields, this helper receives the provider object itself rather than a
    // value from get().
    KudoBaseActivityMembersInjector.injectUserType(instance, sessionStore);
    KudoBaseActivityMembersInjector.injectNavigator(instance, preferences.get());
    // Direct assignment to package-private fields, which works only because this class shares the
    // activity's package.
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.tokenProvider = tokenProviderProvider.get();
  }

  public static void injectAnalyticsTracker(FinanceWebViewActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectTokenProvider(FinanceWebViewActivity instance,
      SessionStore tokenProvider) {
    instance.tokenProvider = tokenProvider;
  }
}
