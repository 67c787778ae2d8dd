/*
 * One row of utility product type detail, mapped three ways: Gson fills it from JSON keys named in
 * @SerializedName, ORMLite stores it in the utility_catalog_type_detail table through
 * @DatabaseField, and Parceler passes it through Android Parcels via @Parcel. The fields are
 * package-private so the parcel and accessor classes in this package can read and assign them
 * directly. The getters and setters only read or assign a field, with no checks and no links
 * between fields, so they can be called in any order.
 */
package kudo.mobile.app.product.utility.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

/**
 * Needs the implicit no-arg constructor: the parcel read builds instances with new
 * ProductsUtilityTypeDetail(), and ORMLite also needs one to create rows it loads.
 */
@Parcel
@DatabaseTable(tableName = ProductsUtilityTypeDetail.TABLE_NAME)
public class ProductsUtilityTypeDetail {

    public static final String TABLE_NAME = "utility_catalog_type_detail";

    /**
     * With generatedId, ORMLite lets the database assign this column on insert and writes the new
     * value back into mId; the JSON "id" key fills the same field.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    @SerializedName("id")
    int mId;

    @DatabaseField(columnName = "id_parent")
    @SerializedName("id_parent")
    int mParentId;

    @DatabaseField(columnName = "title_1")
    @SerializedName("title_1")
    String mTitle1;

    @DatabaseField(columnName = "icon_1")
    @SerializedName("icon_1")
    String mIcon1;

    @DatabaseField(columnName = "placeholder_1")
    @SerializedName("placeholder_1")
    String mPlaceholder1;

    @DatabaseField(columnName = "title_2")
    @SerializedName("title_2")
    String mTitle2;

    @DatabaseField(columnName = "icon_2")
    @SerializedName("icon_2")
    String mIcon2;

    @DatabaseField(columnName = "placeholder_2")
    @SerializedName("placeholder_2")
    String mPlaceholder2;

    /**
     * A primitive, so a JSON object without "show_price" leaves it at its default false rather
     * than null.
     */
    @DatabaseField(columnName = "show_price")
    @SerializedName("show_price")
    boolean mShowPrice;

    @DatabaseField(columnName = "ok_button")
    @SerializedName("ok_button")
    String mOkButtonTitle;

    /**
     * DataType.SERIALIZABLE makes ORMLite store the whole String array as one Java-serialized
     * value in a single column, not as a row per image.
     */
    @DatabaseField(columnName = "detail_image", dataType = DataType.SERIALIZABLE)
    @SerializedName("detail_image")
    String[] mDetailImage;

    @DatabaseField(columnName = "text_agreement")
    @SerializedName("text_agreement")
    String mAgreementText;

    @DatabaseField(columnName = "text_agreement_confirmation")
    @SerializedName("text_agreement_confirmation")
    String mAgreementConfirmationText;

    @DatabaseField(columnName = "vendor_icon")
    @SerializedName("vendor_icon")
    String mVendorIcon;

    @DatabaseField(columnName = "validate_prefix_phone")
    @SerializedName("validate_prefix_phone")
    String mValidatePrefixPhone;

    @DatabaseField(columnName = "title_option_1")
    @SerializedName("title_option_1")
    String mTitleOption1;

    @DatabaseField(columnName = "placeholder_option_1")
    @SerializedName("placeholder_option_1")
    String mPlaceholderOption1;

    @DatabaseField(columnName = "picker_title")
    @SerializedName("picker_title")
    String mPickerTitle;

    @DatabaseField(columnName = "picker_title_selected")
    @SerializedName("picker_title_selected")
    String mPickerTitleSelected;

    @DatabaseField(columnName = "title_3")
    @SerializedName("title_3")
    String mTitle3;

    /**
     * Each column name matches its JSON key one for one; renaming a field means updating the
     * parcel and accessor classes that reach it by name.
     */
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getParentId() {
        return mParentId;
    }

    public void setParentId(int parentId) {
        this.mParentId = parentId;
    }

    public String getTitle1() {
        return mTitle1;
    }

    public void setTitle1(String title) {
        this.mTitle1 = title;
    }

    public String getIcon1() {
        return mIcon1;
    }

    public void setIcon1(String icon) {
        this.mIcon1 = icon;
    }

    public String getPlaceholder1() {
        return mPlaceholder1;
    }

    public void setPlaceholder1(String placeholder) {
        this.mPlaceholder1 = placeholder;
    }

    public String getTitle2() {
        return mTitle2;
    }

    public void setTitle2(String title) {
        this.mTitle2 = title;
    }

    public String getIcon2() {
        return mIcon2;
    }

    public void setIcon2(String icon) {
        this.mIcon2 = icon;
    }

    public String getPlaceholder2() {
        return mPlaceholder2;
    }

    public void setPlaceholder2(String placeholder) {
        this.mPlaceholder2 = placeholder;
    }

    public boolean isShowPrice() {
        return mShowPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.mShowPrice = showPrice;
    }

    public String getOkButtonTitle() {
        return mOkButtonTitle;
    }

    public void setOkButtonTitle(String okButtonTitle) {
        this.mOkButtonTitle = okButtonTitle;
    }

    /**
     * Returns the stored array itself, so changes made to it by the caller alter this object and
     * whatever is later persisted or parceled from it.
     */
    public String[] getDetailImage() {
        return mDetailImage;
    }

    /**
     * Keeps the given reference without copying; null is allowed and is written to a Parcel as
     * length -1.
     */
    public void setDetailImage(String[] detailImage) {
        this.mDetailImage = detailImage;
    }

    public String getAgreementText() {
        return mAgreementText;
    }

    /**
     * Agreement text and its confirmation text are separate fields that are set independently;
     * neither setter touches the other.
     */
    public void setAgreementText(String text) {
        this.mAgreementText = text;
    }

    public String getAgreementConfirmationText() {
        return mAgreementConfirmationText;
    }

    public void setAgreementConfirmationText(String text) {
        this.mAgreementConfirmationText = text;
    }

    public String getVendorIcon() {
        return mVendorIcon;
    }


    public void setVendorIcon(String vendorIcon) {
        this.mVendorIcon = vendorIcon;
    }

    /**
     * Stores the string unchecked; nothing in this class tests a phone number against it.
     */
    public void setValidatePrefixPhone(String prefixPhone) {
        this.mValidatePrefixPhone = prefixPhone;
    }

    public String getValidatePrefixPhone() {
        return mValidatePrefixPhone;
    }

    public String getTitleOption1() {
        return mTitleOption1;
    }

    public void setTitleOption1(String titleOption1) {
        this.mTitleOption1 = titleOption1;
    }

    public String getPlaceholderOption1() {
        return mPlaceholderOption1;
    }

    public void setPlaceholderOption1(String placeholderOption1) {
        this.mPlaceholderOption1 = placeholderOption1;
    }

    public String getPickerTitle() {
        return mPickerTitle;
    }

    public void setPickerTitle(String pickerTitle) {
        this.mPickerTitle = pickerTitle;
    }

    public String getPickerTitleSelected() {
        return mPickerTitleSelected;
    }

    public void setPickerTitleSelected(String pickerTitleSelected) {
        this.mPickerTitleSelected = pickerTitleSelected;
    }

    public String getTitle3() {
        return mTitle3;
    }

    /**
     * Like the other text setters, accepts null or empty strings as given.
     */
    public void setTitle3(String title) {
        this.mTitle3 = title;
    }
}
