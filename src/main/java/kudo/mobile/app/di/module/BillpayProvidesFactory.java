/*
 * Supplies the BillpayInfo binding by constructing a BillPayAppInfoProvider with no arguments;
 * create wraps the module and get builds the object.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.billpay.info.BillpayInfo;
import kudo.mobile.app.bridge.BillPayAppInfoProvider;

/**
 * Returns a new BillPayAppInfoProvider per call; callers do not share one instance.
 */
public final class BillpayProvidesFactory implements Factory<BillpayInfo> {
  private final AppProvidersModule module;

  private BillpayProvidesFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static BillpayProvidesFactory create(AppProvidersModule module) {
    return new BillpayProvidesFactory(module);
  }

  /**
   * Preconditions.checkNotNull returns its argument when non-null and otherwise throws
   * NullPointerException carrying the given message.
   */
  @Override
  public BillpayInfo get() {
    return Preconditions.checkNotNull(
        new BillPayAppInfoProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
