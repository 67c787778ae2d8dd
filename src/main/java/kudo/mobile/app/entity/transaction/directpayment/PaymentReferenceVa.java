/*
 * Wraps a single reference string that Gson maps to and from the JSON key "reference".
 */
package kudo.mobile.app.entity.transaction.directpayment;

import com.google.gson.annotations.SerializedName;

public class PaymentReferenceVa {

    @SerializedName("reference")
    String mReference;

    /**
     * The no-arg constructor leaves the reference null until it is set.
     */
    public PaymentReferenceVa() {}

    public PaymentReferenceVa(String reference) {
        mReference = reference;
    }

    public String getReference() {
        return mReference;
    }

    public void setReference(String reference) {
        mReference = reference;
    }
}
