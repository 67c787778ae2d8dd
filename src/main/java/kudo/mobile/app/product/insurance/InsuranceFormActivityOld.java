/*
 * Earlier insurance form built on FormActivityOld, overriding its setup, validation, error,
 * success and date-picker steps. validateForm rebuilds the options list of messages, and
 * showFormError joins that list into one snackbar. onFormValid copies the inputs and gender into
 * an InsuranceCustomer and opens InsurancePackageSelectionActivityOld_. The birth-date picker
 * limits the choice to between 59 years and 1 year before now.
 */
package kudo.mobile.app.product.insurance;

import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.SavedSpinnerDatePickerDialog;
import kudo.mobile.app.base.SpinnerDatePickerDialog;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.UrlClickMovementMethod;

public class InsuranceFormActivityOld extends FormActivityOld {

  /**
   * A ChangeTracker in this list counts as filled only when hasUnsavedChanges returns true; other
   * view types are not checked.
   */
  List<View> requiredViews;

  ProductsUtilityChildOld productChild;

  KudoTextView agreementText;

  @Override
  protected void setupViews() {
    super.setupViews();
    // productChild must be set before setupViews runs, since both agreement texts are read from
    // it.
    termsCheckBox.setText(productChild.getTypeDetail().getAgreementText());
    agreementText.setText(Html.fromHtml(productChild.getTypeDetail().getAgreementConfirmationText()));
    agreementText.setMovementMethod(new UrlClickMovementMethod() {
      @Override
      public void openUrl(String url) {
        WebViewActivity_.intent(InsuranceFormActivityOld.this)
            .pageUrl(url)
            .start();
      }
    });
    birthDateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
          showDatePicker();
        }
      }
    });
    application.getAnalyticsTracker().advanceTo("INSURANCE_JIWA_KUDO_FORM");
  }

  @Override
  protected void showFormError() {
    // Nothing is shown for an empty list. validateForm adds no message for unfilled required
    // views, so that case alone shows nothing.
    if (!options.isEmpty()) {
      StringBuilder stringBuilder = new StringBuilder();
      for (int i = 0; i < options.size(); i++) {
        stringBuilder.append(options.get(i));
        if (i != options.size() - 1) {
          stringBuilder.append("\n");
        }
      }
      showSnackbar(rootView, stringBuilder.toString());
    }
  }

  @Override
  protected void onFormValid() {
    // The customer's unit is not set here and stays null in the parcel.
    InsuranceCustomer customer = new InsuranceCustomer();
    customer.setName(nameInput.getText().toString());
    customer.setEmail(emailInput.getText().toString());
    customer.setMobileNumber(phoneInput.getText().toString());
    customer.setIdNumber(idNumberInput.getText().toString());
    customer.setDateOfBirth(birthDateInput.getText().toString());
    customer.setGender(gender);

    InsurancePackageSelectionActivityOld_.intentBuilder(this)
        .withItem(productChild)
        .withCustomerDataParcelable(Parcels.wrap(customer))
        .start();
    application.getAnalyticsTracker().trackStateEvent("INSURANCE_JIWA_KUDO_REGISTER", "INSURANCE_JIWA_KUDO_HOME");
  }

  @Override
  protected boolean validateForm() {
    boolean cancel = false;
    // A fresh list on each call keeps messages from an earlier attempt from piling up.
    options = new ArrayList<>();

    boolean hasFilledAll = true;
    for (int i = 0; i < requiredViews.size(); i++) {
      if (requiredViews.get(i) instanceof ChangeTracker
          && !((ChangeTracker) requiredViews.get(i)).hasUnsavedChanges()) {
        hasFilledAll = false;
      }
    }

    if (TextUtils.isEmpty(gender)) {
      options.add(getString(R.string.gender_not_chosen_alert));
      hasFilledAll = false;
    }

    if (!termsCheckBox.isChecked()) {
      cancel = true;
      options.add(getString(R.string.form_not_agreed_error_alert));
    }

    // True only when every required view is filled, a gender is chosen and the terms box is
    // checked.
    return !(!hasFilledAll || cancel);
  }

  @Override
  protected void showDatePicker() {

    Calendar minCalendar = Calendar.getInstance();
    // If now is in year Y, the range runs from year Y-59 to year Y-1, keeping today's month, day
    // and time.
    minCalendar.set(Calendar.YEAR, minCalendar.get(Calendar.YEAR) - 59);

    Calendar maxCalendar = Calendar.getInstance();
    maxCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) - 1);

    // The first opening preselects the latest allowed date; after that the stored birthDate is
    // reused.
    if (this.birthDate == null) {
      this.birthDate = maxCalendar;
    }

    Calendar selectedDate = this.birthDate;

    // This check comes after the default date is stored, so the default is kept even when the
    // dialog is skipped.
    if (isStateSaved()) {
      return;
    }

    DialogFragment dialogFragment = SavedSpinnerDatePickerDialog.newInstance(getString(R.string.form_datepicker_title), selectedDate,
        maxCalendar, minCalendar, new SpinnerDatePickerDialog.DatePickerListener() {
      @Override
      public void onDateChosen(int year, int monthOfYear, int dayOfMonth) {
        // Each chosen date is handed to a new BirthDatePickerListener bound to this activity.
        new BirthDatePickerListener(InsuranceFormActivityOld.this).onDateChosen(year, monthOfYear, dayOfMonth);
      }

      @Override
      public void onCancel() {
        birthDateInput.clearFocus();
      }
    });

    // The tag "datepicker" guards against a second picker when one is already showing.
    if (getSupportFragmentManager().findFragmentByTag("datepicker") == null) {
      dialogFragment.show(getSupportFragmentManager(), "datepicker");
    }
  }

}
