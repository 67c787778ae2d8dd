/*
 * Holds the four strings of a checkout (reference, pin, voucher code and payment type), and Gson's
 * @SerializedName sets their JSON keys, so the Java field names never appear in the JSON.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

public class Checkout {

    @SerializedName(value = "reference")
    String mReference;
    @SerializedName(value = "pin")
    String mPin;
    @SerializedName(value = "voucher_code")
    String mVoucherCode;
    @SerializedName(value = "payment_type")
    String mPaymentType;


    /**
     * Leaves all four fields null; by default Gson leaves null fields out of its output.
     */
    public Checkout(){

    }

    /**
     * The arguments are stored as given, with no checks, and null is allowed for each.
     */
    public Checkout(String reference, String pin, String voucherCode, String paymentType){
        mReference = reference;
        mPin = pin;
        mVoucherCode = voucherCode;
        mPaymentType = paymentType;
    }

    public String getReference() {
        return mReference;
    }

    public void setReference(String reference) {
        this.mReference = reference;
    }

    public String getPin() {
        return mPin;
    }

    public void setPin(String pin) {
        this.mPin = pin;
    }

    public String getVoucherCode() {
        return mVoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.mVoucherCode = voucherCode;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    public void setPaymentType(String paymentType) {
        this.mPaymentType = paymentType;
    }
}
