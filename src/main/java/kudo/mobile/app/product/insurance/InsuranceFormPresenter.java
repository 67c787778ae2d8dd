/*
 * Holds the state of the insurance sign-up form and validates it on submit. setProduct stores the
 * product and shows it. initDateRange bounds the birth-date picker, and onDateSelected records the
 * picked date and sends dd/MM/yyyy text to the view. submitForm builds an InsuranceCustomer from
 * the entered fields and checks that every tracked input changed and that gender and agreement are
 * ticked. It then either moves to purchase with the stored product or shows messages.
 */
package kudo.mobile.app.product.insurance;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.ui.ChangeTracker;

final class InsuranceFormPresenter extends ValueHolder<InsuranceFormContract.InsuranceFormView> {

    /**
     * Last picked birth date; it is null until a date is picked or initDateRange supplies a
     * default.
     */
    Calendar selectedDate;

    String gender;

    ProductsUtilityChild product;

    /* ***********************************************************************************************
     * Initialization
     * ********************************************************************************************* */

    InsuranceFormPresenter(InsuranceFormContract.InsuranceFormView view) {
        setValue(view);
    }

    /* ***********************************************************************************************
     * Contract Delegates
     * ********************************************************************************************* */

    public void setProduct(ProductsUtilityChild product) {
        this.product = product;
        value.showProduct(this.product);
    }

    public void initDateRange() {
        Calendar min = Calendar.getInstance();
        // Earliest allowed birth date: today moved back 59 years, with month and day kept.
        min.set(Calendar.YEAR, min.get(Calendar.YEAR) - 59);

        Calendar max = Calendar.getInstance();
        // Latest allowed birth date is one year before today.
        max.set(Calendar.YEAR, max.get(Calendar.YEAR) - 1);

        // The latest date becomes the preselected date only when nothing was picked, so calling
        // this again keeps an earlier pick.
        if (selectedDate == null) {
            selectedDate = max;
        }

        value.setDateRange(min, max, selectedDate);
    }

    public void onDateSelected(int year, int month, int dayOfMonth) {
        selectedDate = null;
        selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, month);
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // month is zero-based, so one is added before padding to two digits; month 0 and day 5
        // give 05/01 followed by the year.
        String monthEdited = month + 1 > 9 ? String.valueOf(month + 1) :
                "0" + String.valueOf(month + 1);
        String dayEdited = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) :
                String.valueOf(dayOfMonth);

        String date = dayEdited + "/" + monthEdited + "/" + year;
        value.showBirthDate(date);
    }

    public void submitForm(String name, String email, String phone, String idNumber,
            String birthDate, boolean isGenderChecked, boolean isBoxChecked,
            List<ChangeTracker> trackers) {

        InsuranceCustomer customer = new InsuranceCustomer();
        customer.setName(name);
        customer.setEmail(email);
        customer.setMobileNumber(phone);
        customer.setIdNumber(idNumber);
        customer.setDateOfBirth(birthDate);
        // Gender is taken from the presenter's gender field, not from a parameter of this method.
        customer.setGender(gender);

        List<String> hints = new ArrayList<>();
        boolean isAllEdited = true;

        // Every tracker must report unsaved changes; one untouched field blocks navigation without
        // adding any message.
        for (ChangeTracker tracker : trackers) {
            if (!tracker.hasUnsavedChanges()) {
                isAllEdited = false;
            }
        }

        // Check gender choice and agreement box
        if (!isGenderChecked) {
            hints.add(KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.gender_not_chosen_alert));
        }

        if (!isBoxChecked) {
            hints.add(KudoMobileApplication_.cancelNotifications()
                    .getString(R.string.form_not_agreed_error_alert));
        }

        // If gender or agreement is missing, the messages are shown; if only a tracked field is
        // untouched, neither navigation nor messages happen.
        if (isAllEdited && hints.isEmpty()) {
            value.navigateToPurchase(customer, product);
        } else {
            if (!hints.isEmpty()) {
                value.showErrors(hints);
            }
        }
    }

}
