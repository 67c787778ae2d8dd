/*
 * Injects a LinkageRepository into LinkageLoadingActivity's model field: injectMembers takes one
 * from repositoryProvider on each call, and the static injectRepository assigns it, so either
 * entry point can be used.
 */
package kudo.mobile.app.wallet.linkage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkageLoadingActivityMembersInjector implements MembersInjector<LinkageLoadingActivity> {
  private Provider<LinkageRepository> repositoryProvider;

  @Override
  public void injectMembers(LinkageLoadingActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(LinkageLoadingActivity instance, LinkageRepository repository) {
    instance.model = repository;
  }
}
