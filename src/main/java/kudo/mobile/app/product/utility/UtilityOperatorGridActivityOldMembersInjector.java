package kudo.mobile.app.product.utility;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.activity.ActivityListener;
import kudo.mobile.app.common.activity.ActivityUpdateHandler;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.product.utility.api.UtilityApi;
import kudo.mobile.app.product.utility.backwardcompatibility.BaseActivityMembersInjector;
import kudo.mobile.app.product.utility.backwardcompatibility.FeatureSwitch;
import kudo.mobile.app.product.utility.backwardcompatibility.LoadingController;
import kudo.mobile.app.product.utility.backwardcompatibility.OrderApi;
import kudo.mobile.app.product.utility.backwardcompatibility.StringResolver;
import kudo.mobile.app.product.utility.model.UtilityAmountProvider;
import kudo.mobile.app.product.utility.model.UtilityCapabilities;

/**
 * Fills the fields of UtilityOperatorGridActivityOld: base-activity members through
 * BaseActivityMembersInjector, then analyticsTracker, balanceRepository and utilityRepository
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

  /**
   * Takes one object from each provider per injection. Whether repeated injections share objects
   * depends on the bindings.
   */
  @Override public void injectMembers(UtilityOperatorGridActivityOld instance) {
    BaseActivityMembersInjector.setSession(instance, stringResolverProvider.get());
    BaseActivityMembersInjector.setNavigator(instance, navigatorProvider.get());
    BaseActivityMembersInjector.setActivityUpdateHandler(instance,
        activityUpdateHandlerProvider.get());
    BaseActivityMembersInjector.setActivityListener(instance, activityListenerProvider.get());
    BaseActivityMembersInjector.setCapabilities(instance, utilityCapabilitiesProvider.get());
    BaseActivityMembersInjector.setOrderApi(instance, orderApiProvider.get());
    BaseActivityMembersInjector.setDialogHelper(instance, loadingControllerProvider.get());
    BaseActivityMembersInjector.setActivityHelper(instance, featureSwitchProvider.get());
    instance.analyticsTracker = analyticsTrackerProvider.get();
    // balanceRepository receives the UtilityAmountProvider, and utilityRepository receives the
    // UtilityApi. The fields must stay package-visible for these assignments to compile.
    instance.balanceRepository = amountProviderProvider.get();
    instance.utilityRepository = utilityApiProvider.get();
  }

  /**
   * Static setters store one value each, null included, with no Provider needed.
   */
  public static void setAnalyticsTracker(UtilityOperatorGridActivityOld instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * Writes balanceRepository.
   */
  public static void setOperatorDataSource(UtilityOperatorGridActivityOld instance,
      UtilityAmountProvider amountProvider) {
    instance.balanceRepository = amountProvider;
  }

  public static void setUtilityRepository(UtilityOperatorGridActivityOld instance,
      UtilityApi utilityRepository) {
    instance.utilityRepository = utilityRepository;
  }
}
