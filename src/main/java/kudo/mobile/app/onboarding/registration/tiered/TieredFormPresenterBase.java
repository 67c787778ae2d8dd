/*
 * Base form presenter that holds the form view as its value, and the application and TieredApi
 * model for subclasses. initForm asks the view to set up the form first and its text watchers
 * second. validateFields reports an error on the view for each failing field and returns true only
 * when both pass. Subclasses implement submitTieredForm.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.text.TextUtils;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.util.Validators;

/**
 * Base presenter for the tiered registration form; validates the name and phone input.
 */
public abstract class TieredFormPresenterBase
    extends ValueHolder<TieredRegistrationContract.View2>
    implements TieredRegistrationContract.Presenter {

  protected KudoMobileApplication application;
  protected TieredApi model;

  protected TieredFormPresenterBase(TieredRegistrationContract.View2 formView, TieredApi model) {
    // The view is stored before the other fields so that value is set before any method can use
    // it.
    setValue(formView);
    application = KudoMobileApplication_.cancelNotifications();
    this.model = model;
  }

  public final void initForm() {
    value.setupForm();
    value.setupTextWatchers();
  }

  protected final boolean validateFields(String name, String phone) {
    boolean isNameValid, isPhoneValid;
    // Name and phone are both checked even when the name fails, so both errors can show at once.
    // An empty value gets the required-field message, and a non-empty but invalid one gets the
    // format message.
    if (TextUtils.isEmpty(name)) {
      value.showNameError(application.getString(R.string.required_field));
      isNameValid = false;
    } else if (!Validators.isValidName(name)) {
      value.showNameError(application.getString(R.string.name_input_error_message));
      isNameValid = false;
    } else {
      isNameValid = true;
    }

    if (TextUtils.isEmpty(phone)) {
      value.showPhoneError(application.getString(R.string.required_field));
      isPhoneValid = false;
    } else if (!Validators.isValidPhone(phone)) {
      value.showPhoneError(application.getString(R.string.invalid_phone_input_error));
      isPhoneValid = false;
    } else {
      isPhoneValid = true;
    }

    // For example, a valid name with an empty phone shows only the phone error and returns false.
    return isNameValid && isPhoneValid;
  }

  public abstract void submitTieredForm(UserTiered userTiered, int position, String subJobTypeChildPosition,
                                        String idJobType, String name, String successMessage,
                                        String errorMessage, int successCode, int errorCode, int completing2Code,
                                        boolean haveOvoAccount, String previousPhoneNumber);
}
