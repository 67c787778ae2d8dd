/*
 * Submits a new earnings bank account through the repository and reports progress to a
 * BankAccountView. The loader is shown before the request and hidden in both outcomes. It is
 * followed by either onBankAccountAdded or the error message.
 */
package kudo.mobile.app.wallet.earnings;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;

public final class BankAccountPresenter extends ValueHolder<BankAccountContract.BankAccountView> {

  private EarningsRepository repository;

  BankAccountPresenter(
      final BankAccountContract.BankAccountView view,
      final EarningsRepository earningsRepository) {
    setValue(view);
    this.repository = earningsRepository;
  }

  public final void addBankAccount(String bankCode, String bankAccount, String name, String hashedPin) {
    value.showLoading();
    repository.submitEarningAccount(bankCode, bankAccount, name, hashedPin,
        new Callback<String>() {
          @Override public void onSuccess(String response) {
            // Both callbacks touch the view only while hasValue() is true; otherwise the response
            // is dropped.
            if (hasValue()) {
              value.hideLoading();
              value.onBankAccountAdded();
            }
          }

          @Override public void onError(int errorCode, String message) {
            if (hasValue()) {
              value.hideLoading();
              value.showError(message);
            }
          }
        });
  }
}
