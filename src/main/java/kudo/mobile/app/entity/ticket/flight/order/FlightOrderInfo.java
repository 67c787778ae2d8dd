/*
 * Holds the fields of a flight order: from and to strings, depart and return dates, a roundtrip
 * value kept as a string, and adult, child and infant counts. Gson fills the package-private
 * fields through the SerializedName keys, and the Parcelable wrapper in this package assigns them
 * directly when reading. Callers get read access through getters only.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class FlightOrderInfo {

    @SerializedName(value = "from")
    String mFrom;

    @SerializedName(value = "to")
    String mTo;

    @SerializedName(value = "depart")
    Date mDepartDate;

    @SerializedName(value = "return")
    Date mReturnDate;

    @SerializedName(value = "roundtrip")
    String mRoundtrip;

    /**
     * The counts are primitives with no initializer, so they stay 0 when the JSON lacks the key.
     */
    @SerializedName(value = "adult")
    int mAdult;

    @SerializedName(value = "child")
    int mChild;

    @SerializedName(value = "infant")
    int mInfant;

    public int getAdult() {
        return mAdult;
    }

    public int getChild() {
        return mChild;
    }

    public Date getDepartDate() {
        return mDepartDate;
    }

    public String getFrom() {
        return mFrom;
    }

    public int getInfant() {
        return mInfant;
    }

    public Date getReturnDate() {
        return mReturnDate;
    }

    public String getRoundtrip() {
        return mRoundtrip;
    }

    public String getTo() {
        return mTo;
    }
}
