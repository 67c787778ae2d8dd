/*
 * Screen where the user enters an OTP sent to a phone number; the number, submission id and
 * back-confirmation flag come from receiveArguments, and onCreate needs the number, so arguments
 * must arrive first. It highlights the number in the description, sends verify and resend requests
 * through the view model, and reacts to each returned resource by showing loading, an error or the
 * next screen. A successful resend hides the resend footer and starts the view model's countdown,
 * whose ticks fill the info text and whose finish brings the footer back. A successful
 * verification opens the long-form menu with the submission id and closes this screen.
 */
package kudo.mobile.sdk.dss.onboarding.otp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.ConfirmDialogFragment;
import kudo.mobile.base.ArgumentsReceiver;
import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.base.DssBaseActivity;
import kudo.mobile.sdk.dss.databinding.OtpBinding;
import kudo.mobile.sdk.dss.entity.ResendOtpRequest;
import kudo.mobile.sdk.dss.entity.VerifyOtpRequest;
import kudo.mobile.sdk.dss.onboarding.ongoing.LongFormMenuActivity;

public class VerificationOtpActivity extends DssBaseActivity<OtpBinding, VerificationOtpViewModel>
    implements ArgumentsReceiver {

  /**
   * Intent extra keys read in receiveArguments; the submission id key is reused when starting the
   * long-form menu.
   */
  private static final String EXTRA_PHONE_NUMBER = "extra_phone_number";
  private static final String EXTRA_SUBMISSION_ID = "extra_submission_id";
  private static final String EXTRA_BACK_CONFIRMATION = "extra_back_confirmation";

  String phoneNumber;

  String submissionId;

  /**
   * When true, both back and the home button ask for confirmation before leaving.
   */
  boolean backConfirmation;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setActionBarTitle(getString(DssResources.DssStrings.title_verification_otp));

    getBinding().setActivity(this);

    // Both observers follow this activity's lifecycle; the timer itself only starts after a
    // successful resend.
    getViewModel().getTimerFinished()
        .observe(this, this::onTimerFinished);

    getViewModel().getTimerText()
        .observe(this, this::setTimerText);

    String descriptionText =
        String.format(Locale.getDefault(), getString(DssResources.DssStrings.otp_description_format), phoneNumber);
    // Offset of the number inside the formatted text; the three spans below bold it, enlarge it by
    // 10% and colour exactly that range.
    int phoneNumberOffset = descriptionText.indexOf(phoneNumber);

    SpannableString spannableText = new SpannableString(descriptionText);
    spannableText.setSpan(new StyleSpan(Typeface.BOLD), phoneNumberOffset,
        phoneNumberOffset + phoneNumber.length(), 0);
    spannableText.setSpan(new RelativeSizeSpan(1.1f), phoneNumberOffset,
        phoneNumberOffset + phoneNumber.length(),
        0);
    spannableText.setSpan(
        new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), DssResources.Colors.phone_number_highlight)),
        phoneNumberOffset, phoneNumberOffset + phoneNumber.length(),
        0);

    getBinding().titleText.setText(spannableText);

    // Resend is offered right away: footer shown, countdown text hidden.
    setResendEnabled(true);
  }

  /**
   * The Boolean is ignored; any finish re-enables resending.
   */
  private void onTimerFinished(Boolean isFinished) {
    setResendEnabled(true);
  }

  @Override public final int getBindingVariable() {
    return BR.viewModel;
  }

  @Override public final int getLayoutId() {
    return DssResources.Layout2.activity_verification_otp;
  }

  @Override public final void receiveArguments(Bundle extras) {
    phoneNumber = extras.getString(EXTRA_PHONE_NUMBER);
    submissionId = extras.getString(EXTRA_SUBMISSION_ID);
    backConfirmation = extras.getBoolean(EXTRA_BACK_CONFIRMATION, false);
  }

  /**
   * Switches between the countdown text and the resend footer; enabled hides the countdown.
   */
  private void setResendEnabled(boolean enabled) {
    getBinding().infoText.setVisibility(enabled ? View.GONE : View.VISIBLE);
    getBinding().footerText.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  /**
   * Focusable flags are set before requestFocus so a tap on the pin area focuses the OTP field and
   * then opens the keyboard on it.
   */
  public void onClickLayoutPin(View root) {
    if (getBinding().otpEdit != null) {
      getBinding().otpEdit.setFocusable(true);
      getBinding().otpEdit.setFocusableInTouchMode(true);
      getBinding().otpEdit.requestFocus();
    }
    if (getBinding().otpEdit != null) {
      InputMethodManager imm =
          (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(getBinding().otpEdit, 0);
    }
  }

  /**
   * LOADING shows a message, SUCCESS switches to the countdown and starts the timer, ERROR shows
   * the message and leaves the resend footer as it was.
   */
  private void handleResendResult(Resource<String> result) {
    switch (result.status) {
      case SUCCESS:
        hideLoading();
        setResendEnabled(false);
        getViewModel().startTimer();
        break;
      case LOADING:
        showLoadingWithMessage(getString(DssResources.DssStrings.loading_resend_otp));
        break;
      case ERROR:
        hideLoading();
        showMessage(result.message);
        break;
    }
  }

  private void handleVerifyResult(Resource<String> result) {
    switch (result.status) {
      case SUCCESS:
        hideLoading();
        Intent intent = new Intent(this, LongFormMenuActivity.class);
        intent.putExtra(EXTRA_SUBMISSION_ID, submissionId);
        startActivity(intent);
        // Finishing removes this screen, so going back from the menu does not return to OTP entry.
        finish();
        break;
      case LOADING:
        showLoadingWithMessage(getString(DssResources.DssStrings.loading_verify_otp));
        break;
      case ERROR:
        hideLoading();
        showMessage(result.message);
        // Clears the entered code so a new one can be typed.
        getBinding().otpEdit.setText("");
        break;
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Home goes through onBackPressed so it gets the same confirmation; the super call still runs
    // afterwards.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    if (backConfirmation) {
      ConfirmDialogFragment.newInstance(getString(DssResources.DssStrings.exit_confirmation_title),
          getString(DssResources.DssStrings.exit_confirmation_message),
          getString(DssResources.DssStrings.exit_confirmation_positive),
          getString(DssResources.DssStrings.exit_confirmation_negative),
          DssResources.Themes.dialog_theme,
          this::onExitDialogClicked)
          .show(getSupportFragmentManager(), "dialog");
    } else {
      super.onBackPressed();
    }
  }

  /**
   * The negative button leaves the screen, the positive one only closes the dialog; the dialog is
   * dismissed in both cases.
   */
  private void onExitDialogClicked(DialogInterface d, int which) {
    if (which == DialogInterface.BUTTON_NEGATIVE) {
      finish();
    }

    d.dismiss();
  }

  /**
   * Each tap starts a new request with its own observer; results go to handleResendResult.
   */
  public void onClickResendOtp(View root) {
    getViewModel().resendOtp(new ResendOtpRequest(submissionId))
        .observe(this, this::handleResendResult);
  }

  /**
   * Sends the current OTP field text together with the submission id; results go to
   * handleVerifyResult.
   */
  public final void submitOtp() {
    getViewModel().verifyOtp(
        new VerifyOtpRequest(submissionId, getBinding().otpEdit.getText().toString()))
        .observe(this, this::handleVerifyResult);
  }

  private void setTimerText(String text) {
    getBinding().infoText.setText(text);
  }

}
