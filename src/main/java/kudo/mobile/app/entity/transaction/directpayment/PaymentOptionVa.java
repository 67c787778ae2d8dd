/*
 * Holds a payment answer: a title plus content with the total cost, an expiry given both as a
 * number and as a Date, and the bank details in PaymentOptionVaBank. Gson fills the fields from
 * the JSON keys named in the annotations. The @Parcel marks pair each class with a $$Parcelable
 * wrapper in this package, which reads and writes these package-private fields directly, so
 * renaming or retyping a field affects both paths.
 */
package kudo.mobile.app.entity.transaction.directpayment;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class PaymentOptionVa {
    public static final String PAYMENT_OPTION_NAME_ALFAMART = "alfamart";

    @SerializedName("content")
    ContentVa mContent;

    @SerializedName("title")
    String mTitle;

    public ContentVa getContent() {
        return mContent;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setContent(ContentVa content) {
        mContent = content;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Static with an implicit no-arg constructor, so its wrapper can create it with new
     * ContentVa() and then fill each field.
     */
    @Parcel
    public static class ContentVa {
        @SerializedName("expire_time")
        long mExpireTime;

        @SerializedName("expire_datetime")
        Date mExpiredDateTime;

        @SerializedName("payment_information")
        PaymentOptionVaBank mPaymentInformation;

        /**
         * Stored as a double and written with writeDouble. The setter below takes an int, which
         * widens into this field.
         */
        @SerializedName("total_cost")
        double mTotalCost;

        public Date getExpiredDateTime() {
            return mExpiredDateTime;
        }

        public void setExpiredDateTime(Date expiredDateTime) {
            mExpiredDateTime = expiredDateTime;
        }

        public long getExpireTime() {
            return mExpireTime;
        }

        public PaymentOptionVaBank getPaymentInformation() {
            return mPaymentInformation;
        }

        public double getTotalCost() {
            return mTotalCost;
        }

        public void setExpireTime(int expireTime) {
            mExpireTime = expireTime;
        }

        public void setPaymentInformation(PaymentOptionVaBank paymentInformation) {
            mPaymentInformation = paymentInformation;
        }

        public void setTotalCost(int totalCost) {
            mTotalCost = totalCost;
        }
    }
}
