/*
 * Builds a new OvoFundHistoryViewModel on every get call from the repository its provider returns
 * at that moment. The constructor is package-private, so construction stays inside this package.
 */
package kudo.mobile.app.wallet.history.ovo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class OvoFundHistoryViewModel_Factory
    implements Factory<OvoFundHistoryViewModel> {

  private final Provider<WalletRepository> viewModelProvider;

  private OvoFundHistoryViewModel_Factory(Provider<WalletRepository> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static OvoFundHistoryViewModel_Factory create(
      Provider<WalletRepository> viewModelProvider) {
    return new OvoFundHistoryViewModel_Factory(viewModelProvider);
  }

  @Override
  public OvoFundHistoryViewModel get() {
    return new OvoFundHistoryViewModel(viewModelProvider.get());
  }
}
