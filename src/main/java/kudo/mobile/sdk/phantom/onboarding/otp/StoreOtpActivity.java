/*
 * Runs the OTP entry screen of store onboarding as the passive view of StoreOtpPresenter. Once
 * views are bound, it normalizes the phone number from the extra and hands it to the presenter,
 * which installs the text watcher and requests a code. The presenter then drives the countdown,
 * resend link, progress dialog and error messages through the view methods here. A CountDownTimer
 * owned by the activity sends its ticks back to the presenter, and a flag carries a finish that
 * happens while paused over to onResume. When a code is verified, the agent phone number is
 * written into the onboarding data, which travels on to the instruction screen.
 */
package kudo.mobile.sdk.phantom.onboarding.otp;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import javax.inject.Inject;

import kudo.mobile.app.BuildConfig;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.base.PhantomActivity;
import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.env.EnvironmentType;
import kudo.mobile.sdk.phantom.onboarding.OnboardingServiceImpl;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionActivity_;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionPresenter;
import kudo.mobile.sdk.phantom.util.PhoneFormatter;
import kudo.mobile.sdk.phantom.util.PhoneNumberSeparator;
import kudo.mobile.sdk.phantom.webkit.WebViewActivity_;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.parceler.Parcels;

@EActivity(resName = "phantom_activity_otp")
public class StoreOtpActivity extends PhantomActivity implements StoreOtpContract.StoreOtpView {

  @ViewById(resName = "layout_activity_otp") View rootView;
  @ViewById(resName = "imageview_activity_otp_logo") ImageView logoView;
  @ViewById(resName = "textview_activity_otp_title") KudoTextView titleView;
  @ViewById(resName = "textview_activity_otp_subtitle") KudoTextView subtitleView;
  @ViewById(resName = "kudoinputlayout_activity_otp") KudoInputLayout otpInputLayout;
  @ViewById(resName = "edittext_activity_otp") KudoEditText otpEditText;
  @ViewById(resName = "textview_activity_otp_time") KudoTextView countdownView;
  @ViewById(resName = "button_activity_otp") KudoButton submitButton;
  @ViewById(resName = "textview_activity_otp_resend") View resendView;
  @Inject AnalyticsTracker analyticsTracker;
  /**
   * Not injected: the StoreOtpActivity_ subclass assigns it in onCreate before any view is bound,
   * so it is set by the time the help link can be clicked.
   */
  AppPreferences featureConfig;
  private CountDownTimer countDownTimer;
  /**
   * Set when the timer finishes while the activity is paused; onResume clears it and replays the
   * finish, so the resend link is not lost.
   */
  private boolean countdownFinishedWhilePaused;
  private StoreOtpPresenter presenter;

  @Extra String phoneNumber;
  /**
   * A Parcels-wrapped OnboardingData under the key wrapOnboardingData, unwrapped into
   * onboardingData right after the extras are read.
   */
  @Extra("wrapOnboardingData") Parcelable savedOnboardingParcel;
  private OnboardingData onboardingData;

  /**
   * Runs after each read of the extras, including after setIntent. With no parcel, onboardingData
   * keeps its prior value, which is null on first creation.
   */
  @AfterExtras final void restoreOnboardingData() {
    if (savedOnboardingParcel != null) {
      onboardingData = Parcels.unwrap(savedOnboardingParcel);
    }
  }


