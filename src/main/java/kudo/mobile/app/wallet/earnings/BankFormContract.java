/*
 * Callbacks for the bank account form: submit toggle, number mismatch warning, verification steps
 * and a summary of a stored account.
 */
package kudo.mobile.app.wallet.earnings;

public interface BankFormContract {
  interface BankFormView {
    void enableSubmit();

    void disableSubmit();

    void showNumberMismatch();

    void showVerifiedAccount(String bankCode, String bankAccount, String name);

    void showVerifying();

    void showBankSummary(String bankName, String bankNumber, String bankAccountName, String bankId);
  }
}
