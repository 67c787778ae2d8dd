/*
 * Extends a shipping address with one shipment's courier, shipping type, cost, weight, insurance,
 * tracking code, status and history. Gson maps the fields to JSON keys through SerializedName, and
 * @Parcel marks the class for ShippingDetails$$Parcelable. That class is in the same package and
 * reads and writes these package-private fields directly. The static getShippingTypeString turns
 * the numeric shipping type into its short code.
 */
package kudo.mobile.app.entity.shipping;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ShippingDetails extends ShippingAddress {
    /**
     * Numeric shipping type codes; getShippingTypeString pairs each one with the short name
     * declared below.
     */
    public static final int SHIPPING_TYPE_REGULAR = 1;
    public static final int SHIPPING_TYPE_EKONOMI = 2;
    public static final int SHIPPING_TYPE_YES = 3;

    public static final String SHIPPING_TYPE_REGULAR_NAME = "REG";
    public static final String SHIPPING_TYPE_EKONOMI_NAME = "EKO";
    public static final String SHIPPING_TYPE_YES_NAME = "YES";

    @SerializedName("shipping_code")
    String mOrderItemNoResi;

    @SerializedName("shipping_history")
    List<ShippingHistory> mShippingHistory;

    @SerializedName("status_shipping")
    String mShippingStatus;

    /**
     * Starts as true for instances built by the no-argument constructor, so JSON without a save
     * key leaves it true when Gson uses that constructor.
     */
    @SerializedName("save")
    boolean mSave = true;

    @SerializedName("weight")
    float mWeight;

    @SerializedName("shipping_type")
    int mShippingType;

    @SerializedName("courier")
    String mCourier;

    @SerializedName("shipping_cost")
    float mShippingCost;

    @SerializedName("shipping_cost_vendor")
    float mShippingCostVendor;

    @SerializedName("insurance_cost")
    String mInsurenceCost;

    @SerializedName("shipping_detail")
    String mShippingDetail;

    public ShippingDetails() {

    }

    /**
     * Assigns the address names and ids from shippingAddress one by one, then the shipment values,
     * so shippingAddress must not be null. The tracking code, status and history stay null.
     */
    public ShippingDetails(ShippingAddress shippingAddress, float weight, int shippingType,
            String courier, float shippingCost, float shippingCostVendor, boolean save,
            String insurenceCost, String shippingDetail) {
        mRecipientName = shippingAddress.mRecipientName;
        mPhoneNumber = shippingAddress.mPhoneNumber;
        mEmail = shippingAddress.mEmail;
        mAddress = shippingAddress.mAddress;
        mProvince = shippingAddress.mProvince;
        mCity = shippingAddress.mCity;
        mDistrict = shippingAddress.mDistrict;
        mKelurahan = shippingAddress.mKelurahan;
        mPostcode = shippingAddress.mPostcode;

        mProvinceId = shippingAddress.mProvinceId;
        mCityId = shippingAddress.mCityId;
        mDistrictId = shippingAddress.mDistrictId;
        mKelurahanId = shippingAddress.mKelurahanId;

        mWeight = weight;
        mShippingType = shippingType;
        mCourier = courier;
        mShippingCost = shippingCost;
        mShippingCostVendor = shippingCostVendor;
        mSave = save;

        mInsurenceCost = insurenceCost;
        mShippingDetail = shippingDetail;
    }

    public String getmInsurenceCost() {
        return mInsurenceCost;
    }

    public void setmInsurenceCost(String mInsurenceCost) {
        this.mInsurenceCost = mInsurenceCost;
    }

    public String getmShippingDetail() {
        return mShippingDetail;
    }

    public void setmShippingDetail(String mShippingDetail) {
        this.mShippingDetail = mShippingDetail;
    }

    public String getCourier() {
        return mCourier;
    }

    public void setCourier(String courier) {
        mCourier = courier;
    }

    /**
     * Returns the stored float widened to double, while the setter takes a float.
     */
    public double getShippingCost() {
        return mShippingCost;
    }

    public void setShippingCost(float shippingCost) {
        mShippingCost = shippingCost;
    }

    public int getShippingType() {
        return mShippingType;
    }

    public void setShippingType(int shippingType) {
        mShippingType = shippingType;
    }

    public float getWeight() {
        return mWeight;
    }

    public void setWeight(float weight) {
        mWeight = weight;
    }

    public boolean isSave() {
        return mSave;
    }

    public void setSave(boolean save) {
        mSave = save;
    }

    /**
     * Substitutes " - " when the code is null or empty, so callers always get display text rather
     * than null.
     */
    public String getOrderItemNoResi() {
        return TextUtils.isEmpty(mOrderItemNoResi) ? " - " : mOrderItemNoResi;
    }

    public String getShippingStatus() {
        return mShippingStatus;
    }

    public List<ShippingHistory> getShippingHistory() {
        return mShippingHistory;
    }

    public void setShippingHistory(List<ShippingHistory> shippingHistory) {
        mShippingHistory = shippingHistory;
    }

    /**
     * Maps 1, 2 and 3 to REG, EKO and YES; any other value, such as 0, gives an empty string.
     */
    public static String getShippingTypeString(int shippingType) {
        if (shippingType == SHIPPING_TYPE_EKONOMI) {
            return SHIPPING_TYPE_EKONOMI_NAME;
        } else if (shippingType == SHIPPING_TYPE_REGULAR) {
            return SHIPPING_TYPE_REGULAR_NAME;
        } else if (shippingType == SHIPPING_TYPE_YES) {
            return SHIPPING_TYPE_YES_NAME;
        }

        return "";
    }
}
