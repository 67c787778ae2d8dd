/*
 * Holds one online-shop product as received from a JSON API and as passed between screens. Gson
 * fills the fields from the keys named in their @SerializedName annotations. The @Parcel
 * annotation lets OnlineShopItem$$Parcelable read and assign those same fields directly. Two
 * constructors build an item from another item or from a ProductSummary. Beyond plain accessors, a
 * few methods derive display values: a percentage discount from the two prices, whether the item
 * is a flash sale from its expiry type, and a display word for that expiry type.
 */
package kudo.mobile.app.entity.onlineshop;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kudo.mobile.app.entity.transaction.OrderConstraints;
import kudo.mobile.app.product.online.ProductSummary;

import org.parceler.Parcel;

@Parcel
public class OnlineShopItem {

  /**
   * Codes for the wholesale mode. mWholesale is stored as a plain int, and nothing in this class
   * checks it against these codes.
   */
  public static final int WHOLESALE_RETAIL_RANGE = 1;
  public static final int WHOLESALE_RETAIL_PACK = 2;
  public static final int WHOLESALE_RANGE = 3;
  public static final int WHOLESALE_PACK = 4;
  public static final int RETAIL = 0;
  /**
   * Flag values matching the int fields mTrustedSeller, mFreeShipping, mBestSeller and
   * mServiceAbility. Those fields are kept as ints, not booleans, and this class never compares
   * them with these constants.
   */
  public static final int TRUSTED_SELLER = 1;
  public static final int FREE_SHIPPING = 1;
  public static final int BEST_SELLER = 1;
  public static final int SERVICE_ABILITY = 1;
  /**
   * Display words that getDisplayableExpiryType returns in place of the raw expiry types "day" and
   * "hour".
   */
  public static final String EXPIRY_TYPE_DAY = "hari";
  public static final String EXPIRY_TYPE_HOUR = "jam";
  /**
   * Also used as the JSON key of mOrderConstraints, so changing this value changes which key Gson
   * reads for that field.
   */
  public static final String ORDER_CONSTRAINTS_COLUMN_NAME = "order_constraints";
  public static final int UI_TYPE_SIMPLE = 1;
  public static final int UI_TYPE_MULTI_VARIANT = 2;
  public static final int UI_TYPE_MULTI_PACKAGE = 3;

  /**
   * Fields are package-private rather than private so that OnlineShopItem$$Parcelable, in the same
   * package, can read and assign them directly; making them private would break that class.
   */
  @SerializedName("id")
  int mId;

  @SerializedName("name")
  String mName;

  @SerializedName("desc")
  String mDescription;

  @SerializedName("merk")
  String mMerk;

  @SerializedName(value = "ref_id")
  String mItemReferenceId;

  /**
   * Compared with mOriginalPrice by getDiscount; a discount is only reported when the original
   * price is higher.
   */
  @SerializedName(value = "price")
  double mPrice;

  @SerializedName(value = "ori_price")
  double mOriginalPrice;

  @SerializedName(value = "category_id")
  String mCategoryId;

  @SerializedName(value = "cat_name")
  String mCategoryName;

  @SerializedName(value = "thumb_img")
  String mThumbnailImage;

  @SerializedName(value = "vid")
  int mVendorId;

  @SerializedName(value = "vimg")
  String mVendorImg;

  @SerializedName(value = "vname")
  String mVendorName;

  @SerializedName(value = "vrating")
  String mVendorRating;

  @SerializedName(value = "vlocation")
  String mVendorLocation;

  @SerializedName(value = "vhide")
  boolean mVendorHide;

  @SerializedName(value = "exp_date")
  String mExpiryDate;

  @SerializedName(value = "exp_time")
  int mExpiryTime;

  /**
   * The raw expiry unit as received. Null or empty means the item is not a flash sale (see
   * isFlashSale), and the values "day" and "hour" are swapped for display words.
   */
  @SerializedName(value = "exp_type")
  String mExpiryType;

  @SerializedName(value = "ui_type")
  int mUiType;

  @SerializedName(value = "specs")
  String mSpecs;

  @SerializedName(value = "require_address")
  boolean mRequireAddress;

  @SerializedName(value = "require_note")
  boolean mRequireNote;

  @SerializedName(value = "max_sku")
  int mMaxSku;

  /**
   * Parcelled as a whole through VariantListParcelConverter rather than element by element like
   * mWholesaleScheme.
   */
  @SerializedName(value = "variants")
  List<Variant> mVariants;

  @SerializedName(value = "item_komisi")
  double mCommissionDetails;

  @SerializedName(value = "published")
  boolean mProductPublishedStatus;

  @SerializedName(value = "favourite")
  boolean mProductFavouriteStatus;

  @SerializedName(value = "seller_info")
  SellerInfo mSellerInfo;

