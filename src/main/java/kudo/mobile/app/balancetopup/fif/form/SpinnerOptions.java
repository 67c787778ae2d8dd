/*
 * Holds the spinner choice lists read from JSON, with term-of-payment values kept as a plain int
 * array. getTermOfPaymentList turns that array into TermOfPayment objects on first use and keeps
 * them in mTermOfPaymentList, which its Parceler wrapper also carries.
 */
package kudo.mobile.app.balancetopup.fif.form;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kudo.mobile.app.R;
import kudo.mobile.app.util.ResourceArrays;

import org.parceler.Parcel;

@Parcel
public class SpinnerOptions {

    public static final int NUM_OF_SPINNER_OPTIONS_IN_FIRST_SECTION = 4;

    private static final String EDUCATION_LIST_KEY = "education";
    private static final String HOME_ONWERSHIP_STATUS_LIST_KEY = "house_ownership";
    private static final String MARITAL_STATUS_LIST_KEY = "martial_status";
    private static final String OCCUPATION_LIST_KEY = "jobs";
    private static final String TERM_OF_PAYMENT_LIST_KEY = "term_of_payment";

    @SerializedName(EDUCATION_LIST_KEY)
    List<EducationStatus> mEducationList;
    @SerializedName(HOME_ONWERSHIP_STATUS_LIST_KEY)
    List<HomeOwnershipStatus> mHomeOwnershipStatusList;
    @SerializedName(MARITAL_STATUS_LIST_KEY)
    List<MaritalStatus> mMaritalStatusList;
    @SerializedName(OCCUPATION_LIST_KEY)
    List<OccupationStatus> mOccupationList;
    @SerializedName(TERM_OF_PAYMENT_LIST_KEY)
    int[] mTermOfPaymentArray;

    /**
     * Starts empty, not null, so the getter's isEmpty test works before anything is built.
     */
    List<TermOfPayment> mTermOfPaymentList = new ArrayList<>();

    public List<EducationStatus> getEducationList() {
        return mEducationList;
    }

    public List<HomeOwnershipStatus> getHomeOwnershipStatusList() {
        return mHomeOwnershipStatusList;
    }

    public List<MaritalStatus> getMaritalStatusList() {
        return mMaritalStatusList;
    }

    public List<OccupationStatus> getOccupationList() {
        return mOccupationList;
    }

    public List<TermOfPayment> getTermOfPaymentList() {
        // Once built, the same list is returned. An empty array leaves the list empty, so the loop
        // simply runs again.
        if (!mTermOfPaymentList.isEmpty()) {
            return mTermOfPaymentList;
        }

        // Each term value becomes both the id and the template argument. For example, an array of
        // 3 and 6 yields two entries with ids 3 and 6, each named by formatting the template with
        // its value.
        for (int i = 0; i < mTermOfPaymentArray.length; i++) {
            TermOfPayment termOfPayment = new TermOfPayment();
            termOfPayment.setTermOfPaymentId(mTermOfPaymentArray[i]);
            final String termOfPaymentOptionList = ResourceArrays.getString(R.string
                    .term_of_payment_option_list_template, mTermOfPaymentArray[i]);
            termOfPayment.setTermOfPaymentName(termOfPaymentOptionList);
            mTermOfPaymentList.add(termOfPayment);
        }
        return mTermOfPaymentList;
    }
}
