/*
 * Runs the login screen. It takes a phone number or email, checks the device and app integrity,
 * and hands user-status and Facebook checks to a LoginPresenter, which reports back through the
 * LoginContract.LoginView methods to change the UI or open the registration and extended-login
 * screens. LoginActivity_ fills the view fields and inProgress, then calls initPresenter from
 * onViewChanged, so mPresenter exists only after the layout is set. A successful Facebook login
 * goes to the presenter. A fetched Facebook profile is posted on the default EventBus as a
 * ProfileHolder and handled in onEvent. runSecurityChecks, onNextClicked and the Facebook button
 * overlay all share hasIntegrityIssue.
 */
package kudo.mobile.app.onboarding.login;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import io.fabric.sdk.android.services.common.CommonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import de.greenrobot.event.EventBus;
import kudo.mobile.antiabuse.AttestationCheck;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ErrorDialogFragment;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.registration.UserStatus;
import kudo.mobile.app.entity.registration.tiered.SocialProfile;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.event.ProfileHolder;
import kudo.mobile.app.onboarding.login.extend.LoginExtendActivity_;
import kudo.mobile.app.onboarding.registration.RegistrationActivity_;
import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfiguration;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.DeviceInfo;
import kudo.mobile.app.util.FacebookUtils;
import kudo.mobile.app.util.SessionHelper;
import kudo.mobile.app.util.Validators;
import org.parceler.Parcels;

