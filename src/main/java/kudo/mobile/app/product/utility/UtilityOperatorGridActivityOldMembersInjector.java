/*
 * Performs member injection for UtilityOperatorGridActivityOld, with the same eleven provider
 * types as the newer grid injector. injectMembers sets the base-activity members through
 * KudoActivityMembersInjector and then three fields directly, calling get() on each provider once
 * per injection. The three static setters each assign one field from a value passed in. No
 * provider is checked for null before use.
 */
package kudo.mobile.app.product.utility;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.activity.ActivityListener;
import kudo.mobile.app.common.activity.ActivityUpdateHandler;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.product.utility.api.UtilityApi;
import kudo.mobile.app.product.utility.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.product.utility.backwardcompatibility.FeatureSwitch;
import kudo.mobile.app.product.utility.backwardcompatibility.LoadingController;
import kudo.mobile.app.product.utility.backwardcompatibility.OrderApi;
import kudo.mobile.app.product.utility.backwardcompatibility.StringResolver;
import kudo.mobile.app.product.utility.model.UtilityAmountProvider;
import kudo.mobile.app.product.utility.model.UtilityCapabilities;

/**
 * Fills the fields of UtilityOperatorGridActivityOld: base-activity members through
 * KudoActivityMembersInjector, then analyticsTracker, balanceRepository and utilityRepository
 * directly.
 */
public final class UtilityOperatorGridActivityOldMembersInjector
    implements MembersInjector<UtilityOperatorGridActivityOld> {
  private Provider<ActivityListener> activityListenerProvider;
  private Provider<UtilityAmountProvider> amountProviderProvider;
  private Provider<StringResolver> stringResolverProvider;
  private Provider<FeatureSwitch> featureSwitchProvider;
  private Provider<UtilityApi> utilityApiProvider;
  private Provider<OrderApi> orderApiProvider;
  private Provider<UtilityCapabilities> utilityCapabilitiesProvider;
  private Provider<ActivityUpdateHandler> activityUpdateHandlerProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;
  private Provider<LoadingController> loadingControllerProvider;
  private Provider<Navigator> navigatorProvider;

  @Override public void injectMembers(UtilityOperatorGridActivityOld instance) {
    // Base members are paired by type: StringResolver with setSession, UtilityCapabilities with
    // setCapabilities, LoadingController with setDialogHelper and FeatureSwitch with
    // setActivityHelper.
    KudoActivityMembersInjector.setSession(instance, stringResolverProvider.get());
    KudoActivityMembersInjector.setNavigator(instance, navigatorProvider.get());
    KudoActivityMembersInjector.setActivityUpdateHandler(instance,
        activityUpdateHandlerProvider.get());
    KudoActivityMembersInjector.setActivityListener(instance, activityListenerProvider.get());
    KudoActivityMembersInjector.setCapabilities(instance, utilityCapabilitiesProvider.get());
    KudoActivityMembersInjector.setOrderApi(instance, orderApiProvider.get());
    KudoActivityMembersInjector.setDialogHelper(instance, loadingControllerProvider.get());
    KudoActivityMembersInjector.setActivityHelper(instance, featureSwitchProvider.get());
    instance.analyticsTracker = analyticsTrackerProvider.get();
    // In this activity the UtilityAmountProvider lands in balanceRepository rather than
    // utilityClient, and the UtilityApi in utilityRepository.
    instance.balanceRepository = amountProviderProvider.get();
    instance.utilityRepository = utilityApiProvider.get();
  }

  public static void setAnalyticsTracker(UtilityOperatorGridActivityOld instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * Writes the amount provider into balanceRepository; nothing else is changed.
   */
  public static void setOperatorDataSource(UtilityOperatorGridActivityOld instance,
      UtilityAmountProvider amountProvider) {
    instance.balanceRepository = amountProvider;
  }

  /**
   * Writes the UtilityApi into utilityRepository only.
   */
  public static void setUtilityRepository(UtilityOperatorGridActivityOld instance,
      UtilityApi utilityRepository) {
    instance.utilityRepository = utilityRepository;
  }
}
