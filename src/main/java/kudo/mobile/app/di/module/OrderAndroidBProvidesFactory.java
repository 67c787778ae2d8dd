/*
 * Supplies the OrderView binding as an OrderBridge built from four parts of the application
 * obtained through an injected provider: its data repository, network client, the application
 * itself and its user session. Each get call fetches the application once and then builds a new
 * bridge.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.bridge.OrderBridge;
import kudo.mobile.app.orderandroid.data.OrderView;

public final class OrderAndroidBProvidesFactory implements Factory<OrderView> {
  private final AppProvidersModule module;

  private final Provider<KudoMobileApplication> applicationProvider;

  private OrderAndroidBProvidesFactory(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static OrderAndroidBProvidesFactory create(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new OrderAndroidBProvidesFactory(module, applicationProvider);
  }

  @Override
  public OrderView get() {
    // Held in a local so every constructor argument comes from one application instance.
    KudoMobileApplication application = applicationProvider.get();
    return Preconditions.checkNotNull(
        new OrderBridge(application.getDataRepository(), application.getNetworkClient(),
            application, application.getUserSession()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
