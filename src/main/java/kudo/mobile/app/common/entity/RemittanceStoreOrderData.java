/*
 * Holds a remittance title and transfer amount. Gson fills them from the annotated JSON keys, and
 * the @Parcel wrapper copies the package-private fields directly.
 */
package kudo.mobile.app.common.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RemittanceStoreOrderData {

    @SerializedName("remittance_title")
    String mTitle;

    @SerializedName("transfer_amount")
    double mAmount;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public double getAmount() {
        return mAmount;
    }

    public void setAmount(double mAmount) {
        this.mAmount = mAmount;
    }
}
