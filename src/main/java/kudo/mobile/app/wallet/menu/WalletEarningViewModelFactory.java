/*
 * Dagger factory that builds a WalletEarningViewModel from a repository provider and a UserRole
 * provider.
 */
package kudo.mobile.app.wallet.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class WalletEarningViewModelFactory implements Factory<WalletEarningViewModel> {
  private final Provider<WalletRepository> repository;

  private final Provider<UserRole> commonEntity;

  private WalletEarningViewModelFactory(Provider<WalletRepository> repository,
      Provider<UserRole> commonEntity) {
    this.repository = repository;
    this.commonEntity = commonEntity;
  }

  @Override
  public WalletEarningViewModel get() {
    // The repository is resolved here, but the UserRole provider itself is passed on, so the role
    // is not resolved at this point.
    return new WalletEarningViewModel(
        repository.get(),
        commonEntity);
  }

  /**
   * Static entry point; the constructor is private, so instances come only through here.
   */
  public static WalletEarningViewModelFactory create(Provider<WalletRepository> repository,
      Provider<UserRole> commonEntity) {
    return new WalletEarningViewModelFactory(repository, commonEntity);
  }
}
