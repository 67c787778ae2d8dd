/*
 * Holds a bank's code and name, which Gson fills from bank_code and bank_name; @Keep keeps code
 * shrinking from removing or renaming the class, and @Parcel marks it for BankEntity$$Parcelable.
 */
package kudo.mobile.app.wallet.entity;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
@Keep
public class BankEntity {
    @SerializedName(value = "bank_code")
    String mBankCode;

    @SerializedName(value = "bank_name")
    String mBankName;

    BankEntity() {

    }

    BankEntity(final String bankCode, final String bankName) {
        this.mBankCode = bankCode;
        this.mBankName = bankName;
    }

    public String getBankCode() {
        return mBankCode;
    }

    public void setBankCode(String bankCode) {
        this.mBankCode = bankCode;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankName(String bankName) {
        this.mBankName = bankName;
    }
}
