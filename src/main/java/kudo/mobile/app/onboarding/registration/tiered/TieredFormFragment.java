/*
 * Runs the tiered form in verification mode: it prefills the name, phone and email fields from
 * userTiered, submits through a TieredVerificationPresenter, and sends phone changes and PIN entry
 * through other activities. A phone change confirmed in the dialog reaches showChangePhone, which
 * opens FirstLoginActivity for request 100, while hideChangePhone opens PinInputActivity for
 * request 101. onPinResult stores the hashed PIN and raises pinReceived, and the next onResume
 * consumes that flag and submits the form. The spinner and type-list view methods throw
 * UnsupportedOperationException when called.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.onboarding.login.FirstLoginActivity_;
import kudo.mobile.app.pin.PinInputActivity;
import kudo.mobile.app.ui.ChangeTracker;

public class TieredFormFragment extends TieredFormFragment2 {

  /**
   * Phone-choice flag from the last showChangePhone or hideChangePhone call; it is passed to
   * submitTieredForm.
   */
  private boolean useSavedPin;
  /**
   * Set by onPinResult and cleared by onResume, so each received PIN leads to one submission.
   */
  private boolean pinReceived;
  private String hashedPin;

  @Override
  public final void setupForm() {
    super.setupForm();
    // Only prefilled fields go into fieldViews, in the order name, phone, email; with an empty
    // email the list is [name, phone].
    fieldViews = new ArrayList<>();
    if (!TextUtils.isEmpty(userTiered.getName())) {
      nameInput.getEditText().setText(userTiered.getName());
      fieldViews.add(nameInput);
    }
    if (!TextUtils.isEmpty(userTiered.getPhone())) {
      phoneInput.getEditText().setText(userTiered.getPhone());
      infoIcon.setVisibility(View.VISIBLE);
      fieldViews.add(phoneInput);
    }
    if (!TextUtils.isEmpty(userTiered.getEmail())) {
      emailInput.getEditText().setText(userTiered.getEmail());
      fieldViews.add(emailInput);
    }
    submitButton.setVisibility(View.GONE);
    cancelButton.setVisibility(View.VISIBLE);
    contentContainer.setVisibility(View.GONE);
    subFormContainer.setVisibility(View.GONE);
  }

  @Override
  final TieredFormPresenterBase createPresenter() {
    return new TieredVerificationPresenter(this, TieredRegistrationRepo.getInstance(app.getUserApi()));
  }

  @Override
  final void setupViews() {
    hideKeyboard();

    // Stays true only when every checked field that is a ChangeTracker reports unsaved changes;
    // other fields are skipped, and with zero or one field the loop body never runs.
    boolean isEquals = true;

    // The last field is not checked.
    for (int i = 0; i < fieldViews.size() - 1; i++) {
      if (fieldViews.get(i) instanceof ChangeTracker) {
        if (!((ChangeTracker) fieldViews.get(i)).hasUnsavedChanges()) {
          isEquals = false;
          break;
        }
      }
    }

    if (isEquals) {
      // Gives the presenter the stored phone, the typed phone and the first-login setting read
      // from the settings store.
      presenter.verifyAndSubmit(
          userTiered.getPhone(),
          phoneInput.getEditText().getText().toString(),
          KudoMobileApplication_.cancelNotifications().getSettingsStore()
              .getFirstLogin()
              .get()
      );
    } else {
      // The two checks are independent: when both fields are empty, both errors show and focus
      // ends on the phone field, because its request comes last.
      if (nameInput.getEditText().getText().toString().isEmpty()) {
        showNameError(app.getString(R.string.required_field));
        nameInput.requestFocus(View.FOCUS_UP);
      }
      if (phoneInput.getEditText().getText().toString().isEmpty()) {
        showPhoneError(app.getString(R.string.required_field));
        phoneInput.requestFocus(View.FOCUS_UP);
      }

      shakeInput();
    }
  }

  @Override
  public void showApiErrorDialog(String title, int code) {
    super.showApiErrorDialog(title, code);
  }

  @Override
  public final void showPhoneChangeForm() {
    SimpleDialog confirmationDialog = SimpleDialog.newInstance(
        KudoMobileApplication_.cancelNotifications().getString(R.string.confirmation_update),
        KudoMobileApplication_.cancelNotifications().getString(R.string.confirmation_update_message),
        KudoMobileApplication_.cancelNotifications().getString(R.string.cancel),
        KudoMobileApplication_.cancelNotifications().getString(R.string.yakin),
        R.style.AppTheme_Kudo_Dialog_Alert_NoNegative
    );
    confirmationDialog.setListener((dialog, which) -> onConfirmAction(confirmationDialog, dialog, which));
    confirmationDialog.show(getActivity().getSupportFragmentManager(), "confirmation_dialog");
  }

  private void onConfirmAction(SimpleDialog confirmationDialog, DialogInterface dialog, int which) {
    // A negative-button press asks the presenter to handle the phone change with the first-login
    // setting; a positive press only dismisses the dialog, and any other value does nothing.
    switch (which) {
      case DialogInterface.BUTTON_NEGATIVE:
        presenter.handleChangePhone(
            KudoMobileApplication_.cancelNotifications().getSettingsStore()
                .getFirstLogin()
                .get()
        );
        break;
      case DialogInterface.BUTTON_POSITIVE:
        confirmationDialog.dismiss();
        break;
    }
  }

  @Override
  public final void showChangePhone(boolean useCurrentPhone) {
    this.useSavedPin = useCurrentPhone;
    // The flag stays in useSavedPin, where requestPin and onResume read it later.
    FirstLoginActivity_.intentBuilder(this).startForResult(100);
  }

  protected final void requestPin() {
    // Reuses the flag stored by showChangePhone or by an earlier hideChangePhone call.
    hideChangePhone(this.useSavedPin);
  }

  @Override
  public final void hideChangePhone(boolean showCurrentPhone) {
    this.useSavedPin = showCurrentPhone;
    startActivityForResult(new Intent(
        getActivity(), PinInputActivity.class), 101
    );
  }

  @Override
  public final void hideStoreTypeProgress() {
    // Like the six overrides after it, throws UnsupportedOperationException on any call.
    throw new UnsupportedOperationException();
  }

  @Override
  public final void hideJobTypeProgress() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void setupSpinners() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void showJobTypeProgress() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void showStoreTypeProgress() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void showJobTypes(List<JobType> types) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void showStoreTypes(List<StoreType> types) {
    throw new UnsupportedOperationException();
  }

  final void onPinResult(int resultCode, Intent data) {
    // Only RESULT_OK records a PIN; any other result code leaves hashedPin and pinReceived as they
    // were.
    if (resultCode == Activity.RESULT_OK) {
      hashedPin = data.getStringExtra("hashed_pin");
      pinReceived = true;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (pinReceived) {
      // Cleared before submitting, so a later resume does not send the same PIN again.
      pinReceived = false;
      // An empty email field is sent as an empty string; useSavedPin and the stored phone are the
      // last two arguments.
      presenter.submitTieredForm(
          null,
          0,
          nameInput.getEditText().getText().toString(),
          phoneInput.getEditText().getText().toString(),
          !TextUtils.isEmpty(emailInput.getEditText().getText()) ? emailInput.getEditText().getText().toString() : "",
          null,
          hashedPin,
          0,
          0,
          0,
          useSavedPin,
          userTiered.getPhone()
      );
    }
  }
}
