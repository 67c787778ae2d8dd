/*
 * Hosts the registration flow and leaves the order of steps to RegistrationPresenter. The
 * presenter calls back showStepOne through showStepFive, showTitle, showError and setLoading.
 * Steps two to four swap fragments into the registration_fl_content container; step five, and
 * leaving step four as a type-zero account, open checkout and finish. Back presses, the home
 * button and EnabledHolder events all report to the presenter, not to the platform. Remembered
 * credentials are synced on create, again when fragments resume, and with false on pause.
 */
package kudo.mobile.app.onboarding.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.ErrorDialogFragment;
import kudo.mobile.app.entity.registration.UserStatus;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.event.BooleanHolder;
import kudo.mobile.app.event.EnabledHolder;
import kudo.mobile.app.onboarding.registration.tiered.RegistrationFormFragment;
import kudo.mobile.app.onboarding.registration.tiered.TieredFragment;
import kudo.mobile.app.onboarding.registration.tiered.TieredFormFragment2;
import kudo.mobile.app.onboarding.registration.tiered.TieredOtpFragment;
import kudo.mobile.app.onboarding.registration.tiered.TieredRegistrationFragment;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.AppPreferences;
import kudo.mobile.app.util.SessionHelper;

import de.greenrobot.event.EventBus;

import org.parceler.Parcels;

