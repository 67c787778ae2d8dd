/*
 * Runs the add bank account form and hands a validated account on to the confirmation screen.
 * initViews sets up the action bar, loading dialog and presenter. It attaches a watcher to three
 * of the four fields and asks the presenter to show any existing bankAccount. Edits and bank picks
 * revalidate through the presenter, which answers through the BankFormView callbacks that recolour
 * the button, toggle the error text or start EarningBankConfirmationActivity_. bankCode is kept in
 * a field, because the form shows only the bank name, and it is forwarded when the verified
 * account is passed on.
 */
package kudo.mobile.app.wallet.earnings;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import org.parceler.Parcels;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.BankAccountEntity;
import kudo.mobile.app.wallet.entity.BankEntity;

/**
 * The presenter is created in initViews and cleared in onDestroy.
 */
public class EarningBankFormActivity extends KudoActivity implements BankFormContract.BankFormView {

  KudoEditText bankNameField;

  KudoEditText accountNumberField;

  KudoEditText accountNameField;

  KudoEditText accountNumberConfirmField;

  KudoButton submitButton;

  KudoTextView errorView;

  LoadingDialogFragment loadingDialog;

  private BankFormPresenter presenter;

  /**
   * Passed to presenter.showBankForm in initViews; it can be null for a new account.
   */
  BankAccountEntity bankAccount;

  boolean editing;

  /**
   * Set by showBankSummary or onBankSelected and read only when the confirmation screen is
   * started.
   */
  String bankCode;

  protected final void initViews() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setElevation(0);
    }

    loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.please_wait));
    showActionBarTitle(getString(R.string.earning_action_bar_title_new), false, true);

    // The null check keeps an existing presenter if initViews runs more than once.
    if (presenter == null) {
      presenter = new BankFormPresenter(this);
    }

    // The bank name field gets no watcher; onBankSelected revalidates after a bank is picked
    // instead. Each field gets its own watcher instance.
    accountNameField.addTextChangedListener(new BankFormTextWatcher());
    accountNumberField.addTextChangedListener(new BankFormTextWatcher());
    accountNumberConfirmField.addTextChangedListener(new BankFormTextWatcher());
    presenter.showBankForm(bankAccount);
    // Long press, the usual way to reach paste, is turned off for the confirmation field only.
    accountNumberConfirmField.setLongClickable(false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    }

    finish();
    return true;
  }

  @Override
  protected void onDestroy() {
    if (presenter != null) {
      // The null check covers the case where initViews never ran. presenter.clear is called before
      // the base onDestroy.
      presenter.clear();
    }

    super.onDestroy();
  }

  @Override
  public final void showBankSummary(String bankName, String accountNumber,
      String accountName, String bankCode) {
    bankNameField.setText(bankName);
    // Setting the text fields fires their watchers, so the form is revalidated with the summary
    // values.
    this.bankCode = bankCode;
    accountNameField.setText(accountName);
    accountNumberField.setText(accountNumber);
  }

  public final void submitForm() {
    // Calls a different presenter check from the one the watchers use, with the same four values
    // in the same order.
    presenter.validateAccountNameMatch(
        bankNameField.getText().toString(),
        accountNumberField.getText().toString(),
        accountNameField.getText().toString(),
        accountNumberConfirmField.getText().toString());
  }

  @Override
  public final void enableSubmit() {
    // Only the background colour changes here. Nothing in this class changes whether the button is
    // enabled.
    submitButton.setBackgroundColor(ContextCompat.getColor(this, R.color.grab_background));
  }

  @Override
  public final void disableSubmit() {
    submitButton.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_grey));
  }

  @Override
  public final void showNumberMismatch() {
    // Shows the mismatch message; showVerifying hides it again.
    errorView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showVerifying() {
    errorView.setVisibility(View.GONE);
  }

  @Override
  public final void showVerifiedAccount(String bankName, String accountNumber, String accountName) {
    // The bankCode field is sent as well as the three verified values. This activity is not
    // finished, so back returns to the form.
    EarningBankConfirmationActivity_.createBuilder(this)
        .setBankAccountName(accountName)
        .setBankName(bankName)
        .setBankAccountNumber(accountNumber)
        .setBankCode(bankCode)
        .start();
  }

  final void onBankSelected(int resultCode, Intent data) {
    // A bank counts as picked only when the result code is RESULT_FIRST_USER. Any other code
    // leaves the form unchanged.
    if (resultCode == RESULT_FIRST_USER) {
      // Parcels.unwrap restores the BankEntity that was wrapped under "bank_data".
      final BankEntity bankEntity = Parcels.unwrap(data.getParcelableExtra("bank_data"));
      bankNameField.setText(bankEntity.getBankName());
      bankCode = bankEntity.getBankCode();
      presenter.validateBankForm(
          bankNameField.getText().toString(),
          accountNumberField.getText().toString(),
          accountNameField.getText().toString(),
          accountNumberConfirmField.getText().toString());
    }
  }

  final class BankFormTextWatcher implements TextWatcher {

    @Override
    public final void afterTextChanged(Editable edit) {
      // stub
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      //stub
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
      // Runs on every keystroke in a watched field and passes all four current values, so
      // validation always sees the whole form.
      presenter.validateBankForm(
          bankNameField.getText().toString(),
          accountNumberField.getText().toString(),
          accountNameField.getText().toString(),
          accountNumberConfirmField.getText().toString());
    }
  }
}
