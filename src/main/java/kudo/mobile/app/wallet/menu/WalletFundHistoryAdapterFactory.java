/*
 * Dagger factory that supplies a new WalletMenuItemAdapter on each get(). It keeps the
 * WalletDepositModule passed to create, but get() builds the adapter with its no-argument
 * constructor.
 */
package kudo.mobile.app.wallet.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletFundHistoryAdapterFactory implements Factory<WalletMenuItemAdapter> {
  private final WalletDepositModule module;

  private WalletFundHistoryAdapterFactory(WalletDepositModule module) {
    this.module = module;
  }

  @Override
  public WalletMenuItemAdapter get() {
    // The null check always passes, because a constructor expression never yields null.
    return Preconditions.checkNotNull(
        new WalletMenuItemAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WalletFundHistoryAdapterFactory create(WalletDepositModule module) {
    return new WalletFundHistoryAdapterFactory(module);
  }
}
