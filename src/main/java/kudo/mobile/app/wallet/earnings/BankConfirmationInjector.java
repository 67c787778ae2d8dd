/*
 * Dagger member injector that copies the repository from its provider into the confirmation
 * activity's bankRepository field. injectMembers expects an EarningBankConfirmationActivity; any
 * other object fails the cast with ClassCastException.
 */
package kudo.mobile.app.wallet.earnings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankConfirmationInjector implements MembersInjector {
  private Provider<EarningsRepository> repositoryProvider;

  @Override
  public final void injectMembers(Object obj) {
    injectRepository((EarningBankConfirmationActivity) obj, repositoryProvider.get());
  }

  public static void injectRepository(EarningBankConfirmationActivity instance, EarningsRepository repository) {
    instance.bankRepository = repository;
  }
}
