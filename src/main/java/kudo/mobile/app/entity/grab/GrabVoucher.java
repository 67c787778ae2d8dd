/*
 * Models a voucher vendor and its voucher items, which Gson fills from JSON through the
 * SerializedName keys and which GrabVoucher$$Parcelable and GrabVoucher$Voucher$$Parcelable
 * parcel. Both classes keep their fields package-private and have a default constructor, so those
 * wrappers can create instances and set fields directly. The accessors hand out and accept the
 * stored references as they are.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class GrabVoucher {

    @SerializedName("image")
    String mImage;
    @SerializedName("title")
    String mTitle;
    @SerializedName("description")
    String mDescription;
    @SerializedName("vendor_id")
    String mVendorId;
    @SerializedName("vendor_name")
    String mVendorName;
    /**
     * Filled from the vouchers JSON array; Gson leaves it null when the key is absent, and the
     * parcel wrapper keeps null distinct from an empty list.
     */
    @SerializedName("vouchers")
    List<GrabVoucher.Voucher> mVouchers;

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getVendorId() {
        return mVendorId;
    }

    public void setVendorId(String vendorId) {
        mVendorId = vendorId;
    }

    public String getVendorName() {
        return mVendorName;
    }

    public void setVendorName(String vendorName) {
        mVendorName = vendorName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this vendor.
     */
    public List<Voucher> getVouchers() {
        return mVouchers;
    }

    public void setVouchers(List<Voucher> vouchers) {
        mVouchers = vouchers;
    }

    @Parcel
    public static class Voucher {

        @SerializedName("price")
        float mPrice;
        /**
         * Filled from the JSON boolean is_stock_empty; it stays false when the key is absent.
         */
        @SerializedName("is_stock_empty")
        boolean mStockEmpty;
        @SerializedName("item_reference_id")
        String mItemReferenceId;
        @SerializedName("id")
        String mId;
        @SerializedName("commission")
        float mCommission;
        @SerializedName("nominal")
        String mNominal;

        public String getId() {
            return mId;
        }

        public void setId(String id) {
            mId = id;
        }

        public String getNominal() {
            return mNominal;
        }

        public void setNominal(String nominal) {
            mNominal = nominal;
        }

        public float getPrice() {
            return mPrice;
        }

        public void setPrice(float price) {
            mPrice = price;
        }

        public float getCommission() {
            return mCommission;
        }

        public void setCommission(float commission) {
            mCommission = commission;
        }

        public String getItemReferenceId() {
            return mItemReferenceId;
        }

        public void setItemReferenceId(String itemReferenceId) {
            mItemReferenceId = itemReferenceId;
        }

        public boolean isStockEmpty() {
            return mStockEmpty;
        }

        public void setStockEmpty(boolean stockEmpty) {
            mStockEmpty = stockEmpty;
        }
    }
}
