package kudo.mobile.app.wallet.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.wallet.linkage.LinkageRepository;

/**
 * Injects the linkage repository into WalletTutorialActivity. The argument must be that
 * activity, or the cast throws ClassCastException.
 */
public final class WalletTutorialActivityInjector implements MembersInjector {
  private Provider<LinkageRepository> linkageProvider;

  @Override
  public final void injectMembers(Object obj) {
    injectLinkage((WalletTutorialActivity) obj, linkageProvider.get());
  }

  public static void injectLinkage(WalletTutorialActivity instance, LinkageRepository linkage) {
    instance.linkage = linkage;
  }
}
