package kudo.mobile.app.entity.shipping;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One step of a shipment: when it happened and the courier status at that time.
 */
@Parcel
public class ShippingHistory {

    @SerializedName("date")
    java.util.Date mDate;

    @SerializedName("status")
    String mStatus;

    public java.util.Date getDate() {
        return mDate;
    }

    public String getStatus() {
        return mStatus;
    }
}
