/*
 * Dagger Factory that creates a new OvoPresenter on every get(), asking the Provider for
 * WalletPreferences each time; instances come only from create().
 */
package kudo.mobile.app.wallet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OvoPresenterFactory implements Factory<OvoPresenter> {
  private final Provider<WalletPreferences> walletPrefsProvider;

  private OvoPresenterFactory(Provider<WalletPreferences> walletPrefsProvider) {
    this.walletPrefsProvider = walletPrefsProvider;
  }

  @Override
  public OvoPresenter get() {
    return new OvoPresenter(walletPrefsProvider.get());
  }

  public static OvoPresenterFactory create(Provider<WalletPreferences> walletPrefsProvider) {
    return new OvoPresenterFactory(walletPrefsProvider);
  }
}