  @SerializedName(value = ORDER_CONSTRAINTS_COLUMN_NAME)
  OrderConstraints mOrderConstraints;

  @SerializedName(value = "multiple_items_bl")
  boolean mIsMultipleBukaLapak;

  @SerializedName(value = "message_multiple_items")
  OnlineMessageMulitpleItem mOnlineMessageMulitpleItem;

  @SerializedName(value = "wholesale")
  int mWholesale;

  @SerializedName(value = "wholesale_starting_price")
  double mWholesaleStartingPrice;

  @SerializedName(value = "wholesale_price_saving")
  double mWholesalePriceSaving;

  @SerializedName(value = "wholesale_scheme")
  List<WholesaleScheme> mWholesaleScheme;

  /**
   * Starts as true for any item made with the no-argument constructor. Gson uses that constructor
   * when it exists, so JSON lacking this key leaves the value true, while parcel reading always
   * overwrites it.
   */
  @SerializedName(value = "wholesale_state")
  boolean mWholesaleState = true;

  @SerializedName(value = "minimum_free_shipping")
  double mMinimumFreeShipping;

  @SerializedName(value = "free_shipping")
  int mFreeShipping;

  @SerializedName(value = "trusted_seller")
  int mTrustedSeller;

  @SerializedName(value = "serviceability")
  int mServiceAbility;

  @SerializedName(value = "brand")
  String mBrand;

  @SerializedName(value = "best_seller")
  int mBestSeller;

  @SerializedName(value = "origin_city")
  String mOriginCity;

  @SerializedName(value = "rating")
  int mRating;

  @SerializedName(value = "sold_count")
  int mSoldCount;

  @SerializedName(value = "qty")
  int mQuantity;

  @SerializedName(value = "seller_name")
  String mSellerName;

  public OnlineShopItem() {
    //Required empty constructor for Parceler
  }

  /** Create a copy of other item. */
  @SuppressWarnings("CopyConstructorMissesField")
  public OnlineShopItem(OnlineShopItem other) {
    // Copies field by field. Lists and nested objects such as mVariants, mWholesaleScheme,
    // mSellerInfo and mOrderConstraints are shared by reference, so changing a list's contents
    // through one item shows in the other. mProductPublishedStatus, mProductFavouriteStatus,
    // mOnlineMessageMulitpleItem, mMinimumFreeShipping, mServiceAbility, mRating and mQuantity are
    // not assigned and keep their defaults.
    mId = other.getId();
    mName = other.getName();
    mDescription = other.getDescription();
    mMerk = other.getMerk();
    mItemReferenceId = other.getItemReferenceId();
    mPrice = other.getPrice();
    mOriginalPrice = other.getOriginalPrice();
    mCategoryId = other.getCategoryId();
    mCategoryName = other.getCategoryName();
    mThumbnailImage = other.getThumbnailImage();
    mVendorId = other.getVendorId();
    mVendorImg = other.getVendorImg();
    mVendorName = other.getVendorName();
    mVendorRating = other.getVendorRating();
    mVendorLocation = other.getVendorLocation();
    mVendorHide = other.isVendorHide();
    mExpiryDate = other.getExpiryDate();
    mExpiryTime = other.getExpiryTime();
    mExpiryType = other.getExpiryType();
    mUiType = other.getUiType();
    mSpecs = other.getSpecs();
    mRequireAddress = other.isRequireAddress();
    mRequireNote = other.isRequireNote();
    mMaxSku = other.getMaxSku();
    mVariants = other.getVariants();
    mCommissionDetails = other.getCommissionDetails();
    mSellerInfo = other.getSellerInfo();
    mOrderConstraints = other.getOrderConstraints();
    mIsMultipleBukaLapak = other.isMultipleBukaLapak();
    mWholesale = other.mWholesale;
    mWholesaleStartingPrice = other.mWholesaleStartingPrice;
    mWholesalePriceSaving = other.mWholesalePriceSaving;
    mWholesaleScheme = other.mWholesaleScheme;
    mWholesaleState = other.mWholesaleState;
    mFreeShipping = other.mFreeShipping;
    mTrustedSeller = other.mTrustedSeller;
    mBrand = other.getBrand();
    mBestSeller = other.getBestSeller();
    mOriginCity = other.getOriginCity();
    mSoldCount = other.getSoldCount();
    mSellerName = other.getSellerName();
  }