public class RegistrationActivity extends BaseRegistrationActivity
    implements RegistrationContract.RegistrationView, TieredFragment.Host {

  LinearLayout rootLayout;
  List<KudoTextView> captionViews;

  String filePath;
  int uploadParam;
  boolean isTiered;
  UserTiered userTiered;
  UserStatus userStatus;
  /**
   * Wrapped StoreOnboarding; restoreStoreOnboarding unwraps it into storeOnboarding, which step
   * three wraps again for TieredOtpFragment.
   */
  Parcelable storeParcel;
  private StoreOnboarding storeOnboarding;

  /**
   * True when onCreate received a saved bundle; loadRegistration uses it up on its first call.
   */
  private boolean savedStateRestored;

  private RegistrationPresenter presenter;

  final void restoreStoreOnboarding() {
    // A null parcel leaves storeOnboarding at its current value.
    if (storeParcel == null) return;
    storeOnboarding = Parcels.unwrap(storeParcel);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SessionHelper.syncRememberedCredentials(KudoMobileApplication_.cancelNotifications(), true);

    enableHomeUp();
    presenter = new RegistrationPresenter(this);
    // Must be set before anything calls loadRegistration, which reads it.
    savedStateRestored = savedInstanceState != null;
    Uri uriPath = getIntent().getData();
    // The intent's data Uri, which is null when the intent carries none, is handed to the
    // presenter unchecked.
    presenter.onPhotoSelected(uriPath);
  }

  final void loadRegistration() {
    // After recreation the first call only clears the flag and returns, so the presenter is not
    // notified again. Example: rotation makes onCreate set true, the next call is skipped, and the
    // call after that reaches the presenter.
    if (savedStateRestored) {
      savedStateRestored = false;
      return;
    }

    presenter.onUserTieredLoaded(uploadParam, application.getAnalyticsTracker(), userTiered,
        isTiered);
  }

  @Override public final void onTieredFinished() {
    // Nothing happens unless the location is missing or zero.
    if (hasMissingLocation() || hasZeroLocation()) {
      com.google.android.gms.common.GoogleApiAvailability apiAvailability =
          com.google.android.gms.common.GoogleApiAvailability.getInstance();
      boolean isServiceAvailable = true;
      if (apiAvailability != null) {
        int errorCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // a non-zero code means Google Play services is not usable
        if (errorCode != 0) {
          isServiceAvailable = false;
          // Only errors the user can resolve get the Play services dialog, shown with request code
          // 0; the caution dialog below appears either way.
          if (apiAvailability.isUserResolvableError(errorCode)) {
            apiAvailability.getErrorDialog(this, errorCode, 0).show();
          }
        }
      }
      if (isServiceAvailable) {
        checkLocationPermission();
      } else {
        // The listener passed here finishes the activity through onLocationDialogResult.
        showFragmentDialog(true, getString(R.string.caution), getString(R.string.google_api_service_error),
            getString(R.string.close_location), null,
            (dialog, which) -> onLocationDialogResult(dialog, which), false);
      }
    }
  }

  @Override public final void showError(String message) {
    // The tag check keeps a second error dialog from stacking; confirming dismisses it, sets
    // RESULT_CANCELED and finishes.
    if (getSupportFragmentManager().findFragmentByTag("errorDialogGuest") == null) {
      showConfirmDialog(null, message, getString(R.string.ok), "errorDialogGuest",
          (di, which) -> dismissAndFinish(di, which));
    }
  }

  private void dismissAndFinish(DialogInterface di, int which) {
    di.dismiss();
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override public final void showTitle(String message) {
    ActionBar actionBar = enableHomeUp();
    // No action bar means the title is dropped.
    if (actionBar == null) return;
    actionBar.setTitle(message);
  }

  private ActionBar enableHomeUp() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    return actionBar;
  }

  @Override protected final void onGuestLoginResult(boolean processing, String message, int requestCode,
      String order) {
    this.guestRequested = false;
    // On success the guest session is saved and the activity closes. On failure a
    // BooleanHolder(false) is posted, then -1 shows the generic error, -2 a no-internet snackbar,
    // and any other code an ErrorDialogFragment.
    if (processing) {
      saveGuestSession(message, true);
      finish();
    } else {
      EventBus.getDefault().post(new BooleanHolder(false));
      if (requestCode == -1) {
        showDialog(getString(R.string.oops), getString(R.string.generic_error_message),
            getString(R.string.ok), "errorDialogGuest");
      } else if (requestCode == -2) {
        showOkSnackbar(rootLayout, getString(R.string.no_internet_access));
      } else if (!isStateSaved()) {
        ErrorDialogFragment.newInstance(order, requestCode)
            .show(getSupportFragmentManager(), "errorDialogGuest");
      }
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    // The home item is still passed on to super after the back handling.
    return super.onOptionsItemSelected(menuItem);
  }

  @Override public void onBackPressed() {
    // The platform back behaviour is not run here; the presenter decides what back means.
    presenter.onVerificationResult(false);
  }

  @Override public final void showStepOne() {
    if (isTiered) {
      presenter.onVerificationResult(true);
    } else {
      ConfirmDialogFragment confirmDialog =
          this.showAlertDialog(this.getString(R.string.back_confirmation_message),
              "back_confirmation_dialog_tag");

      // showAlertDialog may return null, and then no click listener is attached.
      if (confirmDialog != null) confirmDialog.setClickListener(confirmListener);
    }
  }

  @Override public final void showStepTwo() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    TieredFormFragment2 fragment;
    if (isTiered) {
      // Both builders' results are cast to TieredFormFragment2; the "reg" tag is shared with step
      // three, and setLoading checks for it.
      fragment = (TieredFormFragment2) TieredRegistrationFragment.builder()
          .withTieredExtra(userTiered)
          .withUserStatus(userStatus)
          .build();
    } else {
      fragment = (TieredFormFragment2) RegistrationFormFragment.builder()
          .withTieredExtra(userTiered)
          .userStatus(userStatus)
          .build();
    }
    transaction.replace(R.id.registration_fl_content, fragment, "reg");
    // Commits without the saved-state check that step four uses.
    transaction.commit();
  }

  @Override public final void showStepThree() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.registration_fl_content,
        TieredOtpFragment.builder().tieredExtra(userTiered).userStatus(userStatus)
            .wrappedStoreOnboarding(Parcels.wrap(storeOnboarding))
            .build(), "reg");
    transaction.commit();
  }

  @Override public final void showStepFour() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    EnterKudoFragment enterKudoFragment = PendingVerificationFragment.builder().build();
    // Leaving the pending screen runs exitRegistration.
    enterKudoFragment.setListener(() -> exitRegistration());

    // When state is already saved the transaction is not committed, so the pending screen is not
    // shown.
    if (!isStateSaved()) {
      transaction.replace(R.id.registration_fl_content, enterKudoFragment, "pending");
      transaction.commit();
    }
  }

  private void exitRegistration() {
    // A type-zero account goes straight to checkout; any other posts BooleanHolder(true) and asks
    // for a guest login.
    if (AccountUtils.isTypeZero()) {
      application.openCheckout(this);
      finish();
    } else {
      EventBus.getDefault().post(new BooleanHolder(true));
      requestGuestLogin();
    }
  }

  @Override public final void showStepFive() {
    application.openCheckout(this);
    finish();
  }

  @Override public final void setLoading(boolean isLoading) {
    // Result 33 is set only while a "reg" fragment is present, that is after step two or three was
    // shown.
    if (getSupportFragmentManager().findFragmentByTag("reg") != null) {
      setResult(33);
    }
    // Calls the base back behaviour directly; this class's onBackPressed would only report to the
    // presenter again.
    super.onBackPressed();
    if (isLoading) {
      application.openCheckout(this);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  // Confirm listener for the back confirmation dialog
  private DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
    @Override public void onClick(DialogInterface dialogInterface, int i) {
      // The presenter is read only at click time, after onCreate has created it, even though this
      // field is initialised earlier.
      presenter.onDialogClick(dialogInterface, i);
    }
  };

  private void onLocationDialogResult(DialogInterface dialog, int which) {
    finish();
  }

  public void onEvent(EnabledHolder enableHolder) {
    // Handed to the presenter first, so that the back press that follows reports with the new
    // choice already set.
    presenter.setChoice(enableHolder.isEnabled());
    onBackPressed();
  }

  @Override protected void onDestroy() {
    // When the camera-intent flag is set, the app flag is cleared and a camera result error is
    // recorded before super.onDestroy.
    if (KudoMobileApplication_.cancelNotifications()
        .getSettingsStore()
        .getAccessingCameraIntent()
        .get()) {
      AppPreferences.setFlag(false);
      KudoMobileApplication_.cancelNotifications()
          .getSettingsStore()
          .getCameraIntentAccessedResultError()
          .put(Boolean.TRUE);
    }
    super.onDestroy();
  }

  @Override protected void onResumeFragments() {
    super.onResumeFragments();
    SessionHelper.syncRememberedCredentials(KudoMobileApplication_.cancelNotifications(), true);
  }

  @Override protected void onPause() {
    // Synced with false before the base pause runs.
    SessionHelper.syncRememberedCredentials(KudoMobileApplication_.cancelNotifications(), false);
    super.onPause();
  }
}