  /**
   * Runs once the layout's views are bound. The presenter must exist before setPhoneNumber,
   * because that call immediately asks this view for a text watcher and triggers the first OTP
   * request.
   */
  @AfterViews public void initViews() {
    titleView.setText(getString(R.string.phantom_otp_title));
    logoView.setOnClickListener(view -> this.onBackClicked(view));

    presenter = new StoreOtpPresenter(this,
        OnboardingServiceImpl.getInstance(PhantomSdk.getPhantomApi(), PhantomSdk.getUserApi()));

    // The number is normalized and stripped of spaces before it reaches the presenter. The
    // requested OTP, the hash input during verification and the number later saved into onboarding
    // data therefore all use the same compact form.
    phoneNumber = PhoneFormatter.normalizePhoneNumber(phoneNumber).replaceAll(" ", "");
    presenter.setPhoneNumber(phoneNumber);

    // Only the subtitle shows the number with dash separators; the stored and sent value stays
    // compact.
    subtitleView.setText(
        getString(R.string.phantom_otp_subtitle, PhoneNumberSeparator.format(phoneNumber, "-")));

    analyticsTracker.advanceTo("Input_OTP");
  }

  private void onBackClicked(final View view) {
    finish();
  }

  /**
   * Builds the help page address from the environment. The production-server flag on with a build
   * type containing release gives production, the flag on otherwise gives staging, and the flag
   * off gives development. The chosen base URL is prefixed to the help path, and the result is
   * passed through PhantomSdk.onRuntimeHost before it opens in the web view.
   */
  @Click(resName = "textview_activity_otp_help") void onHelpClicked() {
    String helpUrl = getString(R.string.phantom_otp_help_path);
    EnvironmentType environmentType;
    if (featureConfig.isUsingProductionServer().get()) {
      if (BuildConfig.BUILD_TYPE.contains("release")) {
        environmentType = EnvironmentType.PRODUCTION;
      } else {
        environmentType = EnvironmentType.STAGING;
      }
    } else {
      environmentType = EnvironmentType.DEVELOPMENT;
    }

    // Prefix the help path with the base URL of the active environment
    switch (environmentType) {
      case PRODUCTION:
        helpUrl = getString(R.string.phantom_base_url_production) + helpUrl;
        break;
      case STAGING:
        helpUrl = getString(R.string.phantom_base_url_staging) + helpUrl;
        break;
      case DEVELOPMENT:
        helpUrl = getString(R.string.phantom_base_url_development) + helpUrl;
        break;
      default:
        break;
    }
    helpUrl = PhantomSdk.onRuntimeHost(helpUrl);

    WebViewActivity_.intentBuilder(this)
        .pageTitle(getString(R.string.phantom_otp_help_title))
        .pageUrl(helpUrl)
        .start();
  }

