/*
 * Validates the bank account form fields and pushes the outcome to a BankFormView; it holds no
 * state between calls.
 */
package kudo.mobile.app.wallet.earnings;

import android.text.TextUtils;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.wallet.entity.BankAccountEntity;

public final class BankFormPresenter extends ValueHolder<BankFormContract.BankFormView> {

  BankFormPresenter(
      final BankFormContract.BankFormView view) {
    setValue(view);
  }

  public final void validateBankForm(String bankId, String bankNumber, String bankAccountName,
      String confirmedBankNumber) {
    // Submit is enabled only when all four fields are non-empty; TextUtils.isEmpty counts null as
    // empty.
    if (TextUtils.isEmpty(bankId) || TextUtils.isEmpty(bankNumber) || TextUtils.isEmpty(
        bankAccountName) || TextUtils.isEmpty(confirmedBankNumber)) {
      value.disableSubmit();
    } else {
      value.enableSubmit();
    }
  }

  public final void validateAccountNameMatch(String bankId, String bankNumber, String bankAccountName,
      String confirmedBankNumber) {
    // TextUtils.equals treats two nulls as equal, so two missing numbers pass the mismatch check.
    // They then fail the emptiness check below, and nothing is shown.
    if (!TextUtils.equals(bankNumber, confirmedBankNumber)) {
      value.showNumberMismatch();
    } else {
      if (!TextUtils.isEmpty(bankId) && !TextUtils.isEmpty(bankNumber) && !TextUtils.isEmpty(
          bankAccountName)) {
        value.showVerifying();
        value.showVerifiedAccount(bankId, bankNumber, bankAccountName);
      }
    }
  }

  public final void showBankForm(BankAccountEntity bankUserEntity) {
    String bankInitial = "";
    // Nothing is shown when the account has no name. Otherwise the first bank whose code matches
    // the selected bank supplies the display name. If no bank matches, the summary is still shown,
    // with the initial empty name.
    if (!TextUtils.isEmpty(bankUserEntity.getAccountName())) {
      for (int i = 0; i <= bankUserEntity.getBankEntities().size() - 1; i++) {
        if (TextUtils.equals(bankUserEntity.getSelectedBank(),
            bankUserEntity.getBankEntities().get(i).getBankCode())) {
          bankInitial = bankUserEntity.getBankEntities().get(i).getBankName();
          break;
        }
      }

      value.showBankSummary(bankInitial, bankUserEntity.getAccountNumber(),
          bankUserEntity.getAccountName(), bankUserEntity.getSelectedBank());
    }
  }
}
