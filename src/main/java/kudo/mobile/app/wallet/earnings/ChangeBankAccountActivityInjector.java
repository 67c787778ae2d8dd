/*
 * Sets a ChangeBankAccountActivity's presenter field to an EarningsRepository, either from the
 * held provider in injectMembers or from a caller-supplied value in the static
 * injectBankRepository helper.
 */
package kudo.mobile.app.wallet.earnings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeBankAccountActivityInjector implements MembersInjector<ChangeBankAccountActivity> {

  private Provider<EarningsRepository> bankRepositoryProvider;

  /** Injects dependencies into the fields in {@code instance}. */
  @Override
  public final void injectMembers(ChangeBankAccountActivity instance) {
    instance.presenter = bankRepositoryProvider.get();
  }

  public static void injectBankRepository(
      ChangeBankAccountActivity instance, EarningsRepository bankRepository) {
    instance.presenter = bankRepository;
  }
}
