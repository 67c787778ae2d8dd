/*
 * Collects a phone number, validates it, asks the user to confirm it, and sends it for
 * verification before opening the contact form. The text watcher enables the submit button,
 * onConfirm checks the number and shows a confirm dialog, and the positive button starts the view
 * model's verification request, whose LiveData drives the loading dialog and, on success,
 * navigation. Spaces typed in the field are stripped everywhere the number is read.
 */
package kudo.mobile.sdk.grovo.features.phone;

import android.arch.lifecycle.LiveData;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;

import kudo.mobile.sdk.grovo.AppResources.AppLayouts;
import kudo.mobile.sdk.grovo.AppResources.AppStrings;
import kudo.mobile.sdk.grovo.AppResources.Integers;
import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.base.ExtrasReceiver;
import kudo.mobile.sdk.grovo.base.KudoBaseGrovoActivity;
import kudo.mobile.sdk.grovo.binding.PhoneInputBaseBinding;
import kudo.mobile.sdk.grovo.dialog.ClickListener;
import kudo.mobile.sdk.grovo.dialog.ConfirmDialog;
import kudo.mobile.sdk.grovo.repository.Resource;
import kudo.mobile.app.util.KeyboardUtils;

public class PhoneScreenActivity extends KudoBaseGrovoActivity<PhoneInputBaseBinding, PhoneViewModel> implements ClickListener,
    ExtrasReceiver {

  /**
   * Injected from outside by PhoneScreenMembersInjector rather than built here.
   */
  ScreenNavigator router;

  private String email;

  @Override public final int getBindingVariable() {
    // The layout's variable is the screen itself (set in onCreate), not the view model.
    return -1;
  }

  @Override public final int getLayoutId() {
    return AppLayouts.activityPhoneScreen;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getBinding().setViewModel(this);
  }

  @Override public final void onExtrasReceived(Bundle extras) {
    // The email is not used here; it is passed on to the form on successful verification.
    email = extras.getString("kuffido.app.EMAIL_EXTRA");
  }

  @Override protected final void initData() {
    getBinding().toolbarBinding.titleText.setText(getString(AppStrings.phoneTitle));
  }

  @Override protected final void initViews() {
    getBinding().phoneInput.addTextChangedListener(phoneWatcher);

    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // Forces the soft keyboard open so the user can type straight away.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
  }

  @Override public final void onDismiss() {
    KeyboardUtils.hideKeyboard(this);
    finish();
  }

  @Override public final void onConfirm() {
    // Validation runs on the number with a leading "0": typing "812 3456 7890" gives
    // "081234567890", 12 characters, which passes the lower bound of 10 and must also fit the
    // configured maximum length.
    CharSequence phoneNumberEdited = prefixedPhone("0");

    boolean validPhone =
        phoneNumberEdited.toString().startsWith("0") && Patterns.PHONE.matcher(phoneNumberEdited).matches()
            && phoneNumberEdited.length() >= 10
            && phoneNumberEdited.length() <= GrovoSdk.getContext().getResources().getInteger(Integers.maxPhoneLength);

    if (!validPhone) {
      showSnackbar(getBinding().layoutSecond, getString(AppStrings.invalidPhoneNumber));
      return;
    }

    // The dialog shows the same digits with a "+62" prefix, such as "+6281234567890".
    String phoneEdited = prefixedPhone("+62");

    final ConfirmDialog dialog =
        ConfirmDialog.newInstance("", getResources().getString(AppStrings.confirmPhoneMessage, phoneEdited),
            getResources().getString(AppStrings.dialogPositive),
            getResources().getString(AppStrings.dialogNegative));
    dialog.setListener(this::dismissDialog);
    dialog.show(getSupportFragmentManager(), "confirmation");
  }

  private void dismissDialog(DialogInterface dialog, int which) {
    switch (which) {
      case DialogInterface.BUTTON_NEGATIVE:
        dialog.dismiss();
        break;
      case DialogInterface.BUTTON_POSITIVE:
        String phoneNumber = getBinding().phoneInput.getText().toString()
            .replaceAll(" ", "");
        // The request carries the digits without any prefix, while navigation on success uses the
        // "0" form.
        LiveData<Resource<String>> responseMutableLiveData = getViewModel().requestVerification(phoneNumber);
        // The screen's lifecycle owns the observer, so results stop arriving once it is destroyed.
        responseMutableLiveData.observe(this, this::handleVerificationResult);
        break;
    }
  }

  private void handleVerificationResult(Resource<String> stateResource) {
    if (stateResource == null) {
      return;
    }
    switch (stateResource.status) {
      case SUCCESS:
        setLoading(false);
        router.openFormWithContact(this, prefixedPhone("0"), email);
        KeyboardUtils.hideKeyboard(this);
        finish();
        break;
      case ERROR:
        setLoading(false);
        String message = stateResource.message;
        showAlertDialog(getString(AppStrings.errorTitle), message);
        break;
      // Any status other than SUCCESS or ERROR is treated as still in progress and shows the
      // loading dialog.
      default:
        setLoading(true);
        break;
    }
  }

  private final TextWatcher phoneWatcher = new TextWatcher() {

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      // The threshold counts raw characters, spaces included, so it only gates the button; the
      // real length checks happen in onConfirm.
      if (s.length() >= 8) {
        getBinding().submitButton.setEnabled(true);
        return;
      }
      getBinding().submitButton.setEnabled(false);
    }

    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override public void afterTextChanged(Editable editable) {

    }
  };

  private void setLoading(boolean isLoading) {
    if (isLoading) {
      showLoading(getString(AppStrings.loadingMessage));
    } else {
      hideLoading();
    }
  }

  /**
   * Reads the field fresh on each call, removes spaces and puts the given prefix in front.
   */
  private String prefixedPhone(String s) {
    String phoneNumber = getBinding().phoneInput.getText().toString()
        .replaceAll(" ", "");
    return s.concat(phoneNumber);
  }
}
