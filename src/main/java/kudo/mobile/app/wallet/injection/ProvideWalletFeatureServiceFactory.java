/*
 * Dagger Factory providing the WalletNavigator binding. Each get() returns a new
 * WalletNavigatorImpl checked for null, so any state a navigator holds is not shared between
 * injections.
 */
package kudo.mobile.app.wallet.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.wallet.dialog.WalletNavigator;
import kudo.mobile.app.wallet.dialog.WalletNavigatorImpl;

public final class ProvideWalletFeatureServiceFactory implements Factory<WalletNavigator> {
  private final OvoModule ovoModule;

  private ProvideWalletFeatureServiceFactory(OvoModule ovoModule) {
    this.ovoModule = ovoModule;
  }

  @Override
  public WalletNavigator get() {
    return Preconditions.checkNotNull(
      new WalletNavigatorImpl(),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, required because the constructor is private.
   */
  public static ProvideWalletFeatureServiceFactory create(OvoModule ovoModule) {
    return new ProvideWalletFeatureServiceFactory(ovoModule);
  }
}
