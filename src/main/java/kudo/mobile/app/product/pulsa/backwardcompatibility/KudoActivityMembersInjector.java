/*
 * Fills KudoActivity's injected fields, calling get() on one provider per field each time
 * injectMembers runs. The static setters assign a single field directly. The fields stay null
 * until one of these runs, so injection has to happen before the activity calls submitOrder or
 * ensureLoggedIn. Being in the same package lets it write the activity's package-private fields.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.product.pulsa.toggle.ToggleProvider;

public final class KudoActivityMembersInjector implements MembersInjector<KudoActivity> {
  private Provider<Navigator> navigatorProvider;
  private Provider<OrderApi> orderApiProvider;
  private Provider<ProgressController> progressProvider;
  private Provider<ContextStringProvider> resourceProviderProvider;
  private Provider<ToggleProvider> sessionProvider;
  private Provider<Settings2> settingsProvider;

  /**
   * Because get() is called on every injection, each activity gets whatever the provider returns
   * at that moment, whether a shared instance or a new one.
   */
  @Override
  public final void injectMembers(KudoActivity instance) {
    instance.navigator = navigatorProvider.get();
    instance.orderApi = orderApiProvider.get();
    instance.progress = progressProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
    instance.session = sessionProvider.get();
    instance.settings = settingsProvider.get();
  }

  public static void setNavigator(KudoActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void setOrderApi(KudoActivity instance, OrderApi orderApi) {
    instance.orderApi = orderApi;
  }

  public static void setProgress(KudoActivity instance, ProgressController progress) {
    instance.progress = progress;
  }

  public static void setResourceProvider(KudoActivity instance, ContextStringProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void setSession(KudoActivity instance, ToggleProvider session) {
    instance.session = session;
  }

  public static void setSettings(KudoActivity instance, Settings2 settings) {
    instance.settings = settings;
  }
}
