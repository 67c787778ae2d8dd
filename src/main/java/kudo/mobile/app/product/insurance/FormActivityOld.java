/*
 * Abstract base for the customer data form. onCreate inflates the shared form layout, and
 * setupViews makes both a click and a long click on the birth date input call the subclass's
 * showDatePicker. submitForm runs validateForm and then calls either onFormValid or showFormError.
 * Back, navigate up and onBackClicked all open one confirmation dialog, which finishes the
 * activity only on its positive button. Subclasses must assign the view fields before calling
 * setupViews, which dereferences formTitleView and birthDateInput.
 */
package kudo.mobile.app.product.insurance;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Base insurance form in which the customer data is filled in.
 */
public abstract class FormActivityOld extends KudoActivity {

  /**
   * Written by BirthDatePickerListener each time a date is chosen.
   */
  protected Calendar birthDate;
  protected List<String> options;
  /**
   * Holds the localized male or female gender string chosen in onGenderClick.
   */
  protected String gender;

  KudoInputLayout nameLayout;
  KudoEditText nameInput;
  KudoInputLayout phoneLayout;
  KudoEditText phoneInput;
  KudoInputLayout emailLayout;
  KudoEditText emailInput;
  KudoInputLayout idNumberLayout;
  KudoEditText idNumberInput;
  KudoInputLayout birthDateLayout;
  KudoEditText birthDateInput;

  LinearLayout container;

  KudoButton nextButton;
  KudoButton cancelButton;
  View rootView;

  AppCompatCheckBox termsCheckBox;

  KudoTextView titleText;

  KudoTextView formTitleView;

  /**
   * Shows the errors of a form that did not pass validation.
   */
  protected abstract void showFormError();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_form);

    showActionBarTitle(getString(R.string.form_activity_title), false, true);
  }

  @Override public void onBackPressed() {
    showExitWarning();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // After the warning is shown, the item still goes to the superclass, and that call's result is
    // returned.
    if (item.getItemId() == android.R.id.home) { // handle navigate up
      showExitWarning();
    }
    return super.onOptionsItemSelected(item);
  }

  private void showExitWarning() {
    ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstanceWithTheme(null,
        getString(R.string.form_navigate_up_warning_message), getString(R.string.yakin), getString(R.string.no),
        R.style.AppTheme_Kudo_Dialog_Alert_Reversed);
    dialog.setClickListener(new DialogInterface.OnClickListener() {

      @Override public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          finish();
        }
      }
    });
    dialog.show(getSupportFragmentManager(), "navigate_up");
  }

  /**
   * Validates the fields of the form.
   *
   * @return true if the form is valid
   */
  protected abstract boolean validateForm();

  /**
   * Called when the form passed validation.
   */
  protected abstract void onFormValid();

  protected void setupViews() {
    formTitleView.setText(R.string.insurance_form_title);

    birthDateInput.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        showDatePicker();
        // Returning false leaves the long click unconsumed, so the view's own long-click handling
        // can still run after the picker is requested.
        return false;
      }
    });
    birthDateInput.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showDatePicker();
      }
    });
  }

  protected abstract void showDatePicker();

  /**
   * A view id other than the two gender buttons leaves gender unchanged.
   */
  protected final void onGenderClick(View view) {
    switch (view.getId()) {
      case R.id.btn_gender_male:
        gender = getString(R.string.male_gender);
        break;
      case R.id.btn_gender_female:
        gender = getString(R.string.female_gender);
        break;
    }
  }

  protected final void onBackClicked() {
    showExitWarning();
  }

  /**
   * Exactly one of the two subclass hooks runs, depending on the result of validateForm.
   */
  protected final void submitForm() {
    if (this.validateForm()) {
      this.onFormValid();
    } else {
      this.showFormError();
    }
  }
}
