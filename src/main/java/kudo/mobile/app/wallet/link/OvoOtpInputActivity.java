/*
 * Drives the OTP screen by sending requests through the view model and rendering its two observed
 * results. The send result toggles the resend link and starts the countdown. The verify result
 * shows a loading dialog, an inline message, or ends the screen. Both requests come from
 * buildRequest, so a send carries device and location data while a verify adds the typed code. The
 * injected fields may be null, and each use of analytics, config, locationHelper and
 * locationStorage checks for that first.
 */
package kudo.mobile.app.wallet.link;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.common.preference.AppPreferences;
import kudo.mobile.app.common.preference.ContextCallback;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.OvoOtpInputBinding;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;
import kudo.mobile.app.wallet.entity.VerifyOtpResponseEntity;

/**
 * OTP step of the OVO linkage, started for a result by OvoOtpInformationActivity with the phone
 * number in "phone_number_data". The code is sent when the screen opens and again from the resend
 * link once the countdown ends. When the four digits are in, the code is verified; on success the
 * screen finishes with RESULT_OK and "key_linkage_result": 3 when the OVO PIN still has to be set
 * (with "key_pin_url"), 4 when the linkage came from the SPP migration, 5 otherwise.
 */
public class OvoOtpInputActivity extends KudoBaseActivity<OvoOtpInputBinding, OvoOtpInputViewModel> {

  /**
   * The countdown runs 60000 ms with 1000 ms ticks, and the label shows whole seconds from
   * millisUntilFinished / 1000; for example, 42500 ms shows 42.
   */
  private static final long RESEND_COUNTDOWN_MILLIS = 60000L;

  /**
   * Set by OvoOtpInputActivityMembersInjector.
   */
  AppPreferences locationStorage;
  ContextCallback locationHelper;
  WalletPreferences config;
  Navigator router;
  AnalyticsTracker analytics;

  /**
   * Read once from the intent and shown only in the disabled phone field.
   */
  private String phoneNumber;
  /**
   * The running countdown, kept so that a new countdown or onDestroy can cancel it.
   */
  private CountDownTimer resendTimer;

  @Override
  public final int getLayoutId() {
    return WalletResources.WalletLayouts.ACTIVITY_OVO_OTP_INPUT;
  }

  @Override
  public final int getBindingVariable() {
    return WalletConstants.viewModel;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar(getString(R.string.ovo_otp_input_title), false, true);

    // A missing extra leaves phoneNumber null, and setText then shows an empty field.
    phoneNumber = getIntent().getStringExtra("phone_number_data");
    getBinding().phoneInput.setText(phoneNumber);
    getBinding().phoneInput.setEnabled(false);
    // The message line stays hidden until a send or verify error shows it.
    getBinding().messageText.setVisibility(View.GONE);

    final EditText[] digits = {getBinding().otpFirstInput, getBinding().otpSecondInput,
        getBinding().otpThirdInput, getBinding().otpFourthInput};
    // Each pass declares its own final next, so every watcher keeps its own neighbour; the fourth
    // field gets null.
    for (int i = 0; i < digits.length; i++) {
      final EditText next = i + 1 < digits.length ? digits[i + 1] : null;
      digits[i].addTextChangedListener(new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override public void afterTextChanged(Editable s) {
          // One digit per field: a typed digit moves on to the next field, the last one verifies.
          if (s.length() == 1) {
            if (next != null) {
              next.requestFocus();
            } else {
              verifyCode();
            }
          }
        }
      });
    }

    getBinding().resendText.setOnClickListener(this::onResendClick);

    getViewModel().getSendResult().observe(this, this::renderSendResult);
    getViewModel().getVerifyResult().observe(this, this::renderVerifyResult);

