/*
 * Mutable model of one fund history record. Gson reads it from JSON and Parceler passes it between
 * Android components. The fields are package-private so the companion $$Parcelable class can read
 * and write them directly. Renaming a field or changing its type means updating that class's write
 * and read order as well.
 */
package kudo.mobile.app.wallet;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Keep
@Parcel
public class OvoFundHistoryEntity {

    /**
     * mTypeId value that marks a deposit record.
     */
    public static final int TYPE_ID_DEPOSIT = 1;

    @SerializedName("date")
    Date mDate;
    @SerializedName("ref_kudo")
    String mRefKudo;
    @SerializedName("ref_ovo")
    String mRefOvo;
    @SerializedName("type_id")
    int mTypeId;
    @SerializedName("type_name")
    String mTypeName;
    /**
     * The total stays as the string the server sends and is not parsed into a number.
     */
    @SerializedName("total")
    String mTotal;

    /**
     * Package-private no-arg constructor; the parcel reader creates the instance with it and then
     * fills the fields.
     */
    OvoFundHistoryEntity() {
        // for parceler
    }

    public OvoFundHistoryEntity(
        Date date,
        String refKudo,
        String refOvo,
        int typeId,
        String typeName,
        String total
    ) {
        mDate = date;
        mRefKudo = refKudo;
        mRefOvo = refOvo;
        mTypeId = typeId;
        mTypeName = typeName;
        mTotal = total;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        this.mDate = date;
    }

    public String getRefKudo() {
        return mRefKudo;
    }

    public void setRefKudo(String refKudo) {
        this.mRefKudo = refKudo;
    }

    public String getRefOvo() {
        return mRefOvo;
    }

    public void setRefOvo(String refOvo) {
        this.mRefOvo = refOvo;
    }

    public int getTypeId() {
        return mTypeId;
    }

    public void setTypeId(int typeId) {
        this.mTypeId = typeId;
    }

    public String getTypeName() {
        return mTypeName;
    }

    public void setTypeName(String typeName) {
        this.mTypeName = typeName;
    }

    public String getTotal() {
        return mTotal;
    }

    public void setTotal(String total) {
        this.mTotal = total;
    }
}
