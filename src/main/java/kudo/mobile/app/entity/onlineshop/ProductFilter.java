/*
 * A mutable set of product search criteria that Gson turns into JSON with the keys named in each
 * @SerializedName; callers fill it through setters and read it back through getters. Every setter
 * simply stores its argument, so lists are kept by reference and later changes to the caller's
 * list show up here. Boxed fields left null are omitted under Gson's default settings, while the
 * primitive mWholesale is always written, as 0 when unset.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductFilter {

    @SerializedName("category_id")
    private Integer mCategoryId;
    @SerializedName("count")
    private Integer mCount;
    @SerializedName("keyword")
    private String mKeyword;
    /**
     * price_end holds the upper bound and price_start, just below, the lower one; nothing here
     * checks that the minimum is at most the maximum.
     */
    @SerializedName("price_end")
    private Double mMaxPrice;
    @SerializedName("price_start")
    private Double mMinPrice;
    @SerializedName("order_by")
    private String mOrderBy;
    @SerializedName("page")
    private Integer mPage;
    @SerializedName("brands")
    private List<String> mSelectedBrands;
    @SerializedName("seller_names")
    private List<String> mSelectedSellerNames;
    @SerializedName("sizes")
    private List<String> mSelectedSizes;
    /**
     * Provinces and cities are selected by integer id, while brands, seller names and sizes are
     * matched by text.
     */
    @SerializedName("selected_provinces")
    private List<Integer> mSelectedProvinces;
    @SerializedName("selected_cities")
    private List<Integer> mSelectedCities;
    /**
     * Marked transient, so Gson neither writes nor reads it; the location names it holds never
     * reach the JSON and exist only for the app's own use.
     */
    private transient List<String> mLocationsName;

    /**
     * A single seller name under seller_name, separate from the seller_names list above; both can
     * be set at once and each is sent under its own key.
     */
    @SerializedName("seller_name")
    private String mSellerName;
    @SerializedName("seller_id")
    private Integer mSellerId;
    @SerializedName("city_id")
    private Integer mCityId;

    @SerializedName("session")
    private String mSession;
    @SerializedName("sort_by")
    private String mSortBy;
    @SerializedName("type")
    private String mType;
    @SerializedName("vendor_id")
    private Integer mVendorId;
    /**
     * Unlike the other keys this one is camelCase, so the JSON key is exactly "vendorName".
     */
    @SerializedName("vendorName")
    private String mVendorName;
    /**
     * A primitive int, so it starts at 0 and can never be null; Gson writes it even when no setter
     * was called.
     */
    @SerializedName("wholesale")
    private int mWholesale;

    public void setCityId(Integer cityId) {
        mCityId = cityId;
    }

    public Integer getCityId() {
        return mCityId;
    }

    public Integer getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(Integer categoryId) {
        mCategoryId = categoryId;
    }

    public Integer getCount() {
        return mCount;
    }

    public void setCount(Integer count) {
        mCount = count;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public Double getMaxPrice() {
        return mMaxPrice;
    }

    public void setMaxPrice(Double price) {
        mMaxPrice = price;
    }

    public Double getMinPrice() {
        return mMinPrice;
    }

    public void setMinPrice(Double price) {
        mMinPrice = price;
    }

    public String getOrderBy() {
        return mOrderBy;
    }

    public void setOrderBy(String orderBy) {
        mOrderBy = orderBy;
    }

    public Integer getPage() {
        return mPage;
    }

    public void setPage(Integer page) {
        mPage = page;
    }

    public List<String> getSelectedBrands() {
        return mSelectedBrands;
    }

    public void setSelectedBrands(List<String> selectedBrands) {
        mSelectedBrands = selectedBrands;
    }

    public List<String> getSelectedSizes() {
        return mSelectedSizes;
    }

    public void setSelectedSizes(List<String> selectedSizes) {
        mSelectedSizes = selectedSizes;
    }

    public String getSession() {
        return mSession;
    }

    public void setSession(String session) {
        mSession = session;
    }

    public String getSortBy() {
        return mSortBy;
    }

    public void setSortBy(String sortBy) {
        mSortBy = sortBy;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public Integer getVendorId() {
        return mVendorId;
    }

    public void setVendorId(Integer vendorId) {
        mVendorId = vendorId;
    }

    public String getVendorName() {
        return mVendorName;
    }

    public void setVendorName(String vendorName) {
        this.mVendorName = vendorName;
    }

    public Integer getSellerId() {
        return mSellerId;
    }

    public void setSellerId(Integer sellerId) {
        mSellerId = sellerId;
    }

    public int getWholesale() {
        return mWholesale;
    }

    public void setWholesale(int wholesale) {
        mWholesale = wholesale;
    }

    public String getSellerName() {
        return mSellerName;
    }

    public void setSellerName(String sellerName) {
        mSellerName = sellerName;
    }

    public List<Integer> getSelectedCities() {
        return mSelectedCities;
    }

    public void setSelectedCities(List<Integer> selectedCities) {
        mSelectedCities = selectedCities;
    }

    public List<Integer> getSelectedProvinces() {
        return mSelectedProvinces;
    }

    public void setSelectedProvinces(List<Integer> selectedProvinces) {
        mSelectedProvinces = selectedProvinces;
    }

    public List<String> getLocationsName() {
        return mLocationsName;
    }

    /**
     * Stores into mLocationsName despite the setter's name; getLocationsName returns this same
     * list.
     */
    public void setSelectedLocations(List<String> selectedLocations) {
        mLocationsName = selectedLocations;
    }

    public List<String> getSelectedSellerNames() {
        return mSelectedSellerNames;
    }

    public void setSelectedSellerNames(List<String> selectedSellerNames) {
        mSelectedSellerNames = selectedSellerNames;
    }
}
