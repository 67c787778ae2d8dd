/*
 * Fills the walletInfo field of an InstructionActivity with a WalletPreferences instance:
 * injectMembers takes a fresh one from the provider on each call, while the static setWallet
 * assigns a given instance directly without the provider.
 */
package kudo.mobile.app.onboarding.profile.verification.instruction;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.wallet.WalletPreferences;

public final class InstructionActivityInjector implements MembersInjector<InstructionActivity> {
  private Provider<WalletPreferences> walletProvider;

  public InstructionActivityInjector(Provider<WalletPreferences> walletProvider) {
    this.walletProvider = walletProvider;
  }

  @Override
  public void injectMembers(InstructionActivity instance) {
    instance.walletInfo = walletProvider.get();
  }

  public static void setWallet(InstructionActivity instance,
      WalletPreferences wallet) {
    instance.walletInfo = wallet;
  }
}
