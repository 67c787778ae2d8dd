/*
 * Confirms a bank account change. The submit button opens a bottom-sheet confirmation, confirming
 * starts the PIN screen with request code 100, and a successful PIN result stores the hashed PIN.
 * On the next onResumeFragments the presenter confirms the account with that PIN once. The
 * presenter reports back through the view methods: loading, errors, or success, which shows a
 * non-cancelable dialog leading to the main screen. initPresenter must run before any confirm,
 * because the presenter is created there.
 */
package kudo.mobile.app.wallet.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.base.BaseBottomSheetDialog;
import kudo.mobile.app.base.ConfirmationBottomSheetDialog;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.SettingsStore;
import kudo.mobile.app.pin.PinInputActivity;

public class ChangeBankAccountActivity extends KudoActivity
    implements BankConfirmationContract.BankConfirmationView {

  private static final String EARNINGS_BOTTOM_SHEET_DIALOG_TAG = "earnings_bottom_sheet_dialog";
  private static final String CHANGE_BANK_DIALOG_TAG = "change_bank_tag";
  /**
   * Created in initPresenter rather than onCreate, so it is null until then.
   */
  private BankConfirmationPresenter bankAccountPresenter;
  private boolean pinVerified;
  private String hashedPin;

  /**
   * Repository handed to BankConfirmationPresenter in initPresenter.
   */
  EarningsRepository presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so injected fields are set when the parent setup runs.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  final void initPresenter() {
    showActionBarTitle(getString(R.string.change_bank_account_page_title), false, true);
    bankAccountPresenter =
        new BankConfirmationPresenter(this, presenter, SettingsStore.getInstance(application
            .getAppContext()));
  }

  final void setSubmitChangeBank() {
    // The tag lookup stops repeated taps from stacking a second confirmation sheet.
    if (getSupportFragmentManager().findFragmentByTag(EARNINGS_BOTTOM_SHEET_DIALOG_TAG) == null) {
      final BaseBottomSheetDialog dialog = ConfirmationBottomSheetDialog.builder()
          .title(getString(R.string.earnings_change_bank_confirmation_title))
          .message(getString(R.string.earnings_change_bank_confirmation_message))
          .positiveButtonText(getString(R.string.yakin))
          .negativeButtonText(getString(R.string.cancel))
          .create();

      dialog.setListener(new BaseBottomSheetDialog.ButtonListener() {
        @Override
        public final void onConfirm() {
          dialog.dismiss();
          // Request code 100 is the one ChangeBankAccountActivity_.onActivityResult routes to
          // onPinResult.
          startActivityForResult(new Intent(ChangeBankAccountActivity.this,
              PinInputActivity.class), 100);
        }

        @Override
        public final void onCancel() {
          dialog.dismiss();
        }
      });

      dialog.show(getSupportFragmentManager(), EARNINGS_BOTTOM_SHEET_DIALOG_TAG);
    }
  }

  final void cancelChangeBank() {
    finish();
  }

  final void onPinResult(int resultCode, Intent data) {
    // A non-OK result leaves pinVerified false, so no confirmation is sent.
    if (resultCode == RESULT_OK) {
      pinVerified = true;
      hashedPin = data.getStringExtra("hashed_pin");
    }
  }

  @Override
  protected void onResumeFragments() {
    super.onResumeFragments();
    if (pinVerified) {
      bankAccountPresenter.confirmBankAccount(hashedPin);
      // Cleared after the call, so a later resume doesn't confirm again.
      pinVerified = false;
    }
  }


  @Override
  public final void hideLoading() {
    refreshView();
  }

  @Override
  public final void showLoading() {
    showLoading(getString(R.string.please_wait));
  }

  @Override
  public final void onConfirmSuccess() {
    // Skips the dialog once state is saved, when showing a fragment would throw, and when a dialog
    // with the same tag is already showing.
    if (!isStateSaved() && findFragmentByTag(CHANGE_BANK_DIALOG_TAG) == null) {
      final MessageDialogBase dialog =
          MessageDialogFragment.builder()
              .withDefaultIcon()
              .withTitle(getString(R.string.change_bank_processed_title))
              .withMessage(getString(R.string.change_bank_message_dialog))
              .withButtonText(getString(R.string.change_bank_back_button_label))
              .build();
      dialog.setButtonListener(new MessageDialogBase.ButtonClickListener() {
        @Override
        public final void onButtonClick() {
          // The flags bring the main screen to the front in a new task and clear the activities
          // above it.
          application.openMainClearTop(ChangeBankAccountActivity.this, false,
              Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                  | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
      });
      // Non-cancelable, so the button that returns to the main screen is the only way out.
      dialog.setCancelable(false);
      dialog.show(getSupportFragmentManager(), CHANGE_BANK_DIALOG_TAG);
    }
  }


  @Override
  public final void showError(int code, String message) {
    // Swaps the arguments to match the parent's showError(message, level), passing the code as the
    // level.
    showError(message, code);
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
}
