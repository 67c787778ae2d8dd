/*
 * Declares the operations a form screen offers to the code that drives it: clearing and showing
 * errors, adding and removing views, filling choice lists, toggling enabled and loading states,
 * and reporting the outcome of a transaction. The contract keeps no state of its own, so the
 * effect of each call depends entirely on the implementing screen.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.view.View;

import java.util.List;

interface FormContract {

    interface FormView {
        void clearErrors();


        /**
         * Takes both a string resource id and a literal message; which one the screen displays is
         * left to the implementation.
         */
        void showFieldError(int errorResId, String errorMessage);


        void showView(View viewToBeAdded);


        void showMessage(CharSequence title);


        void showTitle(String title);


        void showLabeledText(String key, String value);


        /**
         * Each option setter receives the value to preselect separately from the full list of
         * choices offered to the user.
         */
        void setEducationOptions(EducationStatus defaultValue, List<EducationStatus> options);


        void setConstraints(FormRequestConstraints dataField);


        void setHomeOwnershipOptions(HomeOwnershipStatus defaultValue, List<HomeOwnershipStatus> options);


        void setMaritalStatusOptions(MaritalStatus defaultValue, List<MaritalStatus> options);


        void setDependantsOptions(NumberOfDependants defaultValue, List<NumberOfDependants> options);


        void setOccupationOptions(OccupationStatus defaultValue, List<OccupationStatus> options);


        void setTermOfPaymentOptions(TermOfPayment defaultValue, List<TermOfPayment> options);


        /**
         * Receives the parsed result that carries the success description and the no_transaction
         * text.
         */
        void showTransactionResult(TransactionResult transaction);


        void setSubmitEnabled(boolean enabled);


        void hideKeyboard();


        void removeView(View viewToBeRemoved);


        void showErrorMessage(String message);


        void setLoading(boolean loading);


        void showDatePicker();


        void showFieldHint(String hintMessage);


        void setFieldsEnabled(boolean enabled);


        void hideProgress();


        void showSummary(String referenceNumber);


        void setCheckboxChecked(boolean checked);


        void showTermsDialog();


        void setTermsAccepted(boolean accepted);


        void showSuccess();


        void showSuccessMessage(String successMessage);


        void setNextEnabled(boolean enabled);


        void showFailure();


        void showFailureMessage(String failureMessage);


        void setBackEnabled(boolean enabled);


        void resetForm();


        void showHint(String hint);


        void setOptionalEnabled(boolean enabled);


        void dismissView();


        void setCancelable(boolean cancelable);


        void setRefreshing(boolean refreshing);
    }
}
