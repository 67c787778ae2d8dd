/*
 * One purchasable credit item. Gson fills the id, name, price and reference id from JSON, and the
 * quantity is set through setQuantity. The item is sent between Android components as a Parcel,
 * writing and reading the same five fields in the same order. getNominalTotal turns price and
 * quantity into the line total.
 */
package kudo.mobile.app.entity.credit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreditNominal implements Parcelable
{
    @SerializedName("item_id")
    int    mItemId;

    @SerializedName("item_name")
    String mItemName;

    @SerializedName("price")
    int    mPrice;

    @SerializedName("item_reference_id")
    String mItemReferenceId;

    volatile int mQuantity;

    /**
     * Reads the fields in exactly the order writeToParcel writes them (int, string, int, string,
     * int); changing one order without the other misreads every field after the change.
     */
    protected CreditNominal(final Parcel in) {
        mItemId = in.readInt();
        mItemName = in.readString();
        mPrice = in.readInt();
        mItemReferenceId = in.readString();
        mQuantity = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(mItemId);
        dest.writeString(mItemName);
        dest.writeInt(mPrice);
        dest.writeString(mItemReferenceId);
        dest.writeInt(mQuantity);
    }

    /**
     * Android calls this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<CreditNominal> CREATOR =
            new Parcelable.Creator<CreditNominal>()
            {
                @Override
                public CreditNominal createFromParcel(final Parcel source) {
                    return new CreditNominal(source);
                }

                @Override
                public CreditNominal[] newArray(final int size) {
                    return new CreditNominal[size];
                }
            };

    public int getItemId() {
        return mItemId;
    }

    public void setItemId(final int itemId) {
        mItemId = itemId;
    }

    public String getItemName() {
        return mItemName;
    }

    public void setItemName(final String itemName) {
        mItemName = itemName;
    }

    public int getPrice() {
        return mPrice;
    }

    public void setPrice(final int price) {
        mPrice = price;
    }

    public String getItemReferenceId() {
        return mItemReferenceId;
    }

    public void setItemReferenceId(final String itemReferenceId) {
        mItemReferenceId = itemReferenceId;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public void setQuantity(final int quantity) {
        mQuantity = quantity;
    }

    /**
     * Example: price 5000 and quantity 3 give 15000, and quantity 0 gives 0; the product is an
     * int, so results beyond Integer.MAX_VALUE wrap around.
     */
    public int getNominalTotal() {
        return getPrice() * getQuantity();
    }
}