    if (locationHelper != null) locationHelper.initialize(this);
    // This runs on every onCreate, so a recreated activity, for example after rotation, requests a
    // fresh code.
    sendCode();
    if (analytics != null) analytics.advanceTo("OVO_OTP_PAGE");
  }

  @Override
  protected void onDestroy() {
    // Cancelling stops onTick from writing to the views of a destroyed activity.
    if (resendTimer != null) resendTimer.cancel();
    if (locationHelper != null) locationHelper.clear(this);
    super.onDestroy();
  }

  private void onResendClick(View view) {
    if (analytics != null) analytics.trackStateEvent("OVO_RESEND_OTP", "OVO_OTP_PAGE");
    sendCode();
  }

  private void sendCode() {
    // Passing null skips setOtpCode, so the send request carries only device and location data.
    getViewModel().sendOtp(buildRequest(null));
  }

  private void verifyCode() {
    // An empty field shortens the joined string: fields "1", "2", "" and "4" give "124", whose
    // length is 3, so nothing is verified.
    final String code = getBinding().otpFirstInput.getText().toString()
        + getBinding().otpSecondInput.getText().toString()
        + getBinding().otpThirdInput.getText().toString()
        + getBinding().otpFourthInput.getText().toString();
    // Only a full four-digit code is sent.
    if (code.length() == 4) {
      getViewModel().verifyOtp(buildRequest(code));
    }
  }

  /**
   * Device data and the last stored coordinates, as the OVO card of the wallet menu sends them.
   */
  private OvoOtpRequestEntity buildRequest(String otpCode) {
    OvoOtpRequestEntity request = new OvoOtpRequestEntity();
    request.setDeviceId(readDeviceId());
    request.setDeviceOs("android");
    request.setDeviceModel(Build.MODEL);
    request.setDeviceManufacture(Build.MANUFACTURER);
    request.setDeviceVersion(Build.VERSION.RELEASE);
    if (locationStorage != null) {
      // Coordinates are stored as strings, and an empty or missing value leaves that coordinate
      // unset; a non-numeric string makes Double.parseDouble throw NumberFormatException.
      String latitude = locationStorage.getString("locationLatitude");
      if (latitude != null && !latitude.isEmpty()) {
        request.setLatitude(Double.parseDouble(latitude));
      }
      String longitude = locationStorage.getString("locationLongitude");
      if (longitude != null && !longitude.isEmpty()) {
        request.setLongitude(Double.parseDouble(longitude));
      }
    }
    if (otpCode != null) {
      request.setOtpCode(otpCode);
    }
    return request;
  }

  private void renderSendResult(Resource<String> resource) {
    switch (resource.status) {
      case LOADING:
        // The resend link is disabled while a send is in flight, so it can't be tapped again until
        // that send ends.
        getBinding().resendText.setEnabled(false);
        break;
      case ERROR:
        // A failed send re-enables the link at once, with no countdown, so the user can retry
        // immediately.
        getBinding().resendText.setEnabled(true);
        showMessageText(resource.message);
        break;
      case SUCCESS:
        getBinding().messageText.setVisibility(View.GONE);
        // Each successful send restarts the full countdown, even when it came from a resend.
        startResendCountdown();
        break;
    }
  }

  private void renderVerifyResult(Resource<VerifyOtpResponseEntity> resource) {
    switch (resource.status) {
      case LOADING:
        showLoading(getString(R.string.please_wait));
        break;
      case ERROR:
        hideLoading();
        showMessageText(resource.message);
        break;
      case SUCCESS:
        hideLoading();
        finishWithResult(resource.data);
        break;
    }
  }

  private void finishWithResult(VerifyOtpResponseEntity response) {
    Intent data = new Intent();
    // A null response skips the PIN branch and falls through to the migration check, and a false
    // PIN status wins over the migration flag.
    if (response != null && !response.isPinStatus()) {
      data.putExtra("key_linkage_result", 3);
      data.putExtra("key_pin_url", response.getPinUrl());
    } else if (config != null && config.isOvoLinkageFromMigration()) {
      data.putExtra("key_linkage_result", 4);
    } else {
      data.putExtra("key_linkage_result", 5);
    }
    setResult(RESULT_OK, data);
    finish();
  }

  private void showMessageText(String message) {
    // A null server message falls back to the default error string.
    getBinding().messageText.setText(message != null ? message
        : getString(WalletResources.StringResources.default_error_message));
    getBinding().messageText.setVisibility(View.VISIBLE);
  }

  /**
   * The resend link stays disabled while the countdown runs and shows the seconds left.
   */
  private void startResendCountdown() {
    // Cancelling first keeps a single timer, so two quick successful sends don't leave two timers
    // writing timerText.
    if (resendTimer != null) resendTimer.cancel();
    getBinding().resendText.setEnabled(false);
    resendTimer = new CountDownTimer(RESEND_COUNTDOWN_MILLIS, 1000L) {
      @Override public void onTick(long millisUntilFinished) {
        getBinding().timerText.setText(
            getString(R.string.ovo_otp_resend_countdown, millisUntilFinished / 1000L));
      }

      @Override public void onFinish() {
        // When the countdown ends, the label is cleared and the resend link is enabled again.
        getBinding().timerText.setText("");
        getBinding().resendText.setEnabled(true);
      }
    }.start();
  }

  /**
   * Returns an empty string if reading ANDROID_ID throws StackOverflowError, as the wallet menu
   * does.
   */
  private String readDeviceId() {
    String deviceId = "";
    try {
      deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    } catch (StackOverflowError e) {
      CrashReporter.logError(e);
    }
    return deviceId;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow closes the screen without setting a result, so the caller receives
    // RESULT_CANCELED.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
