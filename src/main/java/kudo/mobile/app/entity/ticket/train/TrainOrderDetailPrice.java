/*
 * Holds the price breakdown of a train order: twelve values, all strings, taken from the JSON keys
 * in the SerializedName annotations. They include departure and return prices, discounts, tax and
 * a purchase code. TrainOrderDetailPrice$$Parcelable accesses the package-private fields directly.
 * The accessors pass values through unchanged, and no parsing, rounding or totals happen here.
 */
package kudo.mobile.app.entity.ticket.train;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TrainOrderDetailPrice {

    /**
     * Several field names differ from their JSON keys, such as mPriceDepature for price_departures
     * and mPriceTotalDepatures for price_total_departures. Gson goes by the annotation, so
     * renaming the field alone keeps parsing working, but the rename must also be made in the
     * parcel wrapper.
     */
    @SerializedName("total_tax") String mTotalTax;
    @SerializedName("reseller_price") String mResellerPrice;
    @SerializedName("discount_amount") String mDiscountAmount;
    @SerializedName("price_departures") String mPriceDepature;
    @SerializedName("price_returns") String mPriceReturns;
    /**
     * mTotalHarga is stored as given and is not computed from the other amounts in this class.
     */
    @SerializedName("total_harga") String mTotalHarga;
    @SerializedName("discount_price_departures") String mDiscountPriceDepartures;
    @SerializedName("purchase_code") String mPurchaseCode;
    @SerializedName("price_total_departures") String mPriceTotalDepatures;
    @SerializedName("price_total_returns") String mPriceTotalReturns;
    @SerializedName("discount_price_returns") String mDiscountPriceReturns;
    @SerializedName("biaya_pelayanan") String mBiayaPelayanan;

    public String getPurchaseCode() {
        return mPurchaseCode;
    }

    public void setPurchaseCode(String mPurchaseCode) {
        this.mPurchaseCode = mPurchaseCode;
    }

    public String getPriceTotalDepatures() {
        return mPriceTotalDepatures;
    }

    public void setPriceTotalDepatures(String mPriceTotalDepatures) {
        this.mPriceTotalDepatures = mPriceTotalDepatures;
    }

    public String getPriceTotalReturns() {
        return mPriceTotalReturns;
    }

    public void setPriceTotalReturns(String mPriceTotalReturns) {
        this.mPriceTotalReturns = mPriceTotalReturns;
    }

    public String getDiscountPriceDepartures() {
        return mDiscountPriceDepartures;
    }

    public void setDiscountPriceDepartures(String mDiscountPriceDepartures) {
        this.mDiscountPriceDepartures = mDiscountPriceDepartures;
    }

    public String getDiscountPriceReturns() {
        return mDiscountPriceReturns;
    }

    public void setDiscountPriceReturns(String mDiscountPriceReturns) {
        this.mDiscountPriceReturns = mDiscountPriceReturns;
    }

    public String getPriceDepature() {
        return mPriceDepature;
    }

    public void setPriceDepature(String mPriceDepature) {
        this.mPriceDepature = mPriceDepature;
    }

    public String getPriceReturns() {
        return mPriceReturns;
    }

    public void setPriceReturns(String mPriceReturns) {
        this.mPriceReturns = mPriceReturns;
    }

    public String getTotalTax() {
        return mTotalTax;
    }

    public void setTotalTax(String mTotalTax) {
        this.mTotalTax = mTotalTax;
    }

    public String getDiscountAmount() {
        return mDiscountAmount;
    }

    public void setDiscountAmount(String mDiscountAmount) {
        this.mDiscountAmount = mDiscountAmount;
    }

    public String getBiayaPelayanan() {
        return mBiayaPelayanan;
    }

    public void setBiayaPelayanan(String mBiayaPelayanan) {
        this.mBiayaPelayanan = mBiayaPelayanan;
    }

    /**
     * Returns the stored value as given, or null when the JSON lacked total_harga.
     */
    public String getTotalHarga() {
        return mTotalHarga;
    }

    public void setTotalHarga(String mTotalHarga) {
        this.mTotalHarga = mTotalHarga;
    }

    public String getResellerPrice() {
        return mResellerPrice;
    }

    public void setResellerPrice(String mResellerPrice) {
        this.mResellerPrice = mResellerPrice;
    }

}
