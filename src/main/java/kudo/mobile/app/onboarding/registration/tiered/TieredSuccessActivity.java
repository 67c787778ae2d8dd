/*
 * Success screen after tiered registration. It unwraps the Parcelable onboardingData into
 * verificationData and lets the user either finish with RESULT_OK or go on to
 * VerificationActivity_ with that data. It syncs remembered credentials with true on resume and
 * false on pause.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;

import org.parceler.Parcels;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.verification.VerificationData;
import kudo.mobile.app.onboarding.profile.verification.VerificationActivity_;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.app.util.SessionHelper;

public class TieredSuccessActivity extends KudoActivity {

  protected Parcelable onboardingData;

  KudoMobileApplication app;

  protected VerificationData verificationData;

  final void unwrapVerificationData() {
    // A null onboardingData leaves verificationData unchanged, so openVerification then wraps the
    // earlier value, which is null by default.
    if (onboardingData != null) {
      verificationData = Parcels.unwrap(onboardingData);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }
    KeyboardUtils.hideKeyboard(this);
  }

  @Override
  public void onBackPressed() {
    // Setting RESULT_OK first means a back press reports success rather than cancellation.
    finishWithResult();
    super.onBackPressed();
  }

  final void finishWithResult() {
    setResult(RESULT_OK);
    finish();
  }

  public final void openVerification() {
    VerificationActivity_.intent(this)
        .setParent(VerificationBaseActivity.VerificationStep.CONFIRMATION.getCode())
        .setVerificationInfo(Parcels.wrap(verificationData))
        .start();
    // Finishes itself, so going back from the verification screen does not return here.
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    SessionHelper.syncRememberedCredentials(KudoMobileApplication_.cancelNotifications(), true);
  }

  @Override
  protected void onPause() {
    super.onPause();
    SessionHelper.syncRememberedCredentials(KudoMobileApplication_.cancelNotifications(), false);
  }
}
