/*
 * Dagger members injector for KudoActivity. It holds one provider per injected field, and
 * injectMembers takes a value from each provider and writes it into the activity's matching field.
 * Each provider fills the field whose type matches its own, so the Navigator provider fills
 * orderManager and the ActivityListener provider fills navigator. The static setters each write a
 * single field so that subclass injectors can reuse them, and the alias setters at the end forward
 * to them.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.activity.ActivityListener;
import kudo.mobile.app.common.activity.ActivityUpdateHandler;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.product.utility.model.UtilityCapabilities;

public final class KudoActivityMembersInjector implements MembersInjector<KudoActivity> {
  private Provider<StringResolver> sessionProvider;

  private Provider<Navigator> preferencesProvider;

  private Provider<ActivityUpdateHandler> networkClientProvider;

  private Provider<ActivityListener> connectivityProvider;

  private Provider<UtilityCapabilities> utilityServiceProvider;

  private Provider<OrderApi> orderApiProvider;

  private Provider<LoadingController> dialogHelperProvider;

  private Provider<FeatureSwitch> activityHelperProvider;

  public KudoActivityMembersInjector(
      Provider<StringResolver> sessionProvider,
      Provider<Navigator> preferencesProvider,
      Provider<ActivityUpdateHandler> networkClientProvider,
      Provider<ActivityListener> connectivityProvider,
      Provider<UtilityCapabilities> utilityServiceProvider,
      Provider<OrderApi> orderApiProvider,
      Provider<LoadingController> dialogHelperProvider,
      Provider<FeatureSwitch> activityHelperProvider) {
    // The providers are only stored here; no value is fetched until injectMembers runs.
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkClientProvider = networkClientProvider;
    this.connectivityProvider = connectivityProvider;
    this.utilityServiceProvider = utilityServiceProvider;
    this.orderApiProvider = orderApiProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.activityHelperProvider = activityHelperProvider;
  }

  @Override
  public void injectMembers(KudoActivity instance) {
    // Each get() follows the binding's scoping, so a field can receive either a shared instance or
    // a fresh one.
    instance.stringResolver = sessionProvider.get();
    instance.orderManager = preferencesProvider.get();
    instance.eventHandler = networkClientProvider.get();
    instance.navigator = connectivityProvider.get();
    instance.networkChecker = utilityServiceProvider.get();
    instance.restClient = orderApiProvider.get();
    instance.loadingController = dialogHelperProvider.get();
    instance.featureSwitch = activityHelperProvider.get();
  }

  /**
   * Each static setter writes exactly one field and does not check for null.
   */
  public static void setSession(KudoActivity instance, StringResolver session) {
    instance.stringResolver = session;
  }

  public static void setPreferences(KudoActivity instance, Navigator preferences) {
    instance.orderManager = preferences;
  }

  public static void setEventHandler(KudoActivity instance, ActivityUpdateHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }

  public static void setNavigator(KudoActivity instance, ActivityListener navigator) {
    instance.navigator = navigator;
  }

  public static void setNetworkChecker(KudoActivity instance, UtilityCapabilities networkChecker) {
    instance.networkChecker = networkChecker;
  }

  public static void setOrderApi(KudoActivity instance, OrderApi orderApi) {
    instance.restClient = orderApi;
  }

  public static void setDialogHelper(KudoActivity instance, LoadingController dialogHelper) {
    instance.loadingController = dialogHelper;
  }

  public static void setActivityHelper(KudoActivity instance, FeatureSwitch activityHelper) {
    instance.featureSwitch = activityHelper;
  }

  /**
   * The same setters under the names the screens' injectors call them by.
   */
  public static void setNavigator(KudoActivity instance, Navigator navigator) {
    // Two setNavigator overloads exist, and Java chooses between them by the static argument type:
    // a Navigator ends up in orderManager, while an ActivityListener goes to the navigator field.
    setPreferences(instance, navigator);
  }

  public static void setActivityUpdateHandler(KudoActivity instance,
      ActivityUpdateHandler eventHandler) {
    setEventHandler(instance, eventHandler);
  }

  public static void setActivityListener(KudoActivity instance, ActivityListener navigator) {
    // Because navigator is typed ActivityListener, this call resolves to the ActivityListener
    // overload, which writes the navigator field, and not to the Navigator alias above.
    setNavigator(instance, navigator);
  }

  public static void setCapabilities(KudoActivity instance, UtilityCapabilities networkChecker) {
    // setCapabilities and setUtilityCapabilities both write the same networkChecker field.
    setNetworkChecker(instance, networkChecker);
  }

  public static void setUtilityCapabilities(KudoActivity instance,
      UtilityCapabilities networkChecker) {
    setNetworkChecker(instance, networkChecker);
  }
}
