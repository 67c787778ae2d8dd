/*
 * Screen where the user chooses how to cash out: to a bank account or to the Kudo balance.
 * setupViews creates the AgreementPresenter, wires the two radio buttons and two text watchers,
 * and loads the current agreement. The view method showAgreementDialog fills the form from an
 * agreement. showAgreementStatus asks for confirmation and opens the OTP screen on the positive
 * button. The bankSelected flag and the three filled flags are shared by the listeners, watchers
 * and submit. Together they decide whether the next button is highlighted or dimmed, and whether
 * submit sends anything.
 */
package kudo.mobile.app.wallet.linkage;

import android.content.DialogInterface;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.HashMap;
import java.util.Map;

import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.SettingsStore;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;

public class WalletCashoutChooseActivity extends KudoActivity implements AgreementContract.AgreementView {

  /**
   * Created in setupViews only when null, so a presenter set earlier is kept.
   */
  AgreementPresenter presenter;

  KudoEditText bankNameInput;
  KudoEditText bankNumberInput;
  KudoEditText bankOwnerInput;
  KudoButton nextButton;

  RadioButton bankRadio;
  RadioButton kudoRadio;

  LinearLayout bankContainer;
  KudoTextView bankNameLabel;
  KudoTextView bankNumberLabel;
  KudoTextView bankOwnerLabel;

  KudoTextView cashoutOptionLabel;
  RadioGroup cashoutOptionGroup;

  /**
   * Code of the chosen bank; it is set from the agreement or from a bank list pick and sent to
   * confirmAgreement next to the typed fields.
   */
  String bankCode;

  /**
   * True while the bank option is chosen; only then must all bank fields hold text before submit
   * goes on.
   */
  boolean bankSelected;

  /**
   * Each filled flag records whether a bank field holds text. The watchers below keep owner and
   * number up to date; the name has no watcher and is only set from the agreement or from a bank
   * list pick.
   */
  boolean nameFilled;
  boolean numberFilled;
  boolean ownerFilled;

  /**
   * Must run after the views are bound and application is set, since it dereferences both.
   */
  protected final void setupViews() {

    if (presenter == null) {
      presenter = new AgreementPresenter(this, SettingsStore.getInstance(application.getSettingsStore()));
    }

    // Remove elevation
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setElevation(0);
    }

    // Set action bar title
    showActionBarTitle(getResources().getString(R.string.wallet_cash_out_action_bar), false, true);

