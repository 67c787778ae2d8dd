/*
 * Lets the user enter the one-time code sent to their phone as part of Grab onboarding. init shows
 * the normalized phone number, starts a four-minute countdown that passes the time left to
 * OtpPresenter each second, and sends every edit of the code field to the presenter. The presenter
 * calls back through the GrabVerificationView methods to show progress, errors, and the resend or
 * verified state. On success the screen closes and opens the document list with the returned
 * token. init needs the view fields and extras filled first.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.util.PhoneFormatter;
import kudo.mobile.app.util.StringUtils;

public class GrabOtpActivity extends KudoActivity implements GrabVerificationContract.GrabVerificationView {

  // Views and intent extras are bound by the generated GrabOtpActivity_.
  TextView phoneNumberTv;

  TextView countdownTv;

  View resendTv;

  EditText codeEditText;

  Button verifyButton;

  TextInputLayout codeLayout;

  View progressLayout;

  String accessToken;

  String phoneNumber;

  /**
   * Read from the intent extras; when true, init asks for a fresh code as soon as the screen
   * opens.
   */
  boolean resendOtp = false;

  OtpPresenter presenter;

  /**
   * Only one timer is kept; onOtpResent cancels it before making a new one, and onDestroy cancels
   * it.
   */
  CountDownTimer countDownTimer;

  /**
   * Called only once views and extras are bound, since every line here uses them.
   */
  final void init() {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getString(R.string.grab_otp_page));

    presenter = new OtpPresenter(this,
        OtpRepository.getInstance(KudoMobileApplication_.cancelNotifications().getUserApi()));

    // The normalized number replaces the field, so later reads see the same value that is
    // displayed.
    phoneNumber = PhoneFormatter.normalizePhoneNumber(phoneNumber);
    phoneNumberTv.setText(StringUtils.insertSeparator(phoneNumber, "-"));

    // Runs 4 × 60000 = 240000 ms and ticks every 1000 ms, so about 240 ticks before onFinish.
    countDownTimer =
        new CountDownTimer(DateUtils.MINUTE_IN_MILLIS * 4, DateUtils.SECOND_IN_MILLIS) {

          @Override
          public void onTick(long millis) {
            // Only the remaining milliseconds are passed on; this class does no formatting of its
            // own.
            presenter.showCountdown(millis);
          }

          @Override
          public void onFinish() {
            // When time runs out the countdown is hidden and the resend view is shown, whose click
            // asks the presenter for a new code.
            countdownTv.setVisibility(View.GONE);
            resendTv.setVisibility(View.VISIBLE);
          }
        };

    countDownTimer.start();

    codeEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Nothing to do here
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Nothing to do here
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Every change is sent, including the text becoming empty.
        presenter.onOtpInputChanged(editable.toString());
      }
    });

    if (this.resendOtp) {
      this.presenter.resendOtp(this.accessToken);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up navigation behaves like the back button, but the base result is still returned.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onOtpVerified(String data) {
    // The activity is closed before the next screen starts, so going back does not return here;
    // data becomes that screen's access token.
    finish();
    GrabDocumentListActivity_.intentBuilder(this).setAccessToken(data).start();
  }

  @Override
  public void showNoConnection() {
    // Messages are dropped once the activity is destroyed.
    if (!isDestroyed()) showMessage(getString(R.string.no_internet_access));
  }

  @Override
  public void showTimeout() {
    if (!isDestroyed()) showMessage(getString(R.string.connection_timeout_message));
  }

  @Override
  public void setVerifyEnabled(boolean enable) {
    this.verifyButton.setEnabled(enable);
  }

  @Override
  public void showError(String errorMessage) {
    if (!isDestroyed()) {
      // TextUtils.isEmpty covers both null and "", so either falls back to the generic error text.
      if (TextUtils.isEmpty(errorMessage)) {
        errorMessage = getString(R.string.generic_error_message);
      }
      showMessage(errorMessage);
    }
  }

  @Override
  public void setInputError(String errorMessage) {
    this.codeLayout.setError(errorMessage);
  }

  @Override
  public void setProgressVisible(boolean visibile) {
    // Progress and the verify button are shown in turn, so the button can't be tapped while a
    // request is in progress.
    this.progressLayout.setVisibility(visibile ? View.VISIBLE : View.GONE);
    this.verifyButton.setVisibility(visibile ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onOtpResent() {
    resendTv.setVisibility(View.GONE);
    countdownTv.setVisibility(View.VISIBLE);
    // The old timer is cancelled before the new one replaces it, so two timers never tick the
    // presenter at once.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    countDownTimer =
        new CountDownTimer(DateUtils.MINUTE_IN_MILLIS * 4, DateUtils.SECOND_IN_MILLIS) {

          @Override
          public void onTick(long millis) {
            presenter.showCountdown(millis);
          }

          @Override
          public void onFinish() {
            countdownTv.setVisibility(View.GONE);
            resendTv.setVisibility(View.VISIBLE);
          }
        };

    countDownTimer.start();
  }

  @Override
  public void onOtpExpired() {
    // Shown as an inline error on the code field rather than as a message.
    setInputError(getString(R.string.otp_invalid_error_message));
  }

  @Override
  public void onResendLimitReached() {
    // This goes through showError(String), so the destroyed check above applies.
    this.showError(getString(R.string.otp_max_resend_count_reach_error_message));
  }

  @Override
  public void showCountdownText(String text) {
    this.countdownTv.setText(text);
  }

  @Override
  protected void onDestroy() {
    // Cancelling stops ticks and onFinish from reaching the presenter and views after the activity
    // is gone.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }
}
