/*
 * Stateless factory that makes a new WalletMenuViewModel on each get call, shared through one
 * lazily created instance.
 */
package kudo.mobile.app.wallet.menu;

import dagger.internal.Factory;

public final class WalletMenuViewModelFactory implements Factory<WalletMenuViewModel> {
  @Override
  public WalletMenuViewModel get() {
    return new WalletMenuViewModel();
  }

  public static WalletMenuViewModelFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Loaded only on the first getInstance call, which creates the instance.
   */
  private static final class InstanceHolder {
    private static final WalletMenuViewModelFactory INSTANCE = new WalletMenuViewModelFactory();
  }
}