public class LoginActivity extends BaseLoginActivity
        implements LoginContract.LoginView {

  /**
   * Created in initPresenter once the views are bound; the Facebook callback and onNextClicked
   * call it, so they rely on the layout having been set.
   */
  LoginPresenter mPresenter;
  View mNextButtonContainer;
  LoginButton mFacebookButton;
  Button mTransparentFbButton;
  View mContentRoot;
  KudoEditText mUsernameField;
  TextInputLayout mUsernameLayout;
  ImageView mLogoImage;
  View mLoadingView;
  View mFacebookLoadingView;
  TextView mMessageTitle;
  TextView mMessageDetail;
  FloatingActionButton mHelpButton;
  KudoButton mNextButton;
  ImageButton mCloseButton;
  ProgressBar mSmallLoadingBar;
  /**
   * Both injected fields are filled by AndroidInjection.inject, which onCreate calls before
   * super.onCreate so they exist during base creation and runSecurityChecks.
   */
  @Inject DefaultRuntimeConfiguration defaultRuntimeConfig;
  @Inject AttestationCheck antiAbuseManager;

  /**
   * Created in clearErrors; onActivityResult forwards every result to it, so it must be set before
   * any result arrives.
   */
  private CallbackManager callbackManager;
  /**
   * Holds the last fade started by showLoadingIndicator so hideLoadingDialog can cancel it.
   */
  private ValueAnimator mFadeAnimator;
  private SocialProfile socialProfile;
  /**
   * Reset to false at the start of each runSecurityChecks. It becomes true on emulator or root
   * detection when sRunIntegrityCheck is on, or on a non-PASSED attestation when sBlockFraudApk is
   * on.
   */
  private boolean hasIntegrityIssue;

  @Override protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    // Passing true also requests a fresh attestation; onNextClicked later passes false and only
    // repeats the local checks and observer setup.
    runSecurityChecks(true);
  }

  @Override protected void onResume() {
    super.onResume();
    // Re-applies the Facebook overlay on each resume, using the latest hasIntegrityIssue.
    updateFbButtonVisibility();
  }

  @Override protected void onResumeFragments() {
    super.onResumeFragments();
    // Called with true here and with false in onPause, so the two calls bracket the time the
    // screen's fragments are resumed.
    SessionHelper.syncRememberedCredentials(application, true);
  }

  @Override protected void onPause() {
    SessionHelper.syncRememberedCredentials(application, false);
    super.onPause();
  }

  @Override public void onBackPressed() {
    // Back may start a guest login instead of closing, depending on inProgress.
    handleBack();
  }

  /**
   * Hides any dialog, marks the username layout as in error, and shakes the next button to draw
   * attention to it.
   */
  @Override public final void showInputError(int reason) {
    hideDialog();
    SessionHelper.syncRememberedCredentials(KudoMobileApplication_.cancelNotifications(), false);

    mUsernameLayout.setErrorEnabled(true);
    // Reason 0 shows the required-field message; any other reason value shows the email hint
    // error.
    if (reason == 0) {
      mUsernameLayout.setError(mUsernameLayout.getContext().getString(R.string.required_field));
    } else {
      mUsernameLayout.setError(
          mUsernameLayout.getContext().getString(R.string.login_email_hint_error));
    }
    if (mUsernameLayout instanceof KudoInputLayout) {
      ((KudoInputLayout) mUsernameLayout).setValid(false);
    }

    final Animation shakeError = AnimationUtils.loadAnimation(this, R.anim.shake_error);
    mNextButton.startAnimation(shakeError);
  }

  @Override public final void clearForm() {
    // Each call adds another watcher to the field; none is removed here.
    mUsernameField.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The error state is turned off only when the field has become empty and allZero rejects
        // the three edit values.
        if (!allZero(start, before, count) && s.length() == 0) {
          mUsernameLayout.setErrorEnabled(false);
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override public final void resetInputs() {
    // Brings back the welcome text, input field and next button, and hides the full loading view.
    mMessageDetail.setVisibility(View.VISIBLE);
    mMessageDetail.setText(R.string.login_welcome_message);
    mUsernameField.setVisibility(View.VISIBLE);
    mNextButtonContainer.setVisibility(View.VISIBLE);
    mLoadingView.setVisibility(View.GONE);
  }

  @Override public final void showErrorMessage(final String message) {
    final Snackbar snackbar = Snackbar.make(mContentRoot, message, Snackbar.LENGTH_SHORT);
    snackbar.show();
  }

  @Override public final void showErrorDialog(String title, String message) {
    showErrorDialogOnce(title, message);
  }

  /**
   * By this point, inProgress already holds the expiredSession value restored from saved state or
   * intent extras.
   */
  final void initPresenter() {
    // The data source gets the application's API client and session store; handleSessionExpired
    // then receives inProgress as already restored.
    mPresenter = new LoginPresenter(this,
        LoginDataSourceImpl.getInstance(KudoMobileApplication_.cancelNotifications().getApiClient(),
            KudoMobileApplication_.cancelNotifications().getSessionStore()));
    mPresenter.handleSessionExpired(inProgress);
    KudoMobileApplication_.cancelNotifications()
        .getAnalyticsTracker()
        .advanceTo("LOGIN_PAGE");
  }

  /**
   * INVISIBLE rather than GONE keeps the button's layout space, so the spinner and the button can
   * swap without moving other views.
   */
  @Override public final void setLoadingVisible(boolean visible) {
    if (visible) {
      mFacebookLoadingView.setVisibility(View.VISIBLE);
      mFacebookButton.setVisibility(View.INVISIBLE);
    } else {
      mFacebookLoadingView.setVisibility(View.INVISIBLE);
      mFacebookButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Sets up Facebook login: asks for the public_profile and email permissions, creates the
   * callback manager, and registers the login callback on the button.
   */
  @Override public final void clearErrors() {
    // facebook login permissions and callback manager
    mFacebookButton.setReadPermissions(Arrays.asList("public_profile", "email"));
    callbackManager = CallbackManager.Factory.create();

    // fb login callback
    mFacebookButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
      @Override public void onSuccess(LoginResult loginResult) {
        // The spinner stays up until the presenter reports back, for example through
        // navigateToRegistration and then onEvent.
        setLoadingVisible(true);
        SessionHelper.syncRememberedCredentials(KudoMobileApplication_.cancelNotifications(),
            true);
        mPresenter.checkFacebookLogin(loginResult.getAccessToken().getToken());
      }

      // Cancel and error both restore the Facebook button and call syncRememberedCredentials with
      // false.
      @Override public void onCancel() {
        setLoadingVisible(false);
        SessionHelper.syncRememberedCredentials(KudoMobileApplication_.cancelNotifications(),
            false);
      }

      @Override public void onError(FacebookException error) {
        setLoadingVisible(false);
        SessionHelper.syncRememberedCredentials(KudoMobileApplication_.cancelNotifications(),
            false);
        new StringBuilder("Facebook Error ").append(error.getMessage());
      }
    });
  }

  /**
   * Only forwards the flag to syncRememberedCredentials; no views are enabled or disabled here.
   */
  @Override public final void setFormEnabled(boolean enabled) {
    SessionHelper.syncRememberedCredentials(KudoMobileApplication_.cancelNotifications(), enabled);
  }

  public void onEvent(final ProfileHolder profileHolder) {
    // A null profile means the fetch in navigateToRegistration returned nothing; the else branch
    // hides the spinner and shows an error snackbar.
    if (profileHolder.getProfile() != null) {
      socialProfile = profileHolder.getProfile();

      final String name = socialProfile.getName();
      final String facebookEmail = socialProfile.getEmail();
      final String facebookId = socialProfile.getId();

      // The second UserTiered argument is passed as null and the Facebook id goes last.
      final UserTiered userTiered = new UserTiered(name, null, facebookEmail, facebookId);
      // Request code 15 is handled in LoginActivity_.onActivityResult: result 25 finishes with
      // RESULT_OK and logs out of Facebook, and result 33 only logs out.
      RegistrationActivity_.intentBuilder(LoginActivity.this)
          .userTiered(userTiered)
          .userStatus((UserStatus) null)
          .startForResult(15);

      final String email = socialProfile.getEmail();
      final Map<String, Object> params = new HashMap<>();
      params.put("username", email);
      // The Facebook path tags username_type as "Login Facebook" instead of the Phone or Email
      // value from buildAnalyticsParams.
      params.put("username_type", "Login Facebook");
      application.getAnalyticsTracker().trackStateMap("LOGIN", "LOGIN_PAGE", params);
    } else {
      // hide fb loading spinner
      setLoadingVisible(false);
      this.showContentSnackbar(getString(R.string.error_fb), getString(R.string.ok), -1);
    }
  }

  @Override public final void navigateToRegistration() {
    // Fetches the profile for the current Facebook token in the background. The result goes
    // through publishProfile and the EventBus to onEvent instead of opening registration here.
    FacebookUtils.fetchProfile(AccessToken.getCurrentAccessToken(),
        (profile) -> publishProfile(profile)).executeAsync();
  }

  private void publishProfile(SocialProfile profile) {
    setLoadingVisible(false);
    // The profile may be null; onEvent handles both cases.
    EventBus.getDefault().post(new ProfileHolder(profile));
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is passed on, and the callback manager acts on those from the Facebook login
    // flow; LoginActivity_ then dispatches by request code after this returns.
    callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override public final void showRetryOption() {
    // Logs out only when a Facebook session exists, so the next Facebook login starts without a
    // stale token.
    if (FacebookUtils.isLoggedIn()) {
      LoginManager.getInstance().logOut();
    }
  }

  @Override public final void hideDialog() {
    super.refreshView();
  }

  @Override public final void disableSubmitButton() {
    showLoading((CharSequence) getString(R.string.loading_data_intent));
  }

  /**
   * Runs when the next button is clicked. The security checks run again without a new attestation,
   * and the username is looked up only when no integrity issue is flagged.
   */
  final void onNextClicked() {
    SessionHelper.syncRememberedCredentials(KudoMobileApplication_.cancelNotifications(), true);
    runSecurityChecks(false);
    if (hasIntegrityIssue) {
      showAntiAbuseWarning();
    } else {
      // The raw field text is sent unvalidated; the presenter decides whether it is a phone number
      // or an email.
      mPresenter.checkUserStatus2(mUsernameField.getText().toString(), application.getDataStore(),
          application.getApiKey());
    }

    // Tracked in both branches, including when the warning is shown instead.
    application.getAnalyticsTracker()
        .trackStateMap("LOGIN", "LOGIN_PAGE", buildAnalyticsParams());
  }

  @Override public final void showSuccessMessage() {
    // Request code 78 comes back through LoginActivity_.onActivityResult into handleActivityCode.
    LoginExtendActivity_.intent(LoginActivity.this)
        .withEmailPhone(mUsernameField.getText().toString())
        .startForResult(78);
    mLoadingView.setVisibility(View.GONE);
  }

  protected final void openHelp() {
    application.openHomeTab(this);
  }

  protected final void handleActivityCode(int resultCode) {
    // Only result 27 is acted on: it reopens the app through openFlagged with NEW_TASK and
    // CLEAR_TASK, which replaces the whole task. Other results are ignored.
    switch (resultCode) {
      case 27:
        application.openFlagged(LoginActivity.this, false,
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        break;
    }
  }

  @Override public final void showLoadingIndicator() {
    // Disables the field and fades its background alpha from 255 to 0 over 1000 ms;
    // hideLoadingDialog undoes both.
    mUsernameField.setEnabled(false);
    Drawable drawable = mUsernameField.getBackground();
    mFadeAnimator =
        ValueAnimator.ofInt(255, 0)
            .setDuration(1000L);
    mFadeAnimator.addUpdateListener(animation -> applyAlpha(drawable, animation));
    mFadeAnimator.start();
  }

  private static void applyAlpha(Drawable drawable, ValueAnimator animation) {
    // The integer is the animator's current value. For example, at a time fraction of 0.5 the
    // integer evaluator gives (int)(255 + 0.5 * (0 - 255)) = 127.
    int alpha = (int) animation.getAnimatedValue();
    drawable.setAlpha(alpha);
  }

  @Override public final void showUserStatusError(UserStatus result) {
    // The field text is checked as a phone number first and as an email second; if it is neither,
    // no registration path is taken and only the loading state is cleared.
    if (Validators.isValidPhone(mUsernameField.getText().toString())) {
      showChoiceDialog(null, getString(R.string.dialog_message_phone_login,
          mUsernameField.getText().toString()), getString(R.string.yakin),
          getString(R.string.tidak), LoginActivity.class.getSimpleName(),
          (dialog, which) -> {
            // The choice between the store-onboarding check and direct registration is made when
            // Leanplum reports its variables. The handler removes itself after its first run so
            // one tap causes one decision.
            Leanplum.addVariablesChangedHandler(new VariablesChangedCallback() {
              @Override public void variablesChanged() {
                if (KudoLeanplumVariables.sHitApiStoreOnboarding) {
                  mPresenter.checkStoreOnboarding(mUsernameField.getText().toString(), result);
                } else {
                  goToRegistration(mUsernameField.getText().toString(), null, result);
                }
                Leanplum.removeVariablesChangedHandler(this);
              }
            });
            trackRegistrationStart();
          }, (dialog, which) -> {
            dialog.dismiss();
          });
    } else if (Validators.isValidEmail(mUsernameField.getText().toString())) {
      trackRegistrationStart();
      goToRegistration(null, mUsernameField.getText().toString(), result);
    }

    // Runs on every path, including before the phone dialog is answered.
    hideLoadingDialog();
  }

  private void trackRegistrationStart() {
    application.getAnalyticsTracker()
        .trackStateMap("REGISTRATION_START_PROCESS", "REGISTRATION_POPUP_INPUT_CONFIRMATION",
            buildAnalyticsParams());
  }

  @Override public final void showStoreStatusError(final UserStatus result) {
    // Falls back to phone-based registration using the current field text.
    goToRegistration(mUsernameField.getText().toString(), null, result);
  }

  @Override public final void showStoreOnboarding(UserStatus result, StoreOnboarding storeOnboarding,
      String phoneNumber) {
    // A null onboarding result opens nothing, so the screen stays as it is.
    if (storeOnboarding == null) {
      return;
    }
    RegistrationActivity_.intentBuilder(LoginActivity.this)
        .userTiered(new UserTiered(storeOnboarding.getEmail(), phoneNumber))
        .userStatus(result)
        .storeOnboarding(Parcels.wrap(storeOnboarding))
        .startForResult(15);
  }

  @Override public final void showServerError() {
    // Both this and navigateToNextStep finish the activity when OK is tapped.
    showConfirmDialog(getString(R.string.oops), getString(R.string.please_try_again),
        getString(R.string.ok), "",
        (dialog, which) -> {
          finish();
        });
  }

  @Override public final void navigateToNextStep() {
    showConfirmDialog(getString(R.string.caution), getString(R.string.show_device_id_error),
        getString(R.string.ok),
        "", (dialog, which) -> {
          finish();
        });
  }

  /**
   * Callers pass null for whichever of phone or email the field did not hold. The values reach
   * UserTiered as email first and phone second.
   */
  public final void goToRegistration(String phone, String email, UserStatus userStatus) {
    RegistrationActivity_.intentBuilder(LoginActivity.this)
        .userTiered(new UserTiered(email, phone))
        .userStatus(userStatus)
        .startForResult(15);
  }

  @Override public final void navigateToHome() {
    // Tells the caller login completed before closing.
    setResult(RESULT_OK);
    finish();
  }

  @Override public final void hideLoadingDialog() {
    mUsernameField.setEnabled(true);
    mUsernameField.setTextColor(ContextCompat.getColor(this, R.color.primary_text_color));
    if (mFadeAnimator != null) {
      // Cancelling leaves the alpha wherever the fade stopped, so it is reset to 255 afterwards.
      mFadeAnimator.cancel();
    }
    mUsernameField.getBackground().setAlpha(255);
    mNextButtonContainer.setVisibility(View.VISIBLE);
  }

  @Override public final void showVerificationPrompt() {
    // Unlike resetInputs, this hides the title and the next button while keeping the field
    // visible.
    mMessageTitle.setVisibility(View.GONE);
    mLogoImage.setVisibility(View.VISIBLE);
    final int color = ContextCompat.getColor(LoginActivity.this, R.color.white);
    mMessageTitle.setTextColor(color);
    mMessageDetail.setText(R.string.login_welcome_message);
    mMessageDetail.setVisibility(View.VISIBLE);
    mUsernameField.setVisibility(View.VISIBLE);
    mNextButtonContainer.setVisibility(View.GONE);
    mLoadingView.setVisibility(View.GONE);
  }

  @Override public final void showLoadingState() {
    // Hides the messages and next button and shows the full loading view, with the logo left
    // visible.
    mLogoImage.setVisibility(View.VISIBLE);
    mMessageTitle.setVisibility(View.GONE);
    mMessageDetail.setVisibility(View.GONE);
    mLoadingView.setVisibility(View.VISIBLE);
    mNextButtonContainer.setVisibility(View.GONE);
  }

  final void onCloseClicked() {
    handleBack();
  }

  @Override protected final void onGuestLoginResult(final boolean status, final String result,
      final int errorCode, final String errorMessage) {
    // Clears the pending-request flag first, so a new back press can request again.
    guestRequested = false;

    // set icon and gone the loading indicator
    mCloseButton.setVisibility(View.VISIBLE);
    mSmallLoadingBar.setVisibility(View.GONE);

    if (status) {
      // On success the guest session is saved and the screen closes.
      saveGuestSession(result, true);
      finish();
    } else {
      showLoading((CharSequence) getString(R.string.please_wait));
      // Error codes -1, -2 and -3 get the generic dialog, the no-internet snackbar and the timeout
      // snackbar; any other code uses the server message in an ErrorDialogFragment.
      switch (errorCode) {
        case -1:
          showDialog(getString(R.string.oops), getString(R.string.generic_error_message),
              getString(R.string.ok), "error_dialog");
          break;
        case -2:
          final CharSequence message = getString(R.string.no_internet_access);
          showSnackbar(mContentRoot, message.toString());
          break;
        case -3:
          final CharSequence message2 = getString(R.string.connection_timeout_message);
          showSnackbar(mContentRoot, message2.toString());
          break;
        default:
          // Showing a fragment after the state is saved would throw IllegalStateException, so in
          // that case the error is dropped.
          if (!isStateSaved()) {
            ErrorDialogFragment dialogFragment =
                ErrorDialogFragment.newInstance(errorMessage, errorCode);
            dialogFragment.show(getSupportFragmentManager(), "error_dialog");
          }
          break;
      }
    }
  }

  private Map<String, Object> buildAnalyticsParams() {
    Map<String, Object> params = new HashMap<>();
    String username = mUsernameField.getText().toString();
    params.put("username", username);
    // Anything that is not a valid phone number is labelled Email, even an empty string.
    params.put("username_type", Validators.isValidPhone(username) ? "Phone" : "Email");
    return params;
  }

  /**
   * While inProgress is set, back does not close the screen. It starts a request and swaps the
   * close icon for the small spinner, and onRequestFinished swaps them back.
   */
  private void handleBack() {
    // inProgress holds the expiredSession flag from the intent or saved state.
    if (inProgress) {
      mCloseButton.setVisibility(View.INVISIBLE);
      mSmallLoadingBar.setVisibility(View.VISIBLE);
      requestGuestLogin();
    } else {
      finish();
    }
  }

  @Override public void showApiErrorDialog(String reason, int code) {
    // LoginActivity_ overrides this to move the call onto the main thread before it reaches here.
    super.showError(reason, code);
  }

  @Override public final void showMessageDialog(final String errorMessage) {
    showDialog(getString(R.string.session_expired), errorMessage, getString(R.string.ok),
        "sess_exp");
  }

  @Override public final void showDialog(final String message, final String title) {
    // Both strings are forwarded in the same order, with a close label and the registration_status
    // tag.
    showDialog(message, title, getString(R.string.close_caps), "registration_status");
  }

  private void showAntiAbuseWarning() {
    // Passes a null tag.
    showDialog(getString(R.string.anti_abuse_title_msg_login),
        getString(R.string.anti_abuse_content_msg),
        getString(R.string.anti_abuse_button_undestand), null);
  }

  private void updateFbButtonVisibility() {
    // When flagged, the transparent button is shown and every tap on it opens the anti-abuse
    // warning instead of starting Facebook login.
    if (hasIntegrityIssue) {
      mTransparentFbButton.setVisibility(View.VISIBLE);
      mTransparentFbButton.setOnClickListener(this::onTransparentFbClicked);
    } else {
      mTransparentFbButton.setVisibility(View.GONE);
    }
  }

  private void onTransparentFbClicked(final View view) {
    showAntiAbuseWarning();
  }

  private void runSecurityChecks(final boolean attest) {
    hasIntegrityIssue = false;
    Map<String, Object> analyticsParams = new HashMap<>();
    // Emulator and root detection are always tracked, but they set hasIntegrityIssue only when
    // sRunIntegrityCheck is on.
    if (DeviceInfo.isEmulator()) {
      application.getAnalyticsTracker()
          .trackStateEvent("HAS_EMULATOR_ISSUE", "LOGIN_PAGE");
      analyticsParams.put("has_emulator_issue", DeviceInfo.getAndroidId());
      if (KudoLeanplumVariables.sRunIntegrityCheck) {
        hasIntegrityIssue = true;
      }
    }
    if (CommonUtils.isRooted(this)) {
      application.getAnalyticsTracker()
          .trackStateEvent("HAS_ROOT_DEVICE_ISSUE", "LOGIN_PAGE");
      analyticsParams.put("has_root_device_issue", DeviceInfo.getAndroidId());
      if (KudoLeanplumVariables.sRunIntegrityCheck) {
        hasIntegrityIssue = true;
      }
    }
    if (KudoLeanplumVariables.sBlockFraudApk) {
      // The observer is bound to this activity's lifecycle. A non-PASSED result adds its key,
      // tracks the map again, sets the flag and refreshes the Facebook overlay.
      antiAbuseManager.getResult().observe(this, attestationResult -> {
        if (attestationResult != null && !"PASSED".equals(attestationResult.getStatus()
            .toString())) {
          analyticsParams.put("has_app_integrity_issue", DeviceInfo.getAndroidId());
          application.getAnalyticsTracker()
              .trackStateSourceMap("APP_INTEGRITY_CHECK", analyticsParams);
          hasIntegrityIssue = true;
          updateFbButtonVisibility();
        }
      });
      if (attest) {
        // Attestation is requested with the phone number from AccountUtils only when attest is
        // true.
        antiAbuseManager.attest(AccountUtils.getPhoneNumber());
      }
    }
    // Tracked right away with whatever the synchronous checks added; an attestation failure later
    // tracks the same map a second time.
    application.getAnalyticsTracker().trackStateSourceMap("APP_INTEGRITY_CHECK", analyticsParams);
  }
}