    // Checking bank shows the fields and colours the button by the filled flags; unchecking hides
    // them and highlights the button, because the Kudo option needs no bank data.
    bankRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (b) {
          bankSelected = true;
          showBankFields();
          updateSubmitButton();
        } else {
          bankSelected = false;
          hideBankFields();
          highlightNextButton();
        }

      }
    });

    // Mirrors the bank listener: checking Kudo hides the bank fields, and unchecking it is treated
    // as choosing the bank, with the button coloured by the filled flags.
    kudoRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
          bankSelected = false;
          highlightNextButton();
          hideBankFields();
        } else {
          bankSelected = true;
          showBankFields();
          if (nameFilled && ownerFilled && numberFilled) {
            highlightNextButton();
          } else {
            dimNextButton();
          }
        }
      }
    });

    // The watchers are attached only after loadAgreement; showAgreementDialog sets the filled
    // flags itself rather than relying on them.
    presenter.loadAgreement();
    bankOwnerInput.addTextChangedListener(new BankOwnerWatcher());
    bankNumberInput.addTextChangedListener(new BankNumberWatcher());
  }

  /**
   * Highlights only when all three fields hold text; for example, name and owner set with an empty
   * number gives the grey button.
   */
  private void updateSubmitButton() {
    if (nameFilled && ownerFilled && numberFilled) {
      highlightNextButton();
    } else {
      dimNextButton();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home arrow goes through the cancel confirmation instead of closing the screen directly.
    switch (item.getItemId()) {
      case android.R.id.home:
        confirmCancel();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onBackPressed() {
    // Back does not close the screen directly; it asks the same confirmation as the home arrow.
    confirmCancel();
  }

  /**
   * The colour changes do not disable the next button, so this method checks the fields again
   * before sending.
   */
  public void submit() {

    Map<String, Object> dataParam = new HashMap<>();

    if (bankSelected) {
      dataParam.put("cashout_option", "Bank");
    } else {
      dataParam.put("cashout_option", "Kudo");
    }

    // The event is tracked before the check below, so it is sent even when submission stops for
    // missing bank fields.
    application.getAnalyticsTracker()
        .trackStateMap("OA_SUBMIT_BANK_INFORMATION", "OA_LINKAGE_BANK", dataParam);

    if (bankSelected && (!nameFilled || !ownerFilled || !numberFilled)) {
      return;
    }

    if (bankSelected) {
      presenter.confirmAgreement(bankSelected, bankNameInput.getText().toString(), bankCode, bankOwnerInput.getText().toString(),
          bankNumberInput.getText().toString());
    } else {
      // For the Kudo option, empty strings are sent in place of every bank detail.
      presenter.confirmAgreement(bankSelected, "", "", "", "");
    }
  }

  /**
   * Kept so that onPause removes the exact handler that onResume added.
   */
  VariablesChangedCallback variablesCallback;

  @Override
  protected void onResume() {
    super.onResume();
    // On each variables change, sShowSaldoKudo shows or hides the option group and its label, and
    // the bank option is checked, which also runs the bank listener and shows the bank fields.
    variablesCallback = new VariablesChangedCallback() {
      @Override public void variablesChanged() {
        cashoutOptionGroup.setVisibility(
            KudoLeanplumVariables.sShowSaldoKudo ? View.VISIBLE : View.GONE);
        cashoutOptionLabel.setVisibility(
            KudoLeanplumVariables.sShowSaldoKudo ? View.VISIBLE : View.GONE);
        bankRadio.setChecked(true);
      }
    };
    Leanplum.addVariablesChangedHandler(variablesCallback);
  }

  @Override protected void onPause() {
    super.onPause();
    // Removal pairs with the add in onResume, so a new handler is made on each resume and dropped
    // on each pause.
    Leanplum.removeVariablesChangedHandler(variablesCallback);
    variablesCallback = null;
  }

  public void highlightNextButton() {
    nextButton.setBackgroundColor(getResources().getColor(R.color.grab_background));
  }

  public void dimNextButton() {
    nextButton.setBackgroundColor(getResources().getColor(R.color.btn_grey));
  }

  /**
   * Fills the form from an existing agreement. setText fires any watchers already attached, but
   * the filled flags are set here explicitly so they match the given values.
   */
  @Override
  public void showAgreementDialog(boolean isLinked, final String bankName, String bankCode, final String bankOwnerName, final String bankAccountNumber) {
    bankSelected = isLinked;
    bankNameInput.setText(bankName);
    this.bankCode = bankCode;
    bankOwnerInput.setText(bankOwnerName);
    bankNumberInput.setText(bankAccountNumber);
    if (bankSelected) {
      nameFilled = !TextUtils.isEmpty(bankName);
      ownerFilled = !TextUtils.isEmpty(bankOwnerName);
      numberFilled = !TextUtils.isEmpty(bankAccountNumber);
      // Checking the radio also runs its listener, which colours the button; updateSubmitButton
      // then applies the final state from the flags set just above.
      bankRadio.setChecked(true);
      updateSubmitButton();
    } else {
      // The Kudo option only needs a highlighted button; the given bank text stays in the hidden
      // fields.
      kudoRadio.setChecked(true);
      highlightNextButton();
    }
  }

  public void showBankFields() {
    bankContainer.setVisibility(View.VISIBLE);
  }

  public void hideBankFields() {
    bankContainer.setVisibility(View.GONE);
  }

  /**
   * Keeps ownerFilled in step with the owner field and recolours the button. The button is
   * highlighted when all bank fields hold text or the Kudo option is chosen.
   */
  final class BankOwnerWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

      if (TextUtils.isEmpty(s)) {

        ownerFilled = false;

      } else {
        ownerFilled = true;
        // Example: with name and number filled, typing an owner highlights the button; with the
        // name empty and bank chosen, control falls through to dim it.
        if (nameFilled && numberFilled) {
          highlightNextButton();
          return;
        } else if (!bankSelected) {
          highlightNextButton();
          return;
        }
      }

      dimNextButton();

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Do nothing
    }
  }

  /**
   * Applies the same rules as the owner watcher to the account number and numberFilled.
   */
  final class BankNumberWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

      if (TextUtils.isEmpty(s)) {

        numberFilled = false;

      } else {
        numberFilled = true;
        if (nameFilled && ownerFilled) {
          highlightNextButton();
          return;
        } else if (!bankSelected) {
          highlightNextButton();
          return;
        }
      }

      dimNextButton();

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Do nothing
    }
  }

  private void confirmCancel() {
    ConfirmDialogFragment dialog = showStyledAlertDialog(null,
        getResources().getString(R.string.wallet_dialog_cancel_question),
        getResources().getString(R.string.wallet_dialog_cancel_negative),
        getResources().getString(R.string.wallet_dialog_cancel_positive),
        R.style.AppTheme_Kudo_Dialog_Alert_Grabpay, "cash_out_verify_dialog");

    // The click listener is attached only when the dialog was created.
    if (dialog != null) {
      dialog.setClickListener((official, which) -> handleCancel(official, which));
    }
  }

  private void handleCancel(DialogInterface dialog, int which) {

    // The negative button opens the campaign; the dialog is dismissed whichever button was
    // pressed.
    if (which == DialogInterface.BUTTON_NEGATIVE) {

      application.openCampaign(this);

    }

    dismissDialog(dialog);
  }

  @Override
  public void showAgreementStatus(boolean isLinked, String bankName, String bankAccount, String bankAccountName) {


    // Builds an HTML message: the question, then the bold bank name, account and owner when
    // linked, or the bold Kudo balance label otherwise. Example: linked with bank B, account 123
    // and owner N yields the question followed by bold B, bold 123 and bold a.n N, then a question
    // mark.
    String verificationQuestion = getResources().getString(R.string.cash_out_verify_message) + " ";

    String bankAccountString = "<b>" + bankAccount + "</b> ";
    String bankNameString = "<b>" + bankName + "</b> ";
    String bankOwnerNameString = "<b> a.n " + bankAccountName + "</b>";
    String saldoKudoName = "<b>" + getResources().getString(R.string.saldo_kudo) + "</b>";

    String dialogMessage;
    if (isLinked) {
       dialogMessage = verificationQuestion + bankNameString + " " + bankAccountString + " " + bankOwnerNameString + "?";
    } else {
      dialogMessage = verificationQuestion + saldoKudoName + "?";
    }

    // Html.fromHtml turns the bold tags into styled text for the dialog body.
    ConfirmDialogFragment dialog = showStyledAlertDialog(
        getResources().getString(R.string.wallet_confirmation),
        Html.fromHtml(dialogMessage),
        getResources().getString(R.string.wallet_bank_ok),
        getResources().getString(R.string.wallet_bank_cancel),
        R.style.AppTheme_Kudo_Dialog_Alert_Grabpay,
        "cash_out_verify_dialog");
    if (dialog != null) {
      dialog.setClickListener(new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface official, int which) {
          // Only the positive button continues to the OTP screen; no other button starts anything
          // here.
          if (which == DialogInterface.BUTTON_POSITIVE) {
            WalletOtpActivity_.intent(WalletCashoutChooseActivity.this).start();
          }
        }
      });
    }
  }

}
