/*
 * Dagger members injector that assigns a LinkageRepository to WalletTermAgreementActivity's
 * repository field, taken from its provider in injectMembers or passed directly to the static
 * injectRepository.
 */
package kudo.mobile.app.wallet.linkage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletTermAgreementActivityInjector
    implements MembersInjector<WalletTermAgreementActivity> {

  private Provider<LinkageRepository> repositoryProvider;

  @Override public void injectMembers(WalletTermAgreementActivity target) {
    ((WalletTermAgreementActivity) target).repository = repositoryProvider.get();
  }

  public static void injectRepository(WalletTermAgreementActivity target,
      LinkageRepository s) {
    ((WalletTermAgreementActivity) target).repository = s;
  }
}
