/*
 * Dagger members injector for SearchActionBarActivity. It fills the same eight fields as the
 * KudoActivity injector, mostly through that injector's static setters, and also sets an analytics
 * tracker. The providers are stored by the constructor and read only in injectMembers.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.activity.ActivityListener;
import kudo.mobile.app.common.activity.ActivityUpdateHandler;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.product.utility.model.UtilityCapabilities;

public final class SearchActionBarActivityMembersInjector implements MembersInjector<SearchActionBarActivity> {
  private Provider<StringResolver> sessionProvider;

  private Provider<Navigator> preferencesProvider;

  private Provider<ActivityUpdateHandler> networkClientProvider;

  private Provider<ActivityListener> connectivityProvider;

  private Provider<UtilityCapabilities> utilityServiceProvider;

  private Provider<OrderApi> orderApiProvider;

  private Provider<LoadingController> dialogHelperProvider;

  private Provider<FeatureSwitch> activityHelperProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  public SearchActionBarActivityMembersInjector(
      Provider<StringResolver> sessionProvider,
      Provider<Navigator> preferencesProvider,
      Provider<ActivityUpdateHandler> networkClientProvider,
      Provider<ActivityListener> connectivityProvider,
      Provider<UtilityCapabilities> utilityServiceProvider,
      Provider<OrderApi> orderApiProvider,
      Provider<LoadingController> dialogHelperProvider,
      Provider<FeatureSwitch> activityHelperProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkClientProvider = networkClientProvider;
    this.connectivityProvider = connectivityProvider;
    this.utilityServiceProvider = utilityServiceProvider;
    this.orderApiProvider = orderApiProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.activityHelperProvider = activityHelperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(SearchActionBarActivity instance) {
    // Assigning the field directly has the same effect as KudoActivityMembersInjector.setSession.
    instance.stringResolver = sessionProvider.get();
    // The Navigator from preferencesProvider goes through setPreferences into orderManager.
    KudoActivityMembersInjector.setPreferences(instance, preferencesProvider.get());
    KudoActivityMembersInjector.setEventHandler(instance, networkClientProvider.get());
    // connectivityProvider yields an ActivityListener, so overload resolution picks the setter
    // that writes the navigator field.
    KudoActivityMembersInjector.setNavigator(instance, connectivityProvider.get());
    KudoActivityMembersInjector.setNetworkChecker(instance, utilityServiceProvider.get());
    KudoActivityMembersInjector.setOrderApi(instance, orderApiProvider.get());
    KudoActivityMembersInjector.setDialogHelper(instance, dialogHelperProvider.get());
    KudoActivityMembersInjector.setActivityHelper(instance, activityHelperProvider.get());
    // analytics is the only field this injector adds beyond the KudoActivity ones.
    instance.analytics = analyticsProvider.get();
  }

  public static void setAnalyticsTracker(SearchActionBarActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
