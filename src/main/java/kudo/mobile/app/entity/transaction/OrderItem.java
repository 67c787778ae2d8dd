/*
 * Holds one line of a transaction order, parsed from JSON by Gson and carried between screens by
 * Parceler. Each field's SerializedName gives its JSON key. The fields stay package-private so the
 * OrderItem$$Parcelable wrapper in this package can read and assign them directly. That wrapper
 * builds instances through the public no-arg constructor and copies every field in a fixed order,
 * so adding, removing or retyping a field here needs matching changes in both its write and read.
 * Most members are plain accessors; getItemName is the only one that alters the stored value it
 * returns.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

import kudo.mobile.app.common.entity.RemittanceStoreOrderData;
import kudo.mobile.app.entity.onlineshop.QuantityLimit;
import kudo.mobile.app.entity.onlineshop.SellerInfo;

import org.parceler.Parcel;

@Parcel
public class OrderItem {
    public static final int RETAIL = 0;
    public static final int RETAIL_WHOLESALE_RANGE = 1;
    public static final int RETAIL_WHOLESALE_PACK = 2;
    public static final int WHOLESALE_RANGE = 3;
    public static final int WHOLESALE_PACK = 4;
    public static final int VENDOR_KAI_ID = 12;

    @SerializedName("item_image")
    String mItemImage;

    @SerializedName("quantity")
    int mQuantity;

    @SerializedName("item_shipping")
    double mShippingCharges;

    @SerializedName("refund_shipping_charges")
    double mRefundShippingCharges;

    @SerializedName("price")
    double mPrice;

    @SerializedName("retail_price")
    double mRetailPrice;

    @SerializedName("item_komisi")
    double mCommissionDetails;

    @SerializedName("item_name")
    String mItemName;

    @SerializedName("status")
    int mStatus;

    /**
     * Initialised to false so an object built by the no-arg constructor starts as not
     * shipping-generated. When Gson uses that constructor, it leaves this value in place if the
     * JSON lacks the key.
     */
    @SerializedName("isShippingGeneratedItem")
    boolean mShippingGeneratedItem = false;

    @SerializedName("vendor_name")
    String mItemVendorName;

    @SerializedName("bill_doc_url")
    String mItemBillDocDownloadUrl;

    @SerializedName("notes")
    String mOrderItemBuyerNotes;

    @SerializedName("pln_token")
    String mOrderItemNoToken;

    @SerializedName("pulsa_sn")
    String mOrderItemSerialNumber;

    /**
     * Nested object mapped from its own JSON object. It stays null when the key is absent, and the
     * parcel wrapper delegates it to OrderItemBillCustomInfo$$Parcelable.
     */
    @SerializedName("pdam_detail")
    OrderItemBillCustomInfo mOrderItemBillCustomInfo;

    @SerializedName("vendor_id")
    int mItemVendorId;

    @SerializedName("out_of_stock")
    boolean mOutOfStock;

    @SerializedName("order_item_id")
    String mOrderItemId;

    @SerializedName("print_struk_url")
    String mItemBillDocPrintUrl;

    @SerializedName("shop_item_id")
    int mShopItemId;

    @SerializedName("attributes")
    String mAttributes;

    @SerializedName("qty_limit")
    QuantityLimit mQuantityLimit;

    @SerializedName("seller_info")
    SellerInfo mSellerInfo;

    @SerializedName("item_reference_id")
    String mItemRefId;

    @SerializedName("item_id")
    int mItemId;

    /**
     * Explicit default of 0, which is what remains when the JSON omits max_sku.
     */
    @SerializedName("max_sku")
    int mMaxSku = 0;

    @SerializedName("pack")
    int mPack;

    @SerializedName("wholesale")
    int mWholesale;

    @SerializedName("item_hide")
    boolean mItemHide;

    @SerializedName("remittance_data")
    RemittanceStoreOrderData mRemittanceStoreOrderData;

    /**
     * Package-private shortcut that fills only quantity, price, name, image and status. Every
     * other field keeps its default, including null for strings and nested objects.
     */
    OrderItem(int quantity, double price, String name, String image, int status) {
        mQuantity = quantity;
        mPrice = price;
        mItemName = name;
        mItemImage = image;
        mStatus = status;
    }


    /**
     * Public no-arg constructor that OrderItem$$Parcelable.read calls before assigning fields.
     */
    public OrderItem() { }

    /**
     * Returns the stored reference itself, so changes made through it alter this item's seller
     * data.
     */
    public SellerInfo getSellerInfo() {
        return mSellerInfo;
    }

    public void setSellerInfo(SellerInfo sellerInfo) {
        this.mSellerInfo = sellerInfo;
    }

    /**
     * Returns the raw name, untrimmed and possibly null, unlike getItemName.
     */
    @Override
    public String toString() {
        return mItemName;
    }

    public double getCommissionDetails() {
        return mCommissionDetails;
    }

    public String getItemImage() {
        return mItemImage;
    }

    /**
     * Strips leading and trailing whitespace, so "  Rice " comes back as "Rice"; a null name stays
     * null instead of throwing.
     */
    public String getItemName() {
        if(mItemName == null) return null;
        return mItemName.trim();
    }

    public double getPrice() {
        return mPrice;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public double getRefundShippingCharges() {
        return mRefundShippingCharges;
    }

    public double getShippingCharges() {
        return mShippingCharges;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public boolean isItemHide() {
        return mItemHide;
    }

    public boolean isShippingGeneratedItem() {
        return mShippingGeneratedItem;
    }

    public void setIsShippingGeneratedItem(boolean isShippingGeneratedItem) {
        this.mShippingGeneratedItem = isShippingGeneratedItem;
    }

    public String getItemVendorName() {
        return mItemVendorName;
    }

    public String getItemBillDocDownloadUrl() {
        return mItemBillDocDownloadUrl;
    }

    public String getOrderItemBuyerNotes() {
        return mOrderItemBuyerNotes;
    }

    public String getOrderItemNoToken() {
        return mOrderItemNoToken;
    }
    public String getOrderItemSerialNumber() {
        return mOrderItemSerialNumber;
    }
    /**
     * Returns the nested bill object as stored, which is null when the JSON had no pdam_detail
     * key.
     */
    public OrderItemBillCustomInfo getOrderItemBillCustomInfo() {
        return mOrderItemBillCustomInfo;
    }

    public int getItemVendorId() {
        return mItemVendorId;
    }

    public boolean isOutOfStock() {
        return mOutOfStock;
    }

    public void setOutOfStock(boolean outOfStock) {
        this.mOutOfStock = outOfStock;
    }

    public String getOrderItemId() {
        return mOrderItemId;
    }

    public String getItemBillDocPrintUrl() {
        return mItemBillDocPrintUrl;
    }

    public int getShopItemId() {
        return mShopItemId;
    }

    public void setShopItemId(int shopItemId) {
        this.mShopItemId = shopItemId;
    }

    public String getAttributes() {
        return mAttributes;
    }

    public void setAttributes(String attributes) {
        this.mAttributes = attributes;
    }

    public QuantityLimit getQuantityLimit() {
        return mQuantityLimit;
    }

    public void setQuantityLimit(QuantityLimit quantityLimit) {
        this.mQuantityLimit = quantityLimit;
    }

    public String getItemRefId() {
        return mItemRefId;
    }

    public void setItemRefId(String itemRefId) {
        this.mItemRefId = itemRefId;
    }

    public int getMaxSku() {
        return mMaxSku;
    }

    public void setMaxSku(int maxSku) {
        this.mMaxSku = maxSku;
    }

    public int getItemId() {
        return mItemId;
    }

    public int getWholesale() {
        return mWholesale;
    }

    public void setWholesale(int wholesale) {
        this.mWholesale = wholesale;
    }

    public int getPack() {
        return mPack;
    }

    public void setPack(int pack) {
        this.mPack = pack;
    }

    public double getRetailPrice() {
        return mRetailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.mRetailPrice = retailPrice;
    }

    /**
     * Returns null when remittance_data was absent from the JSON and no setter has run.
     */
    public RemittanceStoreOrderData getRemittanceStoreOrderData() {
        return mRemittanceStoreOrderData;
    }

    public void setRemittanceStoreOrderData(RemittanceStoreOrderData remittanceStoreOrderData) {
        mRemittanceStoreOrderData = remittanceStoreOrderData;
    }
}
