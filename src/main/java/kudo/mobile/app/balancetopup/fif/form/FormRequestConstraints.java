/*
 * Holds the minimum and maximum loan request amounts, filled by Gson from the keyed JSON values
 * and read through getters only.
 */
package kudo.mobile.app.balancetopup.fif.form;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FormRequestConstraints {

    private static final String MIN_LOAN_REQUEST_VALUE_KEY = "min_request_loan";
    private static final String MAX_LOAN_REQUEST_VALUE_KEY = "max_request_loan";

    @SerializedName(value = MIN_LOAN_REQUEST_VALUE_KEY)
    int mMinLoanRequestValue;
    @SerializedName(value = MAX_LOAN_REQUEST_VALUE_KEY)
    int mMaxLoanRequestValue;

    /**
     * Package-private, so code in this package, such as the wrapper's read, constructs it
     * directly.
     */
    FormRequestConstraints() {
    }

    public int getMaxLoanRequestValue() {
        return mMaxLoanRequestValue;
    }

    public int getMinLoanRequestValue() {
        return mMinLoanRequestValue;
    }
}
