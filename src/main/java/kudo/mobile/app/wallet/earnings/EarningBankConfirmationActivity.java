package kudo.mobile.app.wallet.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Confirmation screen that asks for the PIN and then submits the new bank account through the
 * presenter.
 */
public class EarningBankConfirmationActivity extends KudoActivity implements
    BankAccountContract.BankAccountView {

  KudoTextView bankNameText;

  KudoTextView accountNumberText;

  KudoTextView accountNameText;

  @Inject
  EarningsRepository bankRepository;

  String bankAccountName;

  String bankAccountNumber;

  String bankName;

  String bankCode;

  LoadingDialogFragment loadingDialog;

  BankAccountPresenter presenter;

  private boolean pinVerified;

  private String hashedPin;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so bankRepository is set when the subclass creates the
    // presenter during onViewChanged.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    }

    finish();
    return true;
  }

  final void onPinResult(int resultCode, Intent data) {
    // Only RESULT_OK marks the PIN as verified. Any other result leaves the flag unchanged, so
    // nothing is submitted.
    if (resultCode == RESULT_OK) {
      pinVerified = true;
      hashedPin = data.getStringExtra("hashed_pin");
    }
  }

  @Override
  protected void onResumeFragments() {
    super.onResumeFragments();
    // Submit once a verified PIN has been delivered by the PIN screen
    if (pinVerified) {
      // Submitting here rather than in onActivityResult means the loading dialog's fragment
      // transaction runs only after fragments have resumed.
      presenter.addBankAccount(hashedPin, bankAccountName, bankAccountNumber, bankCode);
      // Clearing the flag stops a later resume from submitting the same PIN twice.
      pinVerified = false;
    }
  }

  @Override
  public final void showLoading() {
    loadingDialog.show(getSupportFragmentManager(), "earning_bank_confirmation_loading_dialog");
  }

  @Override
  public final void hideLoading() {
    // Dismissing a DialogFragment after state is saved throws. In that case the dialog is
    // dismissed allowing state loss.
    if (!isStateSaved()) {
      loadingDialog.dismiss();
    } else {
      loadingDialog.dismissAllowingStateLoss();
    }
  }

  @Override
  public final void showError(String message) {
    showMessage(message);
  }

  @Override
  public final void onBankAccountAdded() {
    // bankAccountNumber is passed as the success screen's "bankNumber" extra. This activity is
    // finished, so it does not stay in the back stack.
    EarningAddBankSuccessActivity_.createBuilder(this)
        .setBankAccountName(bankAccountName)
        .setBankName(bankName)
        .setBankNumber(bankAccountNumber)
        .setBankCode(bankCode)
        .start();
    finish();
  }
}
