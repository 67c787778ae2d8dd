/*
 * Holds bank payment details: bank name, icon, title, recipient name, VA number, and a list of
 * PaymentOptionVaMethod entries, each being a title with ordered step lines. Gson fills the fields
 * from the JSON keys in the annotations. The @Parcel marks pair both classes with $$Parcelable
 * wrappers in this package, which access the package-private fields directly and rebuild each one
 * with its no-arg constructor.
 */
package kudo.mobile.app.entity.transaction.directpayment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PaymentOptionVaBank {
    @SerializedName("bank_name")
    String mBankName;

    @SerializedName("icon")
    String mIcon;

    /**
     * Filled from the "payment_method" key. It stays null when that key is absent, and the parcel
     * wrapper keeps null and empty apart.
     */
    @SerializedName("payment_method")
    List<PaymentOptionVaMethod> mOptionVaMethods;

    @SerializedName("recipient_name")
    String mRecipientName;

    @SerializedName("title")
    String mTitle;

    @SerializedName("va_number")
    String mVaNumber;

    public String getBankName() {
        return mBankName;
    }

    public String getIcon() {
        return mIcon;
    }

    public List<PaymentOptionVaMethod> getOptionVaMethods() {
        return mOptionVaMethods;
    }

    public String getRecipientName() {
        return mRecipientName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getVaNumber() {
        return mVaNumber;
    }

    public void setBankName(String bankName) {
        mBankName = bankName;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setOptionVaMethods(List<PaymentOptionVaMethod> optionVaMethods) {
        mOptionVaMethods = optionVaMethods;
    }

    public void setRecipientName(String recipientName) {
        mRecipientName = recipientName;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setVaNumber(String vaNumber) {
        mVaNumber = vaNumber;
    }

    /**
     * Static with an implicit no-arg constructor, which its wrapper calls before filling the title
     * and steps.
     */
    @Parcel
    public static class PaymentOptionVaMethod {
        /**
         * Ordered step texts. Their order is kept both by Gson and by the parcel wrapper, which
         * writes them in list order.
         */
        @SerializedName("step")
        List<String> mStep;

        @SerializedName("title")
        String mTitle;

        public List<String> getStep() {
            return mStep;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setStep(List<String> step) {
            mStep = step;
        }

        public void setTitle(String title) {
            mTitle = title;
        }
    }
}
