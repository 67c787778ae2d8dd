/*
 * Injects a LinkageRepository into WalletBankListActivity's model field: injectMembers takes one
 * from repositoryProvider on each call, and the static injectRepository assigns it, so either
 * entry point can be used.
 */
package kudo.mobile.app.wallet.linkage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletBankListActivityMembersInjector implements MembersInjector<WalletBankListActivity> {
  private Provider<LinkageRepository> repositoryProvider;

  @Override
  public void injectMembers(WalletBankListActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(WalletBankListActivity instance, LinkageRepository repository) {
    instance.model = repository;
  }
}
