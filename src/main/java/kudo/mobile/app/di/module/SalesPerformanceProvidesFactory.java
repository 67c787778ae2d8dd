/*
 * Supplies the DeepLinkHandler binding by returning a SalesPerformanceGate unchanged; get reads
 * the gate from its provider and passes it to provideSalesPerformance.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.bridge.SalesPerformanceGate;
import kudo.mobile.app.salesperformance.deeplink.DeepLinkHandler;

public final class SalesPerformanceProvidesFactory implements Factory<DeepLinkHandler> {
  private Provider<SalesPerformanceGate> module;

  /**
   * Returns its argument after Preconditions.checkNotNull, so a null gate throws
   * NullPointerException with the fixed message.
   */
  public static DeepLinkHandler provideSalesPerformance(SalesPerformanceGate module) {
    return Preconditions.checkNotNull(
        module,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeepLinkHandler get() {
    return provideSalesPerformance(module.get());
  }
}
