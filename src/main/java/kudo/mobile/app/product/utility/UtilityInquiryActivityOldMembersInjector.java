/*
 * Performs member injection for UtilityInquiryActivityOld, with the same twelve provider types and
 * the same field targets as the injector for UtilityInquiryActivity. injectMembers fills the
 * base-activity members first through KudoActivityMembersInjector, then the activity's own
 * legacyLogger, analyticsTracker, gson and userSession fields, taking one value per provider per
 * call. The four static setters each write a single field from a value passed in. Every provider
 * is dereferenced without a check.
 */
package kudo.mobile.app.product.utility;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.activity.ActivityListener;
import kudo.mobile.app.common.activity.ActivityUpdateHandler;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.product.utility.backwardcompatibility.KudoActivityMembersInjector;
import kudo.mobile.app.product.utility.backwardcompatibility.FeatureSwitch;
import kudo.mobile.app.product.utility.backwardcompatibility.LoadingController;
import kudo.mobile.app.product.utility.backwardcompatibility.OrderApi;
import kudo.mobile.app.product.utility.backwardcompatibility.StringResolver;
import kudo.mobile.app.product.utility.backwardcompatibility.UtilityHistoryDao;
import kudo.mobile.app.product.utility.model.UtilityCapabilities;
import kudo.mobile.app.product.utility.model.UtilityLabels;

public final class UtilityInquiryActivityOldMembersInjector
    implements MembersInjector<UtilityInquiryActivityOld> {
  private Provider<UtilityLabels> utilityLabelsProvider;
  private Provider<ActivityListener> activityListenerProvider;
  private Provider<Gson> gsonProvider;
  private Provider<OrderApi> orderApiProvider;
  private Provider<UtilityHistoryDao> utilityHistoryDaoProvider;
  private Provider<StringResolver> stringResolverProvider;
  private Provider<FeatureSwitch> featureSwitchProvider;
  private Provider<LoadingController> loadingControllerProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<UtilityCapabilities> utilityCapabilitiesProvider;
  private Provider<ActivityUpdateHandler> activityUpdateHandlerProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override public void injectMembers(UtilityInquiryActivityOld instance) {
    // StringResolver is passed to setSession, UtilityCapabilities to setCapabilities,
    // LoadingController to setDialogHelper and FeatureSwitch to setActivityHelper; these pairings
    // follow KudoActivityMembersInjector's setter signatures.
    KudoActivityMembersInjector.setSession(instance, stringResolverProvider.get());
    KudoActivityMembersInjector.setNavigator(instance, navigatorProvider.get());
    KudoActivityMembersInjector.setActivityUpdateHandler(instance,
        activityUpdateHandlerProvider.get());
    KudoActivityMembersInjector.setActivityListener(instance, activityListenerProvider.get());
    KudoActivityMembersInjector.setCapabilities(instance, utilityCapabilitiesProvider.get());
    KudoActivityMembersInjector.setOrderApi(instance, orderApiProvider.get());
    KudoActivityMembersInjector.setDialogHelper(instance, loadingControllerProvider.get());
    KudoActivityMembersInjector.setActivityHelper(instance, featureSwitchProvider.get());
    // The own fields are written in a different order from the newer injector, but each is an
    // independent assignment, so the order does not affect the result.
    instance.legacyLogger = utilityHistoryDaoProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.gson = gsonProvider.get();
    instance.userSession = utilityLabelsProvider.get();
  }

  /**
   * Writes the given dao into legacyLogger and nothing else.
   */
  public static void setNavigator(UtilityInquiryActivityOld instance,
      UtilityHistoryDao legacyLogger) {
    instance.legacyLogger = legacyLogger;
  }

  public static void setAnalyticsTracker(UtilityInquiryActivityOld instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void setGson(UtilityInquiryActivityOld instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Writes the UtilityLabels value into userSession.
   */
  public static void setStorage(UtilityInquiryActivityOld instance,
      UtilityLabels userSession) {
    instance.userSession = userSession;
  }
}
