/*
 * Gives a WalletLinkedActivity its LinkageRepository: injectMembers takes one from the provider,
 * and the static injector assigns it to the activity's dependency field.
 */
package kudo.mobile.app.wallet.linkage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletLinkedActivityMembersInjector implements MembersInjector<WalletLinkedActivity> {
  private  Provider<LinkageRepository> walletLinkageProvider;

  @Override
  public final void injectMembers(WalletLinkedActivity instance) {
    injectWalletLinkage(instance, walletLinkageProvider.get());
  }

  public static void injectWalletLinkage(WalletLinkedActivity instance, LinkageRepository repository) {
    instance.dependency = repository;
  }
}
