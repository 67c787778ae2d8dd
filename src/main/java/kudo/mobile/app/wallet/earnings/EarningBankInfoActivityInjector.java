package kudo.mobile.app.wallet.earnings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the earnings repository into EarningBankInfoActivity, whose balance presenter reads
 * it. The argument must be that activity, or the cast throws ClassCastException.
 */
public final class EarningBankInfoActivityInjector implements MembersInjector {
  private Provider<EarningsRepository> repositoryProvider;

  @Override
  public final void injectMembers(Object obj) {
    injectEarningRepository((EarningBankInfoActivity) obj, repositoryProvider.get());
  }

  public static void injectEarningRepository(EarningBankInfoActivity instance,
      EarningsRepository repository) {
    instance.earningRepository = repository;
  }
}
