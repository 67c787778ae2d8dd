/*
 * Shows a password-only login screen for an account whose email or phone arrives with the
 * launching intent rather than being typed. The activity is the view for LoginExtendPresenter.
 * initPresenter creates the presenter and calls start, which fills the email field, attaches the
 * password watcher and sets the button state. submitLogin then hands the stored emailPhone, the
 * typed password, the main handler and both preference stores to presenter.login. The presenter
 * answers through the show, hide and finish methods here. The view fields stay null until
 * LoginExtendActivity_ binds them, so initPresenter must not run before that binding.
 */
package kudo.mobile.app.onboarding.login.extend;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leanplum.Leanplum;

import java.util.HashMap;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.onboarding.login.BaseLoginActivity;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.app.util.SessionHelper;
import kudo.mobile.app.util.TopicUtils;

public class LoginExtendActivity extends BaseLoginActivity implements LoginExtendContract.View2 {

  LinearLayout formContainer;

  TextInputLayout emailPhoneLayout;

  TextInputLayout passwordLayout;

  EditText passwordField;

  ProgressBar loadingBar;

  Button loginButton;

  ImageView passwordToggle;

  TextView messageTitle;

  /**
   * Set from the emailPhone intent extra by LoginExtendActivity_. submitLogin sends this value,
   * not the text in emailPhoneLayout, so editing that field does not change which account is
   * logged in.
   */
  String emailPhone;

