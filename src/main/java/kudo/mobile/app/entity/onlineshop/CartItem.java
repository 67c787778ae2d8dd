/*
 * Represents one product line in a shopping cart. It is stored as an ORMLite table row, mapped to
 * and from JSON through Gson field names, and passed between Android components through Parceler.
 * It can be built empty (used by the parcel reader), from explicit values, from an OnlineShopItem,
 * or from a WholesaleScheme that turns an existing cart item into a pack-priced variant. Order
 * attributes and order constraints are kept as JSON strings and converted with a Gson instance the
 * caller passes on each call. The item reference id is the table's primary key, and equality and
 * hashing combine it with the item id.
 */
package kudo.mobile.app.entity.onlineshop;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.reflect.Type;

import kudo.mobile.app.common.entity.RemittanceStoreOrderData;
import kudo.mobile.app.entity.transaction.OrderAttributes;
import kudo.mobile.app.entity.transaction.OrderConstraints;
import kudo.mobile.app.product.online.shoppingcart.ItemTypeProvider;
import kudo.mobile.app.rest.annotation.GsonExclude;

import org.parceler.Parcel;

@DatabaseTable(tableName = CartItem.TABLE_NAME)
@Parcel
public class CartItem implements ItemTypeProvider {

    public static final String TABLE_NAME = "CartItem";

    /**
     * These are the values of mWholesale. getItemType maps RETAIL to the retail view, the two PACK
     * values to the pack view and every other value to the range view.
     */
    public final static int RETAIL = 0;
    public final static int RETAIL_WHOLESALE_RANGE = 1;
    public final static int RETAIL_WHOLESALE_PACK = 2;
    public final static int WHOLESALE_RANGE = 3;
    public final static int WHOLESALE_PACK = 4;

    /**
     * These column names are reused in the field annotations below, so the annotations and the
     * constants cannot drift apart.
     */
    public final static String PRICE_COLUMN_NAME = "price";
    public final static String QUANTITY_COLUMN_NAME = "quantity";
    public final static String WHOLESALE_STATE = "wholesale_state";
    public static final String ORDER_CONSTRAINTS_COLUMN_NAME = "order_constraints";
    public static final String SELLER_INFO_COLOUMN_NAME = "seller_info";
    public static final String ITEM_WHOLESALE_COLUMN_NAME = "wholesale";
    public static final String ITEM_BRAND_COLUMN_NAME = "brand";
    public static final String ITEM_BUKALAPAK_ITEM_COLUMN_NAME = "is_bukalapak_item";
    public static final String ORIGINAL_PRICE = "original_price";

    /**
     * Attributes are kept as raw JSON text. The typed getAttributes and setAttributes overloads
     * parse or serialize it with a Gson the caller passes in.
     */
    @SerializedName("attributes")
    @DatabaseField()
    String mAttributes;

    @SerializedName("item_komisi")
    @DatabaseField()
    double mCommissionDetails;

    @SerializedName("item_id")
    @DatabaseField()
    int mItemId;

    @SerializedName("image_url")
    @DatabaseField()
    String mItemImageUrl;

    @SerializedName("item_name")
    @DatabaseField()
    String mItemName;

    @SerializedName("price")
    @DatabaseField(columnName = PRICE_COLUMN_NAME)
    double mItemPrice;

    /**
     * This is the primary key of the cart table. The WholesaleScheme constructor appends the pack
     * quantity to it, so each pack size gets its own row.
     */
    @SerializedName("item_reference_id")
    @DatabaseField(id = true)
    String mItemRefId;

    @GsonExclude
    @DatabaseField()
    int mMaxQty;

    @DatabaseField()
    int mMaxSku;

    @GsonExclude
    @DatabaseField()
    int mMinQty;

    /**
     * defaultValue "0" sets the column default for the quantity column in the database.
     */
    @SerializedName("quantity")
    @DatabaseField(columnName = QUANTITY_COLUMN_NAME, defaultValue = "0")
    int mQuantity;

    @GsonExclude
    @DatabaseField()
    String mVendorName;

    @SerializedName("vendor_id")
    @DatabaseField()
    int mVendorId;

    @SerializedName("vimg")
    @DatabaseField()
    String mVendorImage;

    @DatabaseField()
    boolean mRequireAddress;

    @DatabaseField()
    boolean mRequireNote;

