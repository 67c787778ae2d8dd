/*
 * Injects a LinkageRepository into KudoWalletTermActivity's termsModel field: injectMembers takes
 * a value from repositoryProvider on each call and passes it to the static injectRepository, which
 * does the assignment.
 */
package kudo.mobile.app.wallet.linkage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KudoWalletTermActivityMembersInjector implements MembersInjector<KudoWalletTermActivity> {
  private Provider<LinkageRepository> repositoryProvider;

  @Override
  public void injectMembers(KudoWalletTermActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(KudoWalletTermActivity instance, LinkageRepository repository) {
    instance.termsModel = repository;
  }
}
