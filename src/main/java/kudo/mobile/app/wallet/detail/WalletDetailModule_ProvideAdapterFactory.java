/*
 * Gives Dagger a new WalletDetailAdapter each time get() is called; the private constructor makes
 * create() the only way to build the factory.
 */
package kudo.mobile.app.wallet.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletDetailModule_ProvideAdapterFactory
    implements Factory<WalletDetailAdapter> {
  private final WalletDetailModule module;

  private WalletDetailModule_ProvideAdapterFactory(WalletDetailModule module) {
    this.module = module;
  }

  @Override
  public WalletDetailAdapter get() {
    // checkNotNull throws with this message on null, but a freshly constructed adapter is never
    // null, so the check always passes.
    return Preconditions.checkNotNull(
        new WalletDetailAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WalletDetailModule_ProvideAdapterFactory create(WalletDetailModule module) {
    return new WalletDetailModule_ProvideAdapterFactory(module);
  }
}
