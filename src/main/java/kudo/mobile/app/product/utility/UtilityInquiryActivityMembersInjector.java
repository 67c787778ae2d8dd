/*
 * Performs member injection for UtilityInquiryActivity. injectMembers takes one value from each of
 * the twelve providers per call and writes it into the activity: eight go through
 * KudoActivityMembersInjector's static setters, and four are assigned straight to the activity's
 * own fields. The static setters here write one field each from a value already in hand, with no
 * provider involved. No provider field is null-checked, so all of them must be set before
 * injectMembers runs.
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

/**
 * Fills the fields of UtilityInquiryActivity: base-activity members through
 * KudoActivityMembersInjector, then this class's own fields by direct assignment.
 */
public final class UtilityInquiryActivityMembersInjector
    implements MembersInjector<UtilityInquiryActivity> {
  private Provider<StringResolver> stringResolverProvider;
  private Provider<Navigator> navigatorProvider;

  private Provider<FeatureSwitch> featureSwitchProvider;
  private Provider<ActivityUpdateHandler> activityUpdateHandlerProvider;
  private Provider<ActivityListener> activityListenerProvider;
  private Provider<LoadingController> loadingControllerProvider;
  private Provider<OrderApi> orderApiProvider;
  private Provider<Gson> gsonProvider;
  private Provider<UtilityHistoryDao> utilityHistoryDaoProvider;
  private Provider<UtilityCapabilities> utilityCapabilitiesProvider;
  private Provider<UtilityLabels> utilityLabelsProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override public void injectMembers(UtilityInquiryActivity instance) {
    // The pairings are not one-to-one by name: StringResolver goes to setSession,
    // UtilityCapabilities to setCapabilities, LoadingController to setDialogHelper and
    // FeatureSwitch to setActivityHelper. Keep these pairings when editing.
    KudoActivityMembersInjector.setSession(instance, stringResolverProvider.get());
    KudoActivityMembersInjector.setNavigator(instance, navigatorProvider.get());
    KudoActivityMembersInjector.setActivityUpdateHandler(instance,
        activityUpdateHandlerProvider.get());
    KudoActivityMembersInjector.setActivityListener(instance, activityListenerProvider.get());
    KudoActivityMembersInjector.setCapabilities(instance, utilityCapabilitiesProvider.get());
    KudoActivityMembersInjector.setOrderApi(instance, orderApiProvider.get());
    KudoActivityMembersInjector.setDialogHelper(instance, loadingControllerProvider.get());
    KudoActivityMembersInjector.setActivityHelper(instance, featureSwitchProvider.get());

    // UtilityHistoryDao goes into legacyLogger and UtilityLabels into userSession; the activity
    // fields keep these names and types.
    instance.legacyLogger = utilityHistoryDaoProvider.get();
    instance.userSession = utilityLabelsProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Assigns only legacyLogger, using the dao passed in.
   */
  public static void setNavigator(UtilityInquiryActivity instance,
      UtilityHistoryDao legacyLogger) {
    instance.legacyLogger = legacyLogger;
  }

  /**
   * Assigns only userSession, from a UtilityLabels value.
   */
  public static void setStorage(UtilityInquiryActivity instance,
      UtilityLabels userSession) {
    instance.userSession = userSession;
  }

  public static void setAnalyticsTracker(
      UtilityInquiryActivity instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void setGson(UtilityInquiryActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
