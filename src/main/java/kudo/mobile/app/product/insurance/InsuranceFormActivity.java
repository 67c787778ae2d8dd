/*
 * Insurance registration form screen that implements the InsuranceFormContract view and hands
 * every decision to an InsuranceFormPresenter. initPresenter must run before setupForm, which
 * passes the product on; showProduct then renders the title, the agreement texts and the
 * birth-date focus hook. Focusing the birth date, pressing Next or an editor action asks the
 * presenter for a date range, and setDateRange shows a spinner picker whose choice goes back to
 * the presenter. submitForm collects the input values and change trackers for validation.
 * showErrors or navigateToPurchase shows the outcome. Back and Up both ask for confirmation before
 * the screen closes.
 */
package kudo.mobile.app.product.insurance;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.SavedSpinnerDatePickerDialog;
import kudo.mobile.app.base.SpinnerDatePickerDialog;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.UrlClickMovementMethod;

public class InsuranceFormActivity extends KudoActivity
        implements InsuranceFormContract.InsuranceFormView {

    /**
     * Null until initPresenter runs; every other method here uses it.
     */
    private InsuranceFormPresenter mPresenter;
    KudoEditText nameInput;
    KudoEditText emailInput;
    KudoEditText mobileInput;
    KudoEditText idNumberInput;
    KudoEditText birthDateInput;
    AppCompatCheckBox agreementCheckBox;
    KudoTextView agreementText;
    KudoTextView titleText;
    View errorView;
    /**
     * Only entries that implement ChangeTracker are passed on when the form is submitted.
     */
    List<View> inputViews;
    RadioButton maleRadio;
    RadioButton femaleRadio;
    ProductsUtilityChild product;

    void initPresenter() {
        mPresenter = new InsuranceFormPresenter(this);
    }

    /**
     * It dereferences mPresenter, so initPresenter must have been called first.
     */
    void setupForm() {
        showActionBarTitle(getString(R.string.form_activity_title), false, true);
        application.getAnalyticsTracker().advanceTo("INSURANCE_JIWA_KUDO_FORM");
        mPresenter.setProduct(product);
    }

    @Override
    public void showProduct(ProductsUtilityChild product) {
        titleText.setText(R.string.insurance_form_title);
        // Both agreement texts come from the product's type detail; the confirmation text is HTML
        // whose links open in WebViewActivity_.
        agreementCheckBox.setText(product.getTypeDetail().getAgreementText());
        agreementText.setText(Html.fromHtml(product.getTypeDetail().getAgreementConfirmationText()));
        agreementText.setMovementMethod(new UrlClickMovementMethod() {
            @Override
            public void openUrl(String url) {
                WebViewActivity_.intent(InsuranceFormActivity.this)
                        .pageUrl(url)
                        .start();
            }
        });
        // The picker opens on gaining focus only. It clears focus after a choice or cancel, so the
        // next tap gains focus again.
        birthDateInput.setOnFocusChangeListener((view, b) -> onBirthDateFocusChanged(view, b));
    }

    private void onBirthDateFocusChanged(View view, boolean focus) {
        if (focus) {
            mPresenter.initDateRange();
        }
    }

    @Override
    public void setDateRange(Calendar minDate, Calendar maxDate, Calendar selectedDate) {
        // Showing a DialogFragment after state is saved throws IllegalStateException, so the
        // request is dropped instead.
        if (isStateSaved()) {
            return;
        }

        // The picker takes the selected date first, then the maximum, then the minimum.
        DialogFragment dialogFragment = SavedSpinnerDatePickerDialog.newInstance(
                getString(R.string.form_datepicker_title), selectedDate, maxDate, minDate,
                new SpinnerDatePickerDialog.DatePickerListener() {
                    @Override
                    public void onDateChosen(int year, int month, int day) {
                        mPresenter.onDateSelected(year, month, day);
                    }

                    @Override
                    public void onCancel() {
                        birthDateInput.clearFocus();
                    }
                });

        // The tag check stops a second picker from stacking when focus and Next both ask for one.
        if (getSupportFragmentManager().findFragmentByTag(
                "date_picker_dialog_tag") == null) {
            dialogFragment.show(getSupportFragmentManager(),
                    "date_picker_dialog_tag");
        }
    }

    @Override
    public void showBirthDate(String birthDate) {
        birthDateInput.setText(birthDate);
        // Clearing focus lets a later tap refocus the field and fire the picker again.
        birthDateInput.clearFocus();
    }

    void onNextClicked() {
        mPresenter.initDateRange();
    }

    boolean onEditorAction() {
        mPresenter.initDateRange();
        // Returning false lets the default editor action handling still run.
        return false;
    }

    void onGenderSelected(View view) {
        // Any view other than the male button counts as female.
        String gender = getString(view.getId() == R.id.btn_gender_male ? R.string.male_gender : R.string.female_gender);
        mPresenter.gender = gender;
    }

    void onNavigateUpRequested() {
        showNavigateUpWarning();
    }

    private void showNavigateUpWarning() {
        ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstanceWithTheme(null,
                getString(R.string.form_navigate_up_warning_message),
                getString(R.string.yakin), getString(R.string.no),
                R.style.AppTheme_Kudo_Dialog_Alert_Reversed);
        // Only the positive button finishes the activity; any other button leaves the form open.
        confirmDialogFragment.setClickListener((d, w) -> onNavigateUpConfirmed(d, w));
        confirmDialogFragment.show(getSupportFragmentManager(),
                "navigate_up_dialog_tag");
    }

    private void onNavigateUpConfirmed(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            finish();
        }
    }

    void submitForm() {
        String name = nameInput.getText().toString();
        String email = emailInput.getText().toString();
        String mobileNumber = mobileInput.getText().toString();
        String idNumber = idNumberInput.getText().toString();
        String birthDate = birthDateInput.getText().toString();
        // Gender is judged by the radio buttons here, not by the value stored in the presenter.
        boolean hasGenderSelected = femaleRadio.isChecked() || maleRadio.isChecked();
        boolean hasAgreed = agreementCheckBox.isChecked();
        List<ChangeTracker> changeTracker = new ArrayList<>();
        for (View view : inputViews) {
            if (view instanceof ChangeTracker) {
                changeTracker.add((ChangeTracker) view);
            }
        }

        mPresenter.submitForm(name, email, mobileNumber, idNumber, birthDate, hasGenderSelected,
                hasAgreed, changeTracker);
    }

    @Override
    public void showErrors(List<String> errorOptions) {
        // Messages are joined with newlines and no trailing one, for example ["a", "b"] gives
        // "a\nb". An empty list yields an empty snackbar message.
        StringBuilder errorBuilder = new StringBuilder();
        for (int i = 0; i < errorOptions.size(); i++) {
            errorBuilder.append(errorOptions.get(i));
            if (i != errorOptions.size() - 1) {
                errorBuilder.append("\n");
            }
        }
        showSnackbar(errorView, errorBuilder.toString());
    }

    @Override
    public void navigateToPurchase(InsuranceCustomer customer, ProductsUtilityChild product) {
        // Both objects are wrapped with Parcels so they can travel as Parcelable extras.
        InsurancePackageSelectionActivity_.intentBuilder(this)
                .withItemParcelable(Parcels.wrap(product))
                .withCustomerDataParcelable(Parcels.wrap(customer))
                .start();
        application.getAnalyticsTracker().trackStateEvent("INSURANCE_JIWA_KUDO_REGISTER", "INSURANCE_JIWA_KUDO_HOME");
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it goes through the same confirmation as Up.
        showNavigateUpWarning();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The warning is shown, but the item still falls through to the parent handler, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            showNavigateUpWarning();
        }

        return super.onOptionsItemSelected(item);
    }
}
