/*
 * Runs an earnings cashout screen. It takes the balance and the minimum cashout from the
 * arguments, checks each typed amount against them, and enables the confirm button only for a
 * valid amount. Confirming opens a dialog and then the PIN screen with request code 2. A
 * successful PIN result sets pinVerified and hashedPin, and onResumeFragments then submits the
 * amount and hashed PIN through the view model once. The text watcher writes to the view model's
 * validationResult and updateValidation observes it, while the cashout result drives the loading,
 * success navigation and error handling.
 */
package kudo.mobile.app.wallet.earning;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;

import java.math.BigDecimal;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.pin.PinInputActivity;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.CustomAlertDialogFragment;
import kudo.mobile.app.ui.listener.CurrencyTextWatcher;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.WalletFormBinding;
import kudo.mobile.app.wallet.entity.CashoutValidationEntity;
import kudo.mobile.base.ArgumentsReceiver;

public class OvoEarningCashoutActivity
    extends KudoBaseActivity<WalletFormBinding, OvoEarningCashoutViewModel> implements
    ArgumentsReceiver {

  /**
   * Stays 0 when the key is absent; then every positive amount fails the balance check.
   */
  private double balance;

  /**
   * Stays 0 when the key is absent; then only the balance bound matters for non-negative amounts.
   */
  private double minimumCashout;

  /**
   * Last typed value, so the confirmation text, the submit call and the success navigation all use
   * the same figure; null until the watcher first fires.
   */
  private BigDecimal amount;
  /**
   * Set in onActivityResult and cleared in onResumeFragments, so the submit runs once fragments
   * have resumed rather than inside the result callback.
   */
  private boolean pinVerified;
  private String hashedPin;

  /**
   * Assigned by OvoEarningCashoutActivity_MembersInjector.injectTracker; used on success to open
   * the amount picker.
   */
  Navigator navigator;

  @Override
  public final void receiveArguments(Bundle savedInstanceState) {
    // The containsKey checks mean a missing key keeps the field's current value instead of
    // overwriting it.
    if (savedInstanceState.containsKey("balance_key")) {
      balance = savedInstanceState.getDouble("balance_key", 0);
    }
    if (savedInstanceState.containsKey("minimum_cashout_amount_key")) {
      minimumCashout = savedInstanceState.getDouble("minimum_cashout_amount_key", 0);
    }
  }

  @Override
  public final int getBindingVariable() {
    return WalletConstants.OVO_CASHOUT;
  }

  @Override
  public final int getLayoutId() {
    return WalletResources.WalletLayouts.ovo_earning_cashout;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar(getString(WalletResources.StringResources.ovo_cashout_title), false, true);

    ActionBar supportActionBar = getSupportActionBar();

    if (supportActionBar != null) {
      supportActionBar.setElevation(0f);
    }

    // Starts disabled, so confirm can't be tapped before a valid amount has been typed and amount
    // is non-null.
    disableConfirmButton();

    getBinding().balanceText.setText(NumberFormatUtils.formatCurrency(balance));
    getBinding().amountInput.addTextChangedListener(
        new CurrencyTextWatcher(getBinding().amountInput) {
          @Override
          public final void onValueChanged(double aDouble) {
            // Example with balance 100000 and minimum 10000: 150000 fails with the visible balance
            // message, 5000 gets the silent "limit" marker, and 50000 is valid. The balance check
            // comes first, so an amount above the balance is reported that way even if the minimum
            // is higher than the balance.
            amount = BigDecimal.valueOf(aDouble);
            final OvoEarningCashoutViewModel viewModel = getViewModel();
            final CashoutValidationEntity validation = new CashoutValidationEntity();
            if (aDouble > balance) {
              validation.setMessage("Saldo penerimaan tidak cukup");
              validation.setValid(false);
            } else if (aDouble < minimumCashout) {
              // "limit" marks an amount below the minimum; no error text is shown for it
              validation.setMessage("limit");
              validation.setValid(false);
            } else {
              validation.setMessage("");
              validation.setValid(true);
            }
            // Posting here instead of touching views routes every change through updateValidation
            // via the observer.
            viewModel.validationResult.setValue(validation);
          }
        });

    // Both observers are tied to this activity's lifecycle, so updates arrive only while it is
    // active.
    getViewModel().validationResult.observe(this, this::updateValidation);
    getViewModel().getCashoutResult().observe(this, this::handleCashoutResult);

    getBinding().confirmButton.setOnClickListener(this::showConfirmationDialog);
  }

  /**
   * Every invalid result disables the button, but only a message other than "limit" becomes
   * visible error text. A valid result hides the error, and enables and recolors the button, the
   * reverse of disableConfirmButton.
   */
  private void updateValidation(final CashoutValidationEntity cashoutValidationResult) {
    if (!cashoutValidationResult.isValid()) {
      if ("limit".equals(cashoutValidationResult.getMessage())) {
        getBinding().errorText.setVisibility(View.GONE);
        disableConfirmButton();
      } else {
        getBinding().errorText.setVisibility(View.VISIBLE);
        getBinding().errorText.setText(cashoutValidationResult.getMessage());
        disableConfirmButton();
      }
    } else {
      getBinding().errorText.setVisibility(View.GONE);
      getBinding().confirmButton.setEnabled(true);
      getBinding().confirmButton.setBackgroundColor(ContextCompat
          .getColor(this, WalletResources.WalletColors.button_active));
    }
  }

  /**
   * On SUCCESS, opens the amount picker with the submitted amount and the origin tag "origin_ovo".
   * Error codes 8114 and 8115 get a dialog whose button finishes the activity. Any other code gets
   * a plain message and the screen stays open.
   */
  private void handleCashoutResult(final Resource<String> stringResource) {
    switch (stringResource.status) {
      case SUCCESS:
        hideLoading();
        navigator.openAmountPicker(this, amount.doubleValue(), "origin_ovo");
        break;

      case ERROR:
        hideLoading();
        switch (stringResource.code) {
          case 8114:
            showErrorDialog(stringResource.message);
            break;
          case 8115:
            showErrorDialog(stringResource.message);
            break;
          default:
            showMessage(stringResource.message);
            break;
        }
        break;
      case LOADING:
        showLoading(getString(WalletResources.StringResources.loading_message));
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  /**
   * The enabled state and the background color change together; updateValidation restores both
   * when an amount becomes valid.
   */
  private void disableConfirmButton() {
    getBinding().confirmButton.setEnabled(false);
    getBinding().confirmButton.setBackgroundColor(ContextCompat
        .getColor(this, WalletResources.WalletColors.button_inactive));
  }

  /**
   * Only the positive button goes on, starting the PIN screen with request code 2, which
   * onActivityResult matches.
   */
  private void onConfirmDialogResult(final SimpleDialog dialog,
      final DialogInterface dialogInterface, final int i) {
    if (i == DialogInterface.BUTTON_POSITIVE) {
      dialog.dismiss();
      startActivityForResult(new Intent(this, PinInputActivity.class), 2);
    }
  }

  private void showErrorDialog(final String message) {
    CustomAlertDialogFragment
        .newInstance(getString(WalletResources.StringResources.cashout_failed_title), message,
            getString(WalletResources.StringResources.cashout_failed_button),
            this::onErrorDialogDismissed)
        .show(getSupportFragmentManager(), "error_cashout_tag");
  }

  /**
   * Dismissing the error dialog also finishes the activity, which ends the cashout flow.
   */
  private void onErrorDialogDismissed(final DialogInterface dialogInterface, final int i) {
    dialogInterface.dismiss();
    finish();
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode,
      final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK for request 2 counts; a cancelled PIN leaves pinVerified false, so nothing is
    // submitted.
    if ((requestCode == 2) && (resultCode == RESULT_OK)) {
      pinVerified = true;
      hashedPin = data.getStringExtra("hashed_pin");
    }
  }

  @Override
  protected void onResumeFragments() {
    super.onResumeFragments();
    if (pinVerified) {
      getViewModel().submitCashout(amount, hashedPin);
      // Cleared after submitting, so later resumes don't send the same cashout again.
      pinVerified = false;
    }
  }

  private void showConfirmationDialog(final View view) {
    // The formatted amount is wrapped in bold markup. amount is non-null here, because the button
    // is enabled only after the watcher has set it.
    final String confirmMessage =
        getString(WalletResources.StringResources.cashout_confirmation_message)
            + " <b>" + NumberFormatUtils.formatCurrency(amount.doubleValue()) + "</b>?";
    final SimpleDialog simpleDialog = SimpleDialog
        .newInstance(getString(WalletResources.StringResources.cashout_confirmation_title),
            confirmMessage, getString(WalletResources.StringResources.cashout_confirmation_yes),
            getString(WalletResources.StringResources.cashout_confirmation_no),
            WalletResources.DrawableResources.ic_confirmation);
    // The lambda captures the SimpleDialog itself, so onConfirmDialogResult can dismiss it.
    simpleDialog.setListener((dialog, which) -> onConfirmDialogResult(simpleDialog, dialog, which));
    simpleDialog.show(getSupportFragmentManager(), "dialog_confirmation_tag");
  }
}
