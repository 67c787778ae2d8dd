/*
 * An operator with a name, icon URL string, vendor id and the list of credit nominals it sells,
 * filled by Gson from JSON. It is parcelled as a whole, with the nominal list delegated to
 * CreditNominal's own Parcel code through its CREATOR. getNominalTotal sums price times quantity
 * across all nominals, using the same formula as CreditNominal.getNominalTotal.
 */
package kudo.mobile.app.entity.credit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreditOperator implements Parcelable
{
    @SerializedName("name")
    String            mName;

    @SerializedName("icon")
    String            mIcon;

    @SerializedName("vendor_id")
    int               mVendorId;

    /**
     * Starts as an empty list so getNominalTotal returns 0 on a new instance; passing null to
     * setNominals would make getNominalTotal throw a NullPointerException.
     */
    @SerializedName("nominals")
    List<CreditNominal> mNominals = new ArrayList<>();

    /**
     * Gson uses a no-argument constructor when one exists, which lets the mNominals initializer
     * run; without it, only the Parcel constructor would be declared.
     */
    public CreditOperator() {
        // DO NOTHING
    }

    /**
     * Must read in the order writeToParcel writes; createTypedArrayList rebuilds each nominal
     * through CreditNominal.CREATOR, matching writeTypedList.
     */
    protected CreditOperator(final Parcel in) {
        mName = in.readString();
        mIcon = in.readString();
        mVendorId = in.readInt();
        mNominals = in.createTypedArrayList(CreditNominal.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mName);
        dest.writeString(mIcon);
        dest.writeInt(mVendorId);
        dest.writeTypedList(mNominals);
    }

    public static final Parcelable.Creator<CreditOperator> CREATOR =
            new Parcelable.Creator<CreditOperator>()
            {
                @Override
                public CreditOperator createFromParcel(final Parcel source) {
                    return new CreditOperator(source);
                }

                @Override
                public CreditOperator[] newArray(final int size) {
                    return new CreditOperator[size];
                }
            };

    public String getName() {
        return mName;
    }

    public void setName(final String name) {
        mName = name;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(final String icon) {
        mIcon = icon;
    }

    public int getVendorId() {
        return mVendorId;
    }

    public void setVendorId(final int vendorId) {
        mVendorId = vendorId;
    }

    public List<CreditNominal> getNominals() {
        return mNominals;
    }

    public void setNominals(final List<CreditNominal> nominals) {
        mNominals = nominals;
    }

    /**
     * Example: nominals at (price 10000, quantity 2) and (price 5000, quantity 1) give 25000; an
     * empty list gives 0. Both the products and the sum are ints and wrap on overflow.
     */
    public int getNominalTotal() {
        int total = 0;
        for (CreditNominal nominal : getNominals()) {
            total += nominal.getPrice() * nominal.getQuantity();
        }

        return total;
    }
}
