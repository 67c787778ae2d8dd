/*
 * Pairs a numeric bank id with a bank name, filled by Gson from "bank_id" and "bank_name". A
 * missing id stays at the int default of 0.
 */
package kudo.mobile.app.entity.transaction.directpayment;

import com.google.gson.annotations.SerializedName;

public class PaymentOptionBankId {
    @SerializedName("bank_id")
    int mBankId;
    @SerializedName("bank_name")
    String mBankName;

    public int getBankId() {
        return mBankId;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankId(int bankId) {
        mBankId = bankId;
    }

    public void setBankName(String bankName) {
        mBankName = bankName;
    }
}
