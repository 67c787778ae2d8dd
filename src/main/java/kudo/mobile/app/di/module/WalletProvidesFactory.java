/*
 * Supplies the FlagSource binding by returning the WalletFeatureFlag from its provider unchanged.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.bridge.WalletFeatureFlag;
import kudo.mobile.app.wallet.common.FlagSource;

public final class WalletProvidesFactory implements Factory<FlagSource> {
  private Provider<WalletFeatureFlag> module;

  /**
   * Returns its argument after Preconditions.checkNotNull; a null flag throws NullPointerException
   * with the fixed message.
   */
  public static FlagSource provideWallet(WalletFeatureFlag module) {
    return Preconditions.checkNotNull(
        module,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FlagSource get() {
    return provideWallet(module.get());
  }
}