  /**
   * Only the listed fields come from the summary; every other field keeps its default. So
   * mExpiryType stays null and isFlashSale returns false, and the lists, mSellerInfo and
   * mOrderConstraints stay null. mWholesaleState is overwritten from the summary rather than
   * keeping its true default.
   */
  public OnlineShopItem(final ProductSummary productSummary) {
    mId = productSummary.getId();
    mName = productSummary.getName();
    mItemReferenceId = productSummary.getItemReferenceId();
    mPrice = productSummary.getPrice();
    mOriginalPrice = productSummary.getOriginalPrice();
    mThumbnailImage = productSummary.getThumbnailImage();
    mVendorRating = productSummary.getVendorRating();
    mCommissionDetails = productSummary.getCommissionDetails();
    mBrand = productSummary.getBrand();
    mBestSeller = productSummary.getBestSeller();
    mOriginCity = productSummary.getOriginCity();
    mWholesale = productSummary.getWholesale();
    mWholesaleState = productSummary.isWholesaleState();
    mVendorId = productSummary.getVendorId();
    mFreeShipping = productSummary.getFreeShipping();
    mSellerName = productSummary.getSellerName();
  }

  public OnlineMessageMulitpleItem getOnlineMessageMulitpleItem() {
    return mOnlineMessageMulitpleItem;
  }

  public void setOnlineMessageMulitpleItem(OnlineMessageMulitpleItem onlineMessageMulitpleItem) {
    this.mOnlineMessageMulitpleItem = onlineMessageMulitpleItem;
  }

  public boolean isMultipleBukaLapak() {
    return mIsMultipleBukaLapak;
  }

  public void setMultipleBukaLapak(boolean multipleBukaLapak) {
    mIsMultipleBukaLapak = multipleBukaLapak;
  }

  public String getCategoryId() {
    return mCategoryId;
  }

  public void setCategoryId(String categoryId) {
    mCategoryId = categoryId;
  }

  public String getCategoryName() {
    return mCategoryName;
  }

  public void setCategoryName(String categoryName) {
    mCategoryName = categoryName;
  }

  public double getCommissionDetails() {
    return mCommissionDetails;
  }

