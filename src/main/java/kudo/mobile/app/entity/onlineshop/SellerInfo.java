package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The seller of an online shop item, with the couriers it ships by. Carts compare sellers by id.
 */
@Parcel
public class SellerInfo {

    @SerializedName("id")
    int mId;

    @SerializedName("name")
    String mName;

    @SerializedName("couriers")
    String[] mCouriers;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String[] getCouriers() {
        return mCouriers;
    }
}