    @SerializedName("remittance_data")
    RemittanceStoreOrderData mRemittanceStoreOrderData;

    /**
     * Order constraints are held as JSON text, and getOrderConstraints parses them on demand.
     */
    @DatabaseField(columnName = ORDER_CONSTRAINTS_COLUMN_NAME)
    String mOrderConstraintsJsonString;

    @DatabaseField(columnName = SELLER_INFO_COLOUMN_NAME)
    String mSellerInfo;

    /**
     * A nullable Integer holding one of the mode constants above, starting at RETAIL (0). The
     * parcel wrapper keeps null as null.
     */
    @DatabaseField(columnName = ITEM_WHOLESALE_COLUMN_NAME)
    @SerializedName("wholesale")
    Integer mWholesale = 0;

    @DatabaseField(columnName = ITEM_BRAND_COLUMN_NAME)
    String mBrand;

    /**
     * Starts as true for any instance whose constructor does not overwrite it.
     */
    @DatabaseField(columnName = WHOLESALE_STATE)
    boolean mWholesaleState = true;

    @DatabaseField(columnName = ITEM_BUKALAPAK_ITEM_COLUMN_NAME)
    boolean mIsBukalapakItem;

    @DatabaseField(columnName = ORIGINAL_PRICE)
    double mOriginalPrice;

    @SerializedName("pack")
    int mPackQuantity;

    /**
     * CartItem$$Parcelable.read calls this constructor and then fills the fields one by one.
     * ORMLite also relies on a no-argument constructor.
     */
    public CartItem() {
    }

    /**
     * Wholesale mode stays at RETAIL and wholesale state stays true from the field initializers.
     * Brand, vendor name, vendor image and constraints are left unset.
     */
    public CartItem(final int itemId, final String itemRefId, final String itemImageUrl,
                    final String itemName, final double itemPrice, final int vendorId,
                    final int quantity, final int minQty, final int maxQty,
                    final int maxSku) {
        mItemId = itemId;
        mItemRefId = itemRefId;
        mItemImageUrl = itemImageUrl;
        mItemName = itemName;
        mItemPrice = itemPrice;
        mVendorId = vendorId;
        mQuantity = quantity;
        mMinQty = minQty;
        mMaxQty = maxQty;
        mMaxSku = maxSku;
    }

    /**
     * Same as the previous constructor, except that it also records the brand.
     */
    public CartItem(final int itemId, final String itemRefId, final String itemImageUrl,
                    final String itemName, final double itemPrice, final int vendorId,
                    final int quantity, final int minQty, final int maxQty,
                    final int maxSku, final String brand) {
        mItemId = itemId;
        mItemRefId = itemRefId;
        mItemImageUrl = itemImageUrl;
        mItemName = itemName;
        mItemPrice = itemPrice;
        mVendorId = vendorId;
        mQuantity = quantity;
        mMinQty = minQty;
        mMaxQty = maxQty;
        mMaxSku = maxSku;
        mBrand = brand;
    }

    /**
     * Copies the catalog item's fields and turns its order constraints into JSON with the given
     * Gson. Original price, attributes and pack quantity keep their defaults of 0, null and 0.
     */
    public CartItem(final OnlineShopItem item, final int quantity,
                    final int minQty, final int maxQty, final Gson gson) {
        mItemId = item.getId();
        mItemRefId = item.getItemReferenceId();
        mVendorImage = item.getVendorImg();
        mItemImageUrl = item.getThumbnailImage();
        mItemName = item.getName();
        mItemPrice = item.getPrice();
        mVendorName = item.getVendorName();
        mVendorId = item.getVendorId();
        mQuantity = quantity;
        mMinQty = minQty;
        mMaxQty = maxQty;
        mMaxSku = item.getMaxSku();
        mRequireAddress = item.isRequireAddress();
        mRequireNote = item.isRequireNote();
        mCommissionDetails = item.getCommissionDetails();
        mOrderConstraintsJsonString = gson.toJson(item.getOrderConstraints());
        mWholesale = item.getWholesale();
        mBrand = item.getBrand();
        mWholesaleState = item.isWholesaleState();
        mVendorName = item.getVendorName();
    }