  public void setCommissionDetails(double commissionAmount) {
    mCommissionDetails = commissionAmount;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  /**
   * Returns the whole percentage off, truncated toward zero by the int cast. Price 75 with
   * original 100 gives 100 - 75 = 25, and price 66.7 with original 100 gives about 33.3, returned
   * as 33. When the original price is not above the price, the result is 0; so a zero original
   * price with a non-negative price returns 0 without dividing.
   */
  public int getDiscount() {
    if (mOriginalPrice > mPrice) {
      return (int) (100 - ((mPrice / mOriginalPrice) * 100));
    } else {
      return 0;
    }
  }

  /**
   * Calls equals on mExpiryType, so it needs a non-null value; check isFlashSale first, which is
   * false for null or empty. "day" and "hour" map to the display constants, and any other value is
   * returned as it is.
   */
  public String getDisplayableExpiryType() {
    if (mExpiryType.equals("day")) {
      return EXPIRY_TYPE_DAY;
    } else if (mExpiryType.equals("hour")) {
      return EXPIRY_TYPE_HOUR;
    }
    return mExpiryType;
  }

  public String getExpiryDate() {
    return mExpiryDate;
  }

  public void setExpiryDate(String expiryDate) {
    mExpiryDate = expiryDate;
  }

  public int getExpiryTime() {
    return mExpiryTime;
  }

  public void setExpiryTime(int expiryTime) {
    mExpiryTime = expiryTime;
  }

  public String getExpiryType() {
    return mExpiryType;
  }

  public void setExpiryType(String expiryType) {
    mExpiryType = expiryType;
  }

  public int getId() {
    return mId;
  }

  public void setId(int id) {
    mId = id;
  }

  public String getItemReferenceId() {
    return mItemReferenceId;
  }

  public void setItemReferenceId(String itemReferenceId) {
    mItemReferenceId = itemReferenceId;
  }

  public int getMaxSku() {
    return mMaxSku;
  }

  public String getMerk() {
    return mMerk;
  }

  public void setMerk(String merk) {
    mMerk = merk;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public double getOriginalPrice() {
    return mOriginalPrice;
  }

  public void setOriginalPrice(double originalPrice) {
    mOriginalPrice = originalPrice;
  }

  public double getPrice() {
    return mPrice;
  }

  public void setPrice(double price) {
    mPrice = price;
  }

  public boolean getProductFavouriteStatus() {
    return mProductFavouriteStatus;
  }

  /**
   * Assigns the favourite flag whatever the parameter is called; the published flag has no setter
   * in this class.
   */
  public void setProductFavouriteStatus(boolean productPublishedStatus) {
    mProductFavouriteStatus = productPublishedStatus;
  }

  public boolean getProductPublishedStatus() {
    return mProductPublishedStatus;
  }

  public String getSpecs() {
    return mSpecs;
  }

  public void setSpecs(String specs) {
    mSpecs = specs;
  }

  public String getThumbnailImage() {
    return mThumbnailImage;
  }

  public void setThumbnailImage(String thumbnailImage) {
    mThumbnailImage = thumbnailImage;
  }

  public int getUiType() {
    return mUiType;
  }

  public void setUiType(int uitType) {
    mUiType = uitType;
  }

  public List<Variant> getVariants() {
    return mVariants;
  }

  public void setVariants(List<Variant> variants) {
    mVariants = variants;
  }

  public int getVendorId() {
    return mVendorId;
  }

  public void setVendorId(int vendorId) {
    mVendorId = vendorId;
  }

  public String getVendorImg() {
    return mVendorImg;
  }

  public void setVendorImg(String vendorImage) {
    mVendorImg = vendorImage;
  }

  public String getVendorName() {
    return mVendorName;
  }

  public String getVendorRating() {
    return mVendorRating;
  }

  public void setVendorRating(String vendorRating) {
    mVendorRating = vendorRating;
  }

  public String getVendorLocation() {
    return mVendorLocation;
  }

  public void setVendorLocation(String vendorLocation) {
    mVendorLocation = vendorLocation;
  }

  public void setVendorName(String vendorName) {
    mVendorName = vendorName;
  }

  /**
   * True when the expiry type is neither null nor empty, since TextUtils.isEmpty treats both
   * alike. The expiry date and time play no part in the result.
   */
  public boolean isFlashSale() {
    return !TextUtils.isEmpty(mExpiryType);
  }

  public boolean isRequireAddress() {
    return mRequireAddress;
  }

  public boolean isRequireNote() {
    return mRequireNote;
  }

  public boolean isVendorHide() {
    return mVendorHide;
  }

  public SellerInfo getSellerInfo() {
    return mSellerInfo;
  }

  public void setSellerInfo(SellerInfo sellerInfo) {
    mSellerInfo = sellerInfo;
  }

  public OrderConstraints getOrderConstraints() {
    return mOrderConstraints;
  }

  public String getBrand() {
    return mBrand;
  }

  public int getWholesale() {
    return mWholesale;
  }

  public void setWholesale(int wholesaleState) {
    this.mWholesale = wholesaleState;
  }

  public List<WholesaleScheme> getWholesaleScheme() {
    return mWholesaleScheme;
  }

  public void setWholesaleScheme(List<WholesaleScheme> wholeSaleScheme) {
    mWholesaleScheme = wholeSaleScheme;
  }

  public double getWholesalePriceSaving() {
    return mWholesalePriceSaving;
  }

  /**
   * Takes an int and widens it into the double field, so fractional savings only arrive through
   * Gson or parcel reading.
   */
  public void setWholesalePriceSaving(int adjustWholesalePriceSaving) {
    mWholesalePriceSaving = adjustWholesalePriceSaving;
  }

  public double getWholesaleStartingPrice() {
    return mWholesaleStartingPrice;
  }

  public void setWholesaleStartingPrice(double wholesaleStartingPrice) {
    mWholesaleStartingPrice = wholesaleStartingPrice;
  }

  public boolean isWholesaleState() {
    return mWholesaleState;
  }

  public void setWholesaleState(boolean wholesaleState) {
    mWholesaleState = wholesaleState;
  }

  public int getTrustedSeller() {
    return mTrustedSeller;
  }

  public void setTrustedSeller(int trustedSeller) {
    this.mTrustedSeller = trustedSeller;
  }

  public int getFreeShipping() {
    return mFreeShipping;
  }

  public void setFreeShipping(int freeShipping) {
    this.mFreeShipping = freeShipping;
  }

  public String getOriginCity() {
    return mOriginCity;
  }

  public void setOriginCity(String originCity) {
    this.mOriginCity = originCity;
  }

  public int getRating() {
    return mRating;
  }

  public void setRating(int rating) {
    mRating = rating;
  }

  public int getBestSeller() {
    return mBestSeller;
  }

  public void setBestSeller(int bestSeller) {
    this.mBestSeller = bestSeller;
  }

  public double getMinimumFreeShipping() {
    return mMinimumFreeShipping;
  }

  public void setMinimumFreeShipping(double minimumFreeShipping) {
    this.mMinimumFreeShipping = minimumFreeShipping;
  }

  public int getServiceAbility() {
    return mServiceAbility;
  }

  public void setServiceAbility(int serviceAbility) {
    this.mServiceAbility = serviceAbility;
  }

  public int getSoldCount() {
    return mSoldCount;
  }

  public void setSoldCount(int soldCount) {
    mSoldCount = soldCount;
  }

  public String getSellerName() {
    return mSellerName;
  }

  public void setSellerName(String sellerName) {
    mSellerName = sellerName;
  }

  /**
   * Filled from the JSON key "qty", by parcel reading or by the setter below; neither constructor
   * sets it, so copies start at 0.
   */
  public int getQuantity() {
    return mQuantity;
  }

  public void setQuantity(int quantity) {
    mQuantity = quantity;
  }
}
