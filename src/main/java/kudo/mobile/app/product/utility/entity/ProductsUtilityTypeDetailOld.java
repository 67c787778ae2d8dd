/*
 * An entity holding the display settings for a utility product type, mapped three ways at once.
 * Gson fills it from JSON keys, ORMLite stores it in the utility_catalog_type_detail_old table,
 * and Android Parcelable carries it through its own writeToParcel and CREATOR. Fields ending in 1
 * are exposed through getters named InputId, and fields ending in 2 through getters named Spinner.
 * The fields are package-private so that the accessor helper and the Parceler wrapper in the same
 * package can reach them directly. writeToParcel and the private parcel constructor must process
 * the fields in the same order.
 */
package kudo.mobile.app.product.utility.entity;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

@Parcel
@DatabaseTable(tableName = "utility_catalog_type_detail_old")
public class ProductsUtilityTypeDetailOld implements Parcelable {
  @SerializedName("id")
  @DatabaseField(columnName = "id", generatedId = true) int mId;
  @SerializedName("id_parent")
  @DatabaseField(columnName = "id_parent") int mParentId;

  @SerializedName("title_1")
  @DatabaseField(columnName = "title_1") String mTitle1;
  @SerializedName("icon_1")
  @DatabaseField(columnName = "icon_1") String mIcon1;
  @SerializedName("placeholder_1")
  @DatabaseField(columnName = "placeholder_1") String mPlaceholder1;

  @SerializedName("title_2")
  @DatabaseField(columnName = "title_2") String mTitle2;
  @SerializedName("icon_2")
  @DatabaseField(columnName = "icon_2") String mIcon2;
  @SerializedName("placeholder_2")
  @DatabaseField(columnName = "placeholder_2") String mPlaceholder2;

  @SerializedName("show_price")
  @DatabaseField(columnName = "show_price") boolean mShowPrice;
  @SerializedName("ok_button")
  @DatabaseField(columnName = "ok_button") String mOkButtonTitle;
  @SerializedName("detail_image")
  @DatabaseField(columnName = "detail_image", dataType = DataType.SERIALIZABLE) String[] mDetailImage;

  @SerializedName("text_agreement")
  @DatabaseField(columnName = "text_agreement") String mAgreementText;
  @SerializedName("text_agreement_confirmation")
  @DatabaseField(columnName = "text_agreement_confirmation") String mAgreementConfirmationText;
  @SerializedName("vendor_icon")
  @DatabaseField(columnName = "vendor_icon") String mVendorIcon;

  public String getAgreementText() {
    return mAgreementText;
  }

  public void setAgreementText(String agreementText) {
    mAgreementText = agreementText;
  }

  public String getAgreementConfirmationText() {
    return mAgreementConfirmationText;
  }

  public void setAgreementConfirmationText(String agreementConfirmationText) {
    mAgreementConfirmationText = agreementConfirmationText;
  }

  public String[] getDetailImage() {
    return mDetailImage;
  }

  public void setDetailImage(String[] detailImage) {
    mDetailImage = detailImage;
  }

  /**
   * Returns mIcon1 under a different name. All the InputId getters read the fields ending in 1,
   * and all the Spinner getters read the fields ending in 2.
   */
  public String getIconInputId() {
    return mIcon1;
  }

  public String getIconSpinner() {
    return mIcon2;
  }

  /**
   * There is no setter here for mId. It is filled by ORMLite on insert or load, by Gson, or from a
   * parcel.
   */
  public int getId() {
    return mId;
  }

  public int getParentId() {
    return mParentId;
  }

  public void setParentId(int id) {
    mParentId = id;
  }

  public String getOkButtonTitle() {
    return mOkButtonTitle;
  }

  public String getPlaceholderInputId() {
    return mPlaceholder1;
  }

  public String getPlaceholderSpinner() {
    return mPlaceholder2;
  }

  public String getTitleInputId() {
    return mTitle1;
  }

  public String getTitleSpinner() {
    return mTitle2;
  }

  /**
   * Reads false when the JSON omits show_price, because Gson leaves the primitive at its default.
   */
  public boolean isShowPrice() {
    return mShowPrice;
  }

  public String getVendorIcon() {
    return mVendorIcon;
  }

  public void setVendorIcon(String vendorIcon) {
    mVendorIcon = vendorIcon;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeInt(this.mId);
    dest.writeInt(this.mParentId);
    dest.writeString(this.mTitle1);
    dest.writeString(this.mIcon1);
    dest.writeString(this.mPlaceholder1);
    dest.writeString(this.mTitle2);
    dest.writeString(this.mIcon2);
    dest.writeString(this.mPlaceholder2);
    // The boolean is written as a single byte, and the constructor reads any nonzero byte back as
    // true.
    dest.writeByte(this.mShowPrice ? (byte) 1 : (byte) 0);
    dest.writeString(this.mOkButtonTitle);
    // writeStringArray accepts null and writes a length of -1, and createStringArray then returns
    // null, so a missing array survives the round trip.
    dest.writeStringArray(this.mDetailImage);
    dest.writeString(this.mAgreementText);
    dest.writeString(this.mAgreementConfirmationText);
    dest.writeString(this.mVendorIcon);
  }

  /**
   * The no-argument constructor is needed because ORMLite and Gson build instances by reflection,
   * and the Parceler wrapper calls it directly before filling fields.
   */
  public ProductsUtilityTypeDetailOld() {
  }

  /**
   * Reads each value in exactly the order writeToParcel wrote it. Inserting or reordering a field
   * in only one of the two methods shifts every later value.
   */
  private ProductsUtilityTypeDetailOld(android.os.Parcel in) {
    this.mId = in.readInt();
    this.mParentId = in.readInt();
    this.mTitle1 = in.readString();
    this.mIcon1 = in.readString();
    this.mPlaceholder1 = in.readString();
    this.mTitle2 = in.readString();
    this.mIcon2 = in.readString();
    this.mPlaceholder2 = in.readString();
    this.mShowPrice = in.readByte() != 0;
    this.mOkButtonTitle = in.readString();
    this.mDetailImage = in.createStringArray();
    this.mAgreementText = in.readString();
    this.mAgreementConfirmationText = in.readString();
    this.mVendorIcon = in.readString();
  }

  /**
   * Android looks up this static field by the name CREATOR to rebuild instances, and it routes
   * each one through the private parcel constructor.
   */
  public static final Creator<ProductsUtilityTypeDetailOld> CREATOR =
      new Creator<ProductsUtilityTypeDetailOld>() {
        @Override
        public ProductsUtilityTypeDetailOld createFromParcel(android.os.Parcel source) {
          return new ProductsUtilityTypeDetailOld(source);
        }

        @Override
        public ProductsUtilityTypeDetailOld[] newArray(int size) {
          return new ProductsUtilityTypeDetailOld[size];
        }
      };
}
