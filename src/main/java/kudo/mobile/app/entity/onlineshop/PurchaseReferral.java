/*
 * A small record of where a purchase came from: an action, usually one of the ACTION_ constants,
 * and an optional value. Both travel in JSON as "action" and "value" and between Android
 * components through PurchaseReferral$$Parcelable.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PurchaseReferral {

    public static final String ACTION_NEWSFEED = "newsfeed";
    public static final String ACTION_FAVORIT = "favorit";
    public static final String ACTION_KATEGORI = "kategori";
    public static final String ACTION_PRODUK_PILIHAN = "produk pilihan";
    public static final String ACTION_PRODUK_TERLARIS = "produk terlaris";
    public static final String ACTION_PRODUK_LAINNYA = "produk lainnya";
    public static final String ACTION_SEARCH = "search";
    public static final String ACTION_PROMOBOX = "promobox";
    public static final String ACTION_TRANSACTION = "transaction";
    public static final String ACTION_TIKET = "tiket";
    public static final String ACTION_TAGIHAN = "tagihan";
    public static final String ACTION_PULSA = "pulsa";

    /**
     * Fields are package-private rather than private so the Parcelable class in this package can
     * read and set them directly.
     */
    @SerializedName("action")
    String mAction;
    @SerializedName("value")
    String mValue;

    /**
     * PurchaseReferral$$Parcelable.read creates instances with this constructor before filling the
     * fields.
     */
    public PurchaseReferral() {
    }

    public PurchaseReferral(String action) {
        mAction = action;
    }

    public PurchaseReferral(String action, String value) {
        mAction = action;
        mValue = value;
    }

    public String getAction() {
        return mAction;
    }

    public String getValue() {
        return mValue;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
