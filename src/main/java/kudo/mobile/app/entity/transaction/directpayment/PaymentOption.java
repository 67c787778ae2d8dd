/*
 * Holds one payment option read by Gson from JSON: a notification text under "notification" and a
 * PaymentOptionMethod under "payment_method". Both are reached through plain getters and setters.
 */
package kudo.mobile.app.entity.transaction.directpayment;

import com.google.gson.annotations.SerializedName;

public class PaymentOption {
    @SerializedName("notification")
    String mNotification;
    @SerializedName("payment_method")
    PaymentOptionMethod mPaymentMethod;

    public String getNotification() {
        return mNotification;
    }

    public void setNotification(String notification) {
        mNotification = notification;
    }

    public PaymentOptionMethod getPaymentMethod() {
        return mPaymentMethod;
    }

    public void setPaymentMethod(PaymentOptionMethod paymentMethod) {
        mPaymentMethod = paymentMethod;
    }
}