    /**
     * Builds a pack variant of an existing cart item. Example: base reference "A12", pack quantity
     * 6 and amount 2 give reference "A12_6", quantity 12 and name "<base name> <prefix>". With
     * pack quantity 0 the result is reference "A12_0", quantity equal to the amount and the name
     * unchanged. The scheme's price becomes the item price, while the base item's price is kept as
     * the original price.
     */
    public CartItem(WholesaleScheme wholesaleScheme, Gson gson) {
        mItemId = wholesaleScheme.getCartItem().getItemId();
        mItemRefId = wholesaleScheme.getCartItem().getItemRefId() + "_" +
                wholesaleScheme.getPackQty();
        mVendorImage = wholesaleScheme.getCartItem().getVendorImage();
        mItemImageUrl = wholesaleScheme.getCartItem().getItemImageUrl();
        mItemName = wholesaleScheme.getPackQty() != 0 ?
                wholesaleScheme.getCartItem().getItemName() + " " +
                        wholesaleScheme.getPrefix() : wholesaleScheme.getCartItem().getItemName();
        mItemPrice = wholesaleScheme.getPrice();
        mVendorName = wholesaleScheme.getCartItem().getVendorName();
        mVendorId = wholesaleScheme.getCartItem().getVendorId();
        mQuantity = wholesaleScheme.getPackQty() != 0 ? wholesaleScheme.getAmount() *
                wholesaleScheme.getPackQty() :
                wholesaleScheme.getAmount();
        mMinQty = wholesaleScheme.getCartItem().getMinQty();
        mMaxQty = wholesaleScheme.getCartItem().getMaxQty();
        mMaxSku = wholesaleScheme.getCartItem().getMaxSku();
        mRequireAddress = wholesaleScheme.getCartItem().isRequireAddress();
        mRequireNote = wholesaleScheme.getCartItem().isRequireNote();
        mCommissionDetails = wholesaleScheme.getCartItem().getCommissionDetails();
        // The constraints are parsed from the base item's JSON and then serialized again. A
        // missing or unparseable value becomes Gson's JSON null text.
        mOrderConstraintsJsonString = gson.toJson(wholesaleScheme.getCartItem()
                .getOrderConstraints(gson));
        mWholesale = wholesaleScheme.getCartItem().getWholesale();
        mBrand = wholesaleScheme.getCartItem().getBrand();
        mWholesaleState = wholesaleScheme.getCartItem().isWholesaleState();
        mVendorName = wholesaleScheme.getCartItem().getVendorName();
        mOriginalPrice = wholesaleScheme.getCartItem().getItemPrice();
        mAttributes = wholesaleScheme.getCartItem().getAttributes();
        mPackQuantity = wholesaleScheme.getPackQty();
    }

    /**
     * Parses mAttributes into the requested class. Gson returns null for null text, and malformed
     * JSON throws, unlike getOrderConstraints.
     */
    public <T extends OrderAttributes> T getAttributes(Class<T> attributesClass, Gson gson) {
        Type type = TypeToken.get(attributesClass).getType();
        return gson.fromJson(mAttributes, type);
    }

    // View types: 1 for retail items, 6 for pack wholesale, 7 for range wholesale
    @Override
    public int getItemType() {
        // Example: wholesale 2 or 4 gives 6, wholesale 1 or 3 gives 7, and wholesale 0 gives 1.
        if (getWholesale() != RETAIL) {
            if (mWholesale == RETAIL_WHOLESALE_PACK || mWholesale == WHOLESALE_PACK) {
                return 6;
            } else {
                return 7;
            }
        }
        return 1;
    }

    public boolean isBukalapakItem() {
        return mIsBukalapakItem;
    }

    public void setBukalapakItem(final boolean bukalapakItem) {
        mIsBukalapakItem = bukalapakItem;
    }

    public String getSellerInfo() {
        return mSellerInfo;
    }

    public void setSellerInfo(final String sellerInfo) {
        mSellerInfo = sellerInfo;
    }

    public String getVendorName() {
        return mVendorName;
    }

    /**
     * Returns the same field as getCommissionDetails.
     */
    public double getItemCommissionDetails() {
        return mCommissionDetails;
    }

    public int getItemId() {
        return mItemId;
    }

    public void setItemId(final int id) {
        mItemId = id;
    }

    public String getItemImageUrl() {
        return mItemImageUrl;
    }

    public void setItemImageUrl(final String itemImgUrl) {
        mItemImageUrl = itemImgUrl;
    }

    public String getItemName() {
        return mItemName;
    }

