/*
 * Describes one payment term choice, with an id and a display name mapped from JSON and parcelable
 * between components.
 */
package kudo.mobile.app.balancetopup.fif.form;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TermOfPayment {
    private static final String TERM_OF_PAYMENT_ID_KEY = "term_of_payment_id";
    private static final String TERM_OF_PAYMENT_NAME_KEY = "term_of_payment";

    @SerializedName(TERM_OF_PAYMENT_ID_KEY)
    int mTermOfPaymentId;
    @SerializedName(TERM_OF_PAYMENT_NAME_KEY)
    String mTermOfPaymentName;

    TermOfPayment() {
    }

    /**
     * Returns the name, so a list that renders its options through toString shows it; returns null
     * when no name was set.
     */
    @Override
    public String toString() {
        return mTermOfPaymentName;
    }

    public int getTermOfPaymentId() {
        return mTermOfPaymentId;
    }

    public void setTermOfPaymentId(int termOfPaymentId) {
        mTermOfPaymentId = termOfPaymentId;
    }

    public void setTermOfPaymentName(String termOfPaymentName) {
        mTermOfPaymentName = termOfPaymentName;
    }
}
