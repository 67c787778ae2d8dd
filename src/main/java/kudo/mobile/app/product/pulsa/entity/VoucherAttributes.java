/*
 * Describes a voucher's area code and its minimum and maximum digit counts, mapped to JSON keys
 * for Gson, to columns of the voucher_attributes ORMLite table, and to a Parcel through Parceler.
 * Fields are package-private so VoucherAttributes$$Parcelable can set them directly.
 */
package kudo.mobile.app.product.pulsa.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

@DatabaseTable(tableName = "voucher_attributes")
@Parcel
public class VoucherAttributes {

    @SerializedName("area_code")
    @DatabaseField(columnName = "area_code")
    int mAreaCode;

    /**
     * id = true makes id_voucher the table's primary key, so ORMLite looks up and updates rows by
     * this value and allows at most one row per voucher id.
     */
    @SerializedName("id_voucher")
    @DatabaseField(columnName = "id_voucher", id = true)
    int mVoucherId;

    @SerializedName("max_digit")
    @DatabaseField(columnName = "max_digit")
    int mMaxDigit;

    @SerializedName("min_digit")
    @DatabaseField(columnName = "min_digit")
    int mMinDigit;

    public int getAreaCode() {
        return mAreaCode;
    }

    public void setAreaCode(int areaCode) {
        mAreaCode = areaCode;
    }

    public int getVoucherId() {
        return mVoucherId;
    }

    public void setVoucherId(int voucherId) {
        mVoucherId = voucherId;
    }

    public int getMaxDigit() {
        return mMaxDigit;
    }

    public void setMaxDigit(int maxDigit) {
        mMaxDigit = maxDigit;
    }

    public int getMinDigit() {
        return mMinDigit;
    }

    public void setMinDigit(int minDigit) {
        mMinDigit = minDigit;
    }
}
