/*
 * Lets the user type a phone number without its country code and starts the one-time-code step
 * once the number is confirmed and accepted. The submit button is enabled only at 8 or more
 * characters, and submitting hands the text to PhoneNumberPresenter, which validates it and calls
 * showConfirmation. The dialog's positive button calls requestOtp, and the presenter's status
 * callbacks come back through the view methods here, either opening the OTP screen or showing a
 * message. View fields and analyticsTracker are filled from outside, so initViews must run only
 * after the layout is bound, because it creates the presenter.
 */
package kudo.mobile.sdk.phantom.onboarding.phonenumber;

import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoPhoneNumberEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.base.PhantomActivity;
import kudo.mobile.sdk.phantom.dialog.ConfirmationDialog;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.onboarding.OnboardingServiceImpl;
import kudo.mobile.sdk.phantom.onboarding.otp.StoreOtpActivity_;
import kudo.mobile.app.util.KeyboardUtils;

import org.parceler.Parcels;

/**
 * Screen where the user enters a phone number. Views and extras are bound by
 * {@link StoreInputPhoneNumberActivity_}.
 */
public class StoreInputPhoneNumberActivity extends PhantomActivity
    implements PhoneNumberContract.PhoneNumberView {

  /**
   * Package-private so StoreInputPhoneNumberActivity_ can assign them in onViewChanged; they are
   * null until the layout is set.
   */
  View rootView;
  ImageView logoView;
  KudoTextView titleView;
  KudoInputLayout inputLayout;
  KudoPhoneNumberEditText phoneEditText;
  KudoButton submitButton;
  /**
   * Raw extra read from "wrapOnboardingData"; restoreOnboardingData unwraps it into
   * onboardingData.
   */
  Parcelable savedOnboardingParcel;
  /**
   * Assigned by StoreInputPhoneNumberActivityInjector.
   */
  AnalyticsTracker analyticsTracker;

  /**
   * Created in initViews, so it is null until the views have been bound.
   */
  private PhoneNumberPresenter phoneNumberPresenter;
  private OnboardingData onboardingData;

  /**
   * Replaces onboardingData only when a parcel was supplied; otherwise the previous value, null at
   * first creation, is kept.
   */
  final void restoreOnboardingData() {
    if (savedOnboardingParcel != null) {
      onboardingData = Parcels.unwrap(savedOnboardingParcel);
    }
  }

  public final void initViews() {
    titleView.setText(getString(R.string.phone_number_title));
    logoView.setOnClickListener(this::onBackClicked);
    // Show the keyboard upon entering this page.
    final InputMethodManager imm =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Toggles the soft keyboard with SHOW_FORCED so it is open on entry without waiting for the
    // field to be tapped.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    phoneNumberPresenter = new PhoneNumberPresenter(
        this,
        OnboardingServiceImpl.getInstance(PhantomSdk.getPhantomApi(), PhantomSdk.getUserApi())
    );
    // start() calls setupListeners back on this view, so the input listeners are attached only
    // after the presenter exists.
    phoneNumberPresenter.start();
    analyticsTracker.advanceTo("Input_mobile_number");
  }

  private void onBackClicked(View view) {
    // Hides the keyboard through rootView before finishing, since it was forced open in initViews.
    KeyboardUtils.hideKeyboard(this, rootView);
    finish();
  }

  @Override
  public final void showEmptyPhoneError() {
    // Validation errors are shown inline on the input layout, while status and network errors go
    // through showMessage on rootView.
    inputLayout.setErrorEnabled(true);
    inputLayout.setError(getString(R.string.error_empty_phone_number));
  }

  @Override
  public final void showInvalidPhoneError() {
    inputLayout.setErrorEnabled(true);
    inputLayout.setError(getString(R.string.error_invalid_phone_number));
  }

  @Override
  public final void setupListeners() {
    phoneEditText.setOnFocusChangeListener(this::onFocusChanged);
    phoneEditText.setOnEditorActionListener(this::onEditorAction);
    phoneEditText.addTextChangedListener(phoneTextWatcher);
  }

  @Override
  public final void showConfirmation() {
    // The number is shown as "+62 " plus the typed text, with a space that the request and OTP
    // screen do not use.
    final ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance(
        "",
        getResources().getString(
            R.string.phone_number_confirmation,
            "+62 " + phoneEditText.getText().toString()),
        getResources().getString(R.string.confirmation_positive_button),
        getResources().getString(R.string.confirmation_negative_button)
    );
    confirmationDialog.setOnClickListener(this::onConfirmDialogResult);
    confirmationDialog.show(getSupportFragmentManager(), "confirmation");
  }

  public final void onSubmitClicked() {
    // The presenter rejects text starting with "0" or shorter than 8 characters; otherwise it asks
    // for confirmation. The analytics event is tracked whether or not the number is valid.
    phoneNumberPresenter.onPhoneNumberChanged(phoneEditText.getText().toString());
    analyticsTracker.trackDefaultState("SUBMIT_MOBILE_NUMBER");
  }

  @Override
  public final void showLoading() {
    // The cast fixes which showLoading overload of the superclass receives the message.
    super.showLoading((CharSequence) getString(R.string.loading_message));
  }

  @Override
  public final void hideLoading() {
    super.hideLoading();
  }

  @Override
  public final void showError(String message) {
    // A null or empty message from the service falls back to the general error string.
    String errorMessage = TextUtils.isEmpty(message) ? getString(R.string.error_general) : message;
    showMessage(rootView, errorMessage);
  }

  @Override
  public final void showStatusError() {
    // Reached when the presenter reports an active status or error code 7.
    showMessage(rootView, getString(R.string.error_store_status));
  }

  @Override
  public final void showInvalidNumberError() {
    // Reached when the presenter reports error code 1.
    showMessage(rootView, getString(R.string.error_number_rejected));
  }

  @Override
  public final void showNetworkError() {
    showMessageWithAction(rootView, getString(R.string.network_error_message),
        getString(R.string.network_error_action));
  }

  @Override
  public final void openOtpScreen() {
    // Passes "+62" plus the raw text and re-wraps onboardingData; finish removes this screen so
    // going back from the OTP screen does not return here.
    StoreOtpActivity_.intentBuilder(this)
        .phoneNumber("+62" + phoneEditText.getText().toString())
        .onboardingData(Parcels.wrap(onboardingData))
        .start();
    finish();
  }

  @Override
  public void onDestroy() {
    // After detachView, presenter callbacks that arrive late find no attached view and return
    // early.
    phoneNumberPresenter.detachView();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * When the field loses focus while still empty, the hint text moves into the helper line and the
   * field hint is cleared so it does not appear twice; in every other case the label is the helper
   * and the hint sits in the field.
   */
  private void onFocusChanged(View view, boolean hasFocus) {
    if (!hasFocus && TextUtils.isEmpty(phoneEditText.getText())) {
      inputLayout.setHelperText(getString(R.string.phone_number_hint));
      phoneEditText.setHint("");
    } else {
      inputLayout.setHelperText(getString(R.string.phone_number_label));
      phoneEditText.setHint(getString(R.string.phone_number_hint));
    }
  }

  private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    // Handles both a hardware Enter key and the IME Done action.
    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
        || (actionId == EditorInfo.IME_ACTION_DONE)) {
      final InputMethodManager imm =
          (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      final View focusView = getWindow().getDecorView();
      final IBinder focusToken = focusView.getWindowToken();
      // The decor view may have no window token yet, so hiding is skipped when it or the input
      // manager is null.
      if (imm != null && focusToken != null) {
        imm.hideSoftInputFromWindow(focusToken, 0);
      }
    }
    // Returning false leaves the event unconsumed, so the default editor handling still runs.
    return false;
  }

  private void onConfirmDialogResult(DialogInterface dialogInterface, int which) {
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        // The presenter builds "+62" plus this text, normalizes it and signs it with HMAC-SHA256
        // over the API key and current time before checking the user status.
        phoneNumberPresenter.requestOtp(phoneEditText.getText().toString(),
            PhantomSdk.getApiKey());
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        dialogInterface.dismiss();
        break;
      default:
        break;
    }
  }

  /**
   * The threshold matches the presenter's minimum length: 7 characters keep submit disabled and 8
   * enable it, though "08123456" is enabled yet still rejected for its leading zero.
   */
  private final TextWatcher phoneTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      if (charSequence.length() >= 8) {
        submitButton.setEnabled(true);
      } else {
        submitButton.setEnabled(false);
      }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };
}
