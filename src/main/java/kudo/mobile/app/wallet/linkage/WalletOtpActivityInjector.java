/*
 * Dagger members injector that puts a LinkageRepository into WalletOtpActivity's dependency field,
 * either from its provider or, through the static method, from a given instance.
 */
package kudo.mobile.app.wallet.linkage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletOtpActivityInjector implements MembersInjector<WalletOtpActivity> {

  private Provider<LinkageRepository> repositoryProvider;

  @Override public void injectMembers(WalletOtpActivity target) {
    ((WalletOtpActivity) target).dependency = repositoryProvider.get();
  }

  public static void injectRepository(WalletOtpActivity target,
      LinkageRepository s) {
    ((WalletOtpActivity) target).dependency = s;
  }
}