    public void setItemName(final String itemName) {
        mItemName = itemName;
    }

    public double getItemPrice() {
        return mItemPrice;
    }

    public void setItemPrice(final double price) {
        mItemPrice = price;
    }

    public String getItemRefId() {
        return mItemRefId;
    }

    public void setItemRefId(final String itemRefId) {
        mItemRefId = itemRefId;
    }

    public int getMaxQty() {
        return mMaxQty;
    }

    public void setMaxQty(final int maxQty) {
        mMaxQty = maxQty;
    }

    public int getMaxSku() {
        return mMaxSku;
    }

    public void setMaxSku(final int maxSku) {
        mMaxSku = maxSku;
    }

    public int getMinQty() {
        return mMinQty;
    }

    public void setMinQty(final int minQty) {
        mMinQty = minQty;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public void setQuantity(final int quantity) {
        mQuantity = quantity;
    }

    public int getVendorId() {
        return mVendorId;
    }

    public void setVendorId(final int vendorId) {
        mVendorId = vendorId;
    }

    public boolean isRequireAddress() {
        return mRequireAddress;
    }

    public void setRequireAddress(final boolean requireAddress) {
        mRequireAddress = requireAddress;
    }

    public boolean isRequireNote() {
        return mRequireNote;
    }

    public void setRequireNote(final boolean requireNote) {
        mRequireNote = requireNote;
    }

    /**
     * Replaces any stored attributes with the JSON form of the given object.
     */
    public <T extends OrderAttributes> void setAttributes(final T attributesObject, final Gson gson) {
        mAttributes = gson.toJson(attributesObject);
    }

    public String getAttributes() {
        return mAttributes;
    }

    public void setAttributes(final String attributes) {
        mAttributes = attributes;
    }

    /**
     * Returns null both when nothing is stored and when the text cannot be parsed, because any
     * parsing exception is swallowed. Callers cannot tell the two cases apart.
     */
    public OrderConstraints getOrderConstraints(Gson gson) {
        if (TextUtils.isEmpty(mOrderConstraintsJsonString)) {
            return null;
        }
        try {
            return gson.fromJson(mOrderConstraintsJsonString, OrderConstraints.class);
        } catch (Exception e) {
            return null;
        }
    }

    public double getCommissionDetails() {
        return mCommissionDetails;
    }

    public void setCommissionDetails(final double commissionDetails) {
        mCommissionDetails = commissionDetails;
    }

    /**
     * Can be null, since both the setter and the parcel reader accept null.
     */
    public Integer getWholesale() {
        return mWholesale;
    }

    public void setWholesale(final Integer wholesale) {
        mWholesale = wholesale;
    }

    public String getBrand() {
        return mBrand;
    }

    public void setBrand(final String brand) {
        mBrand = brand;
    }

    public String getVendorImage() {
        return mVendorImage;
    }

    public void setVendorImage(final String vendorImage) {
        mVendorImage = vendorImage;
    }

    public boolean isWholesaleState() {
        return mWholesaleState;
    }

    public void setWholesaleState(final boolean wholesaleState) {
        mWholesaleState = wholesaleState;
    }

    public double getOriginalPrice() {
        return mOriginalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        mOriginalPrice = originalPrice;
    }

    public int getPackQuantity() {
        return mPackQuantity;
    }

    public void setPackQuantity(int packQuantity) {
        mPackQuantity = packQuantity;
    }

    /**
     * Only the reference id and item id are compared; price, quantity and the other fields are
     * ignored. A pack variant, whose reference carries a "_n" suffix, is therefore not equal to
     * its base item.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CartItem) {
            CartItem item = (CartItem) o;
            return (item.getItemRefId().equals(mItemRefId) && (item.getItemId() == mItemId));
        }
        return false;
    }

    /**
     * Uses the same two fields as equals. A null reference id hashes as 0, so reference null with
     * item id 5 gives 5.
     */
    @Override
    public int hashCode() {
        int result = mItemRefId != null ? mItemRefId.hashCode() : 0;
        return 31 * result + mItemId;
    }

    public RemittanceStoreOrderData getRemittanceStoreOrderData() {
        return mRemittanceStoreOrderData;
    }

    public void setRemittanceStoreOrderData(final RemittanceStoreOrderData remittanceStoreOrderData) {
        mRemittanceStoreOrderData = remittanceStoreOrderData;
    }
}
