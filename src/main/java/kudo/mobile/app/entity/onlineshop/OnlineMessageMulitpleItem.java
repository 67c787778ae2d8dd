package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Digunakan untuk menentukan apakah terjadi perbadaan penjual,kurir
 * jika terjadi perbedaan maka didalam Atrribut ini terdapat String yang menjelaskan
 * penjual dan kurir
 */
@Parcel
public class OnlineMessageMulitpleItem {

    /**
     * These fields are package-private so the Parcelable wrapper in this package can read and
     * write them directly. Making them private would break that wrapper.
     */
    @SerializedName(value = "diff_seller") String mMsgDifSeller;
    @SerializedName(value = "diff_courier") String mMsgDifCourier;

    public String getMsgDifSeller() {
        return mMsgDifSeller;
    }

    public void setMsgDifSeller(String messageDifferent) {
        mMsgDifSeller = messageDifferent;
    }

    public String getMsgDifCourier() {
        return mMsgDifCourier;
    }

    public void setMsgDifCourier(String mMessagCourier) {
        this.mMsgDifCourier = mMessagCourier;
    }
}