  /**
   * Stays null until initPresenter runs. Clicks that reach submitLogin or togglePasswordVisibility
   * before then would dereference null.
   */
  private LoginExtendContract.Presenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only turns on the Up arrow here; the title is set later in initPresenter, once the presenter
    // exists.
    setupActionBar();
  }

  /**
   * Called from LoginExtendActivity_.onViewChanged after every view field is assigned. This order
   * is required because start immediately calls fillEmailPhone, addPasswordWatcher, hideLoading
   * and disableLoginButton, and each of those touches a view field.
   */
  final void initPresenter() {
    presenter = new LoginExtendPresenter(this);
    presenter.start();

    final ActionBar actionBar = setupActionBar();
    if (null != actionBar) {
      actionBar.setTitle("Login");
    }
  }

  /**
   * Returns null when the activity has no support action bar, so every caller checks before using
   * the result.
   */
  private ActionBar setupActionBar() {
    final ActionBar actionBar = getSupportActionBar();
    if (null != actionBar) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    return actionBar;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Passes true while the screen is in the foreground; onPause makes the matching call with
    // false.
    SessionHelper.syncRememberedCredentials(KudoMobileApplication_.cancelNotifications(), true);
  }

  @Override
  protected void onPause() {
    super.onPause();
    SessionHelper.syncRememberedCredentials(KudoMobileApplication_.cancelNotifications(), false);
  }

  @Override
  public final void fillEmailPhone() {
    // The email/phone field is filled from the extra, and focus goes to the password because that
    // is the only input the user is expected to give.
    emailPhoneLayout.getEditText().setText(emailPhone);
    passwordLayout.getEditText().requestFocus();
  }

  final void submitLogin() {
    final Editable password = passwordField.getText();
    final PausableHandler mainHandler = getMainHandler();
    final AppPrefs settingsStore = application.getSettingsStore();
    final RegistrationPrefs dataStore = application.getDataStore();
    application.getAccountStore();
    // The raw Editable is passed on without conversion. The presenter does the length checks and
    // hashing, so no validation happens in the activity.
    presenter.login(emailPhone, password, mainHandler, settingsStore, dataStore);
  }

  @Override
  public final void addPasswordWatcher() {
    passwordField.addTextChangedListener(new TextWatcher() {
      @Override
      public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skips callbacks for which allZero reports true for start, before and count; every other
        // change re-evaluates the button.
        if (!allZero(start, before, count)) {
          // This matches the presenter's rule that rejects any length of 4 or less. For example, 4
          // characters leave the button greyed out, and typing a 5th enables it and clears the
          // password error.
          if (s.length() > 4) {
            passwordLayout.setErrorEnabled(false);

            loginButton.setEnabled(true);
            loginButton.setTextColor(
                ContextCompat.getColor(LoginExtendActivity.this, R.color.white));
          } else {
            loginButton.setEnabled(false);
            loginButton.setTextColor(
                ContextCompat.getColor(LoginExtendActivity.this, R.color.black_opacity_38));
          }
        }
      }

      @Override
      public final void afterTextChanged(Editable s) {

      }
    });
  }

  @Override
  public final void disableLoginButton() {
    loginButton.setEnabled(false);
    loginButton.setTextColor(
        ContextCompat.getColor(LoginExtendActivity.this, R.color.black_opacity_38));
  }

  @Override
  public final void showFormMessage(String message) {
    Snackbar.make(formContainer, message, Snackbar.LENGTH_SHORT).show();
  }

  @Override
  public final void showPasswordError(int errorType) {
    // errorType 0 is what the presenter sends for an empty password and shows the required-field
    // text. Every other value, such as the 1 sent for a password too short, shows the generic
    // login-failure text.
    passwordLayout.setErrorEnabled(true);

    switch (errorType) {
      case 0:
        passwordLayout.setError(passwordLayout.getContext().getString(R.string.required_field));
        break;
      default:
        passwordLayout.setError(
            passwordLayout.getContext().getString(R.string.login_fail_message));
        break;
    }

    // The invalid styling is applied only when the bound layout is a KudoInputLayout; a plain
    // TextInputLayout just shows the error text.
    if (passwordLayout instanceof KudoInputLayout) {
      ((KudoInputLayout) passwordLayout).setValid(false);
    }
  }

  @Override
  public final void showPassword() {
    // Switches the field to the masked password variation and shows the open-eye icon;
    // togglePasswordVisibility reaches this when the field is currently unmasked.
    passwordField.setInputType(
        InputType.TYPE_CLASS_TEXT
            | InputType.TYPE_TEXT_VARIATION_PASSWORD);

    setPasswordVisible(true);
  }

  @Override
  public final void hidePassword() {
    // Switches the field to the visible-password variation, which shows plain text, and shows the
    // crossed-eye icon.
    passwordField.setInputType(
        InputType.TYPE_CLASS_TEXT
            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

    setPasswordVisible(false);
  }

  private void setPasswordVisible(boolean showPassword) {
    if (showPassword) {
      passwordToggle.setImageResource(R.drawable.ic_visibility_grey_600_24dp);
    } else {
      passwordToggle.setImageResource(R.drawable.ic_visibility_off_grey_600_24dp);
    }
  }

  @Override
  public final void showErrorMessage(int error) {
    // Takes a string resource id. It also calls hideLoading, so every error sent this way restores
    // and re-enables the login button.
    passwordLayout.setErrorEnabled(true);
    passwordLayout.setError(passwordLayout.getContext().getString(error));

    hideLoading();
  }

  @Override
  public final void hideKeyboard() {
    KeyboardUtils.hideKeyboard(LoginExtendActivity.this, formContainer);
  }

  final void togglePasswordVisibility() {
    // The check is an exact match on the input type. When the field is in the visible-password
    // variation, true is passed and the presenter calls showPassword, which masks it. Any other
    // type passes false and leads to hidePassword, which unmasks it, so each tap flips the state.
    final int inputType = passwordField.getInputType();
    final boolean isPassword =
        inputType == (InputType.TYPE_CLASS_TEXT
            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    presenter.setPasswordVisible(isPassword);
  }

  @Override
  public final void showLoading() {
    // The button is hidden and disabled while a request is in flight, which blocks a second
    // submit.
    loadingBar.setVisibility(View.VISIBLE);
    loginButton.setVisibility(View.INVISIBLE);
    loginButton.setEnabled(false);
  }

  @Override
  public final void hideLoading() {
    loadingBar.setVisibility(View.INVISIBLE);
    loginButton.setVisibility(View.VISIBLE);
    // The button is enabled again unconditionally, so the presenter's start follows this with
    // disableLoginButton.
    loginButton.setEnabled(true);
  }

  @Override
  public final void setResultOk() {
    setResult(RESULT_OK);
  }

  protected final void onLoginResult() {
    // LoginExtendActivity_ calls this for request code 77, whatever result code comes back.
    finishWithSuccess();
  }

  @Override
  public final void finishWithSuccess() {
    // The presenter may already have called setResultOk. This later setResult call replaces that
    // result, so the caller receives 27.
    setResult(27);

    // Track login
    Leanplum.setUserId(AccountUtils.getPhoneNumber());
    final HashMap<String, Object> attributesMap = new HashMap<>();
    attributesMap.put("IS_LOGGED_IN", true);
    application.getAnalyticsTracker().setUserAttributes(attributesMap);

    Leanplum.forceContentUpdate();
    TopicUtils.subscribeTopics();

    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Up behaves like Back. The item still falls through to super, and the return value comes
      // from super.
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected final void onGuestLoginResult(boolean error, String title, int type, String message) {
  }

  @Override
  public final void showErrorDialog(String title, String message) {
    // Delegates to the base class's showErrorDialogOnce; the presenter uses this for code 7021 and
    // for network failures.
    showErrorDialogOnce(title, message);
  }

  @Override
  public final void showApiErrorDialog(String message, int code) {
    // showError is overridden in LoginExtendActivity_ to run on the main thread, so this is safe
    // to call from any thread the callback uses.
    showError(message, code);
  }
}
