package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The seller of an online shop item, with the couriers it ships by, its rating and location. Carts
 * compare sellers by id.
 */
@Parcel
public class SellerInfo {

    @SerializedName("id")
    int mId;

    @SerializedName("name")
    String mName;

    @SerializedName("couriers")
    String[] mCouriers;

    /**
     * -1 (also when the JSON has no rating) means the seller has no rating to show.
     */
    @SerializedName("rating")
    float mRating = -1;

    @SerializedName("location")
    String mLocation;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String[] getCouriers() {
        return mCouriers;
    }

    public float getRating() {
        return mRating;
    }

    public String getLocation() {
        return mLocation;
    }
}