  /**
   * Called by the presenter from setPhoneNumber. Every edit forwards the full current text, so the
   * presenter can store the code and update the submit button.
   */
  @Override public final void addOtpTextWatcher() {
    otpEditText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        presenter.onOtpInputChanged(editable.toString());
      }
    });
  }

  @Override public void setSubmitEnabled(boolean enable) {
    submitButton.setEnabled(enable);
  }

  /**
   * 60 seconds, one tick per second. Ticks are dropped while the activity is paused; a finish that
   * lands then is replayed in onResume so the resend link still shows.
   */
  private CountDownTimer createCountdownTimer() {
    return new CountDownTimer(60000, 1000) {
      @Override public void onTick(long millis) {
        // A tick that arrives while paused is skipped, not queued; the first tick after resuming
        // shows the time then remaining.
        if (isPaused()) {
          return;
        }
        presenter.updateCountdown(millis);
      }

      @Override public void onFinish() {
        if (isPaused()) {
          countdownFinishedWhilePaused = true;
          return;
        }
        presenter.onCountdownFinished();
      }
    };
  }

  @Override public void showResendButton() {
    countdownView.setVisibility(View.GONE);
    resendView.setVisibility(View.VISIBLE);
  }

  /**
   * Called by the presenter after each successful OTP fetch; starts a fresh 60-second timer.
   */
  @Override public void startCountdown() {
    countDownTimer = createCountdownTimer();
    countDownTimer.start();
  }

  /**
   * Used for a permitted resend: hides the resend link, shows the countdown again, requests a new
   * code and starts a new timer.
   */
  @Override public void restartCountdown() {
    resendView.setVisibility(View.INVISIBLE);
    countdownView.setVisibility(View.VISIBLE);
    presenter.requestOtp();
    countDownTimer = createCountdownTimer();
    countDownTimer.start();
  }

  @Override public void setCountdownText(String countdownText) {
    countdownView.setText(countdownText);
  }

  /**
   * The presenter decides whether another resend is allowed; the tracking event is sent either
   * way.
   */
  @Click(resName = "textview_activity_otp_resend") public void onResendClicked() {
    presenter.onResendRequested();

    analyticsTracker.trackDefaultState("Submit_INPUT_OTP");
  }

  /**
   * Errors raised while paused are dropped, not queued. A null or empty message falls back to the
   * common error text.
   */
  @Override public void showError(String message) {
    boolean isActivityPaused = isPaused();

    if (isActivityPaused) return;

    message = TextUtils.isEmpty(message) ? getString(R.string.phantom_common_error) : message;
    showContentSnackbar(message);
  }

  @Click(resName = "button_activity_otp") public void onSubmitClicked() {
    presenter.verifyOtp();
  }

  /**
   * Called by the presenter when submit is pressed with an empty code. It marks the input layout
   * with an error and shakes the submit button.
   */
  @Override public void showLoading() {
    showInputError(getString(R.string.phantom_otp_input_error));
    final Animation otpShake =
        AnimationUtils.loadAnimation(StoreOtpActivity.this, R.anim.phantom_shake);
    submitButton.startAnimation(otpShake);
  }

  @Override public void showProgress() {
    super.showLoading(getString(R.string.phantom_onboarding_loading));
  }

  @Override public void hideProgress() {
    super.hideLoading();
  }

  @Override public void showInputError(final String errorMessage) {
    otpInputLayout.setError(errorMessage);
  }

  /**
   * Writes the normalized number into the onboarding data unwrapped from the extra.
   * openInstructionScreen then wraps that same object for the next screen.
   */
  @Override public void saveAgentPhoneNumber() {
    onboardingData.setPhoneNumberAgent(phoneNumber);
  }

  /**
   * Opens the instruction screen at its introduction step with CLEAR_TOP, then finishes this
   * activity so that back does not return to OTP entry.
   */
  @Override public void openInstructionScreen() {
    StoreInstructionActivity_.intentBuilder(StoreOtpActivity.this)
        .withState(StoreInstructionPresenter.Step.INTRODUCTION.getCode())
        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .withOnboardingData(Parcels.wrap(onboardingData))
        .start();
    finish();
  }

  /**
   * Goes through showError, so it is also suppressed while paused.
   */
  @Override public void showRetryLimitError() {
    showError(getString(R.string.phantom_otp_retry_limit_error));
  }

  @Override public void showOtpMismatch() {
    showMessage(rootView, getString(R.string.phantom_otp_invalid_code_error));
  }

  @Override public void showOtpExpired() {
    showMessage(rootView, getString(R.string.phantom_otp_code_expired_error));
  }

  @Override public void showOtpLocked() {
    showMessage(rootView, getString(R.string.phantom_otp_locked_error));
  }

  @Override public void showTooManyAttempts() {
    showMessage(rootView, getString(R.string.phantom_otp_too_many_attempts_error));
  }

  @Override public void showOtpUnavailable() {
    showMessage(rootView, getString(R.string.phantom_otp_expired_error));
  }

  /**
   * Replays a countdown finish that was missed during the pause, so the resend link appears.
   */
  @Override protected void onResume() {
    super.onResume();
    if (countdownFinishedWhilePaused) {
      countdownFinishedWhilePaused = false;
      presenter.onCountdownFinished();
    }
  }

  /**
   * Cancelling the timer stops ticks reaching the presenter, and detaching the view makes pending
   * network callbacks return early.
   */
  @Override protected void onDestroy() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    presenter.detachView();
    super.onDestroy();
  }
}
