/*
 * Password step of tiered registration: this screen implements TieredPasswordView so that a
 * TieredRegistrationPresenter can drive it. initPresenter builds that presenter from the login
 * data source and the store onboarding data, so unwrapStoreOnboarding must run first for that data
 * to reach it. The submit button is enabled only while the terms box is checked. submitForm passes
 * the phone and password text to the presenter. The two submit callbacks hand off to the store
 * onboarding screen or the verification success screen.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.verification.VerificationData;
import kudo.mobile.app.onboarding.login.LoginDataSourceImpl;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.UrlClickMovementMethod;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import org.parceler.Parcels;

public class TieredPasswordFragment extends TieredFragment
    implements TieredOtpContract.TieredPasswordView {

  LinearLayout phoneLayout;

  TextInputLayout phoneInputLayout;
  TextInputLayout passwordInputLayout;

  KudoEditText phoneEditText;
  KudoEditText passwordEditText;

  ImageView phoneIcon;
  ImageView passwordIcon;

  CheckBox termsCheckBox;
  KudoTextView termsTextView;
  KudoButton submitButton;

  /**
   * Parceler-wrapped StoreOnboarding; null means there is no store onboarding data.
   */
  Parcelable wrappedOnboarding;
  private StoreOnboarding storeOnboarding;

  protected final void unwrapStoreOnboarding() {

    // Leaves storeOnboarding unchanged when nothing was wrapped.
    if (wrappedOnboarding == null) {
      return;
    }

    storeOnboarding = Parcels.unwrap(wrappedOnboarding);
  }

  private TieredRegistrationPresenter presenter;

  final void initPresenter() {
    presenter = new TieredRegistrationPresenter(this,
        LoginDataSourceImpl.getInstance(KudoMobileApplication_.getInstance()
                .getUserApi(),
            KudoMobileApplication_.getInstance()
                .getRegistrationApi()), storeOnboarding);

    presenter.start();
  }

  protected final void submitForm() {
    hideKeyboard();

    // Passes the checkbox itself rather than its checked state, so the presenter reads the terms
    // state at submit time.
    presenter.submitRegistration(userTiered,
        phoneInputLayout.getEditText().getText().toString(),
        passwordInputLayout.getEditText().getText().toString(),
        termsCheckBox);
  }

  @Override
  public void setupView() {
    showTitle("Password");

    // Starts disabled with dimmed text; only the checkbox listener below can enable it.
    submitButton.setEnabled(false);
    submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_opacity_38));
    termsCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> updateSubmitButton(
        compoundButton, isChecked));
  }

  private void updateSubmitButton(CompoundButton compoundButton, boolean isChecked) {

    // Checked enables the button with white text; unchecked restores the disabled, dimmed state
    // set up in setupView.
    if (isChecked) {
      submitButton.setEnabled(true);
      submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    } else {
      submitButton.setEnabled(false);
      submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_opacity_38));
    }
  }

  @Override
  public void setupTermsLinks() {
    termsTextView.setMovementMethod(new UrlClickMovementMethod() {
      @Override
      public void openUrl(String url) {
        String title = "";

        // The page title depends on a substring of the link; any other link opens with an empty
        // title.
        if (url.contains("kebijakan-privasi-agen-kudo")) {
          title = KudoMobileApplication_.getInstance().getString(R.string.title_privacy_policy);
        } else if (url.contains("ketentuan-pengguna-kudo")) {
          title = KudoMobileApplication_.getInstance().getString(R.string.title_user_terms);
        }

        // Links are relative, so the host for the current environment is put in front; any
        // environment other than staging or production uses the development host.
        switch (KudoMobileApplication_.getInstance().getEnvironment()) {
          case STAGING:
            url = KudoMobileApplication_.getInstance().getString(R.string.staging_host_url) + url;
            break;
          case PRODUCTION:
            url = KudoMobileApplication_.getInstance().getString(R.string.production_host_url) + url;
            break;
          default:
            url = KudoMobileApplication_.getInstance().getString(R.string.development_host_url) + url;
            break;
        }

        WebViewActivity_.intent(getActivity()).pageTitle(title).pageUrl(url).start();
      }
    });
  }

  @Override
  public void showMessage(String message) {
    showProgressDialog(message);
  }

  @Override
  public void showSnackbar(String message) {
    // The snackbar is anchored to phoneLayout, so that view must be bound before any message is
    // shown.
    Snackbar.make(phoneLayout, message, Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void hideProgress() {
    dismissProgressDialog();
  }

  @Override
  public void shakeInput() {
    submitButton.startAnimation(
        AnimationUtils.loadAnimation(KudoMobileApplication_.getInstance(), R.anim.shake_error));
  }

  @Override
  public void resetForm() {
    showNoInternetSnackbar();
  }

  @Override
  public void dismissLoading() {
    showTimeoutSnackbar();
  }

  @Override
  public void showPhoneError(String message) {
    showSnackbar(message);
    // The error is shown as a snackbar, and then focus moves up to the field.
    phoneInputLayout.requestFocus(View.FOCUS_UP);
  }

  @Override
  public void showPasswordError(String message) {
    showSnackbar(message);
    passwordInputLayout.requestFocus(View.FOCUS_UP);
  }

  @Override
  public void disablePhoneInput() {
    // Turns off the layout's inline error area; the field itself can still be typed in.
    phoneInputLayout.setErrorEnabled(false);
  }

  @Override
  public void disablePasswordInput() {
    passwordInputLayout.setErrorEnabled(false);
  }

  @Override
  public void submitOnboarding(String createdAt, long newId, String phoneNumber, String name,
      long oldId, String storeName) {

    OnboardingData onboardingData = new OnboardingData();
    // createdAt must be a decimal number string; Long.parseLong throws NumberFormatException for
    // null or non-numeric text.
    onboardingData.setNis(Long.parseLong(createdAt));
    onboardingData.setStoreOwnerId(newId);
    // The old id goes to agentId and the new id to storeOwnerId, while submitVerification puts
    // newId in agentId.
    onboardingData.setAgentId(oldId);
    onboardingData.setPhoneNumberAgent(phoneNumber);
    onboardingData.setFullName(name);
    onboardingData.setProcCode(2);

    openPhantomStore(onboardingData, storeName);
  }

  @Override
  public void submitVerification(String createdAt, long newId, String phoneNumber, String name) {
    VerificationData verificationData = new VerificationData();
    verificationData.setNis(Long.parseLong(createdAt));
    verificationData.setAgentId(newId);
    verificationData.setPhoneNumberAgent(phoneNumber);
    verificationData.setFullName(name);
    verificationData.setProcCode(3);

    openSuccessScreen(verificationData);
  }

  @Override
  public void showApiErrorDialog(String message, int code) {
    super.showApiErrorDialog(message, code);
  }
}
