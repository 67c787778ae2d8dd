package kudo.mobile.app.wallet.earnings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the earnings repository into EarningTutorialActivity. The argument must be that
 * activity, or the cast throws ClassCastException.
 */
public final class EarningTutorialActivityInjector implements MembersInjector {
  private Provider<EarningsRepository> repositoryProvider;

  @Override
  public final void injectMembers(Object obj) {
    injectPresenter((EarningTutorialActivity) obj, repositoryProvider.get());
  }

  public static void injectPresenter(EarningTutorialActivity instance,
      EarningsRepository repository) {
    instance.presenter = repository;
  }
}
