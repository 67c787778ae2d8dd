/*
 * Describes one input field of a document form as received from JSON. It carries the field's type,
 * title, value, optional text and date validation rules, dropdown options, photo instruction and
 * default date. Two values, the photo uploading status and the position, have no serialized name
 * and are set through setters. Parceler copies its package-visible fields through
 * GrabDocumentField$$Parcelable, so any field added here must also be written and read there in
 * the same order.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class GrabDocumentField {
    /**
     * The recognised values of mType as named constants; note that the checkbox constant's string
     * is check.
     */
    public static final String FIELD_TYPE_DROPDOWN = "dropdown";
    public static final String FIELD_TYPE_CHECKBOX = "check";
    public static final String FIELD_TYPE_TITLE = "title";
    public static final String FIELD_TYPE_TEXT = "text";
    public static final String FIELD_TYPE_DATE = "date";
    public static final String FIELD_TYPE_PHOTO = "photo";

    /**
     * Values for mPhotoUploadingStatus, which starts at idle (0); the Parcel wrapper carries it as
     * a plain int.
     */
    public static final int PHOTO_UPLOADING_STATUS_IDLE = 0;
    public static final int PHOTO_UPLOADING_STATUS_STARTED = 1;
    public static final int PHOTO_UPLOADING_STATUS_ENDED = 2;

    @SerializedName("example")
    String mExample;

    @SerializedName("default_date")
    String mDefaultDate;

    @SerializedName("type")
    String mType;

    @SerializedName("title")
    String mTitle;

    @SerializedName("field")
    String mField;

    @SerializedName("value")
    String mValue;

    @SerializedName("photo_instruction")
    String mPhotoInstruction;

    /**
     * Rules for text entry, read from validation_text; the field stays null when the key is
     * absent.
     */
    @SerializedName("validation_text")
    GrabTextFieldValidation mGrabTextFieldValidation;

    @SerializedName("validation_date")
    GrabDateFieldValidation mGrabDateFieldValidation;

    /**
     * Filled from the JSON key options and null when the key is absent, a case the Parcel wrapper
     * encodes as -1.
     */
    @SerializedName("options")
    List<String> mDropdownItemList;

    /**
     * Has no serialized name; when the JSON lacks it, the field keeps its initial idle value
     * because Gson leaves absent fields untouched.
     */
    int mPhotoUploadingStatus = PHOTO_UPLOADING_STATUS_IDLE;

    /**
     * Ordering value set through setPosition; it has no serialized name.
     */
    int mPosition;

    public int getPhotoUploadingStatus() {
        return mPhotoUploadingStatus;
    }

    public void setPhotoUploadingStatus(int photoUploadingStatus) {
        this.mPhotoUploadingStatus = photoUploadingStatus;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public String getDefaultDate() {
        return mDefaultDate;
    }

    public void setDefaultDate(String defaultDate) {
        this.mDefaultDate = defaultDate;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getField() {
        return mField;
    }

    public void setField(String field) {
        this.mField = field;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public GrabTextFieldValidation getGrabTextFieldValidation() {
        return mGrabTextFieldValidation;
    }

    public void setGrabTextFieldValidation(GrabTextFieldValidation grabTextFieldValidation) {
        this.mGrabTextFieldValidation = grabTextFieldValidation;
    }

    public GrabDateFieldValidation getGrabDateFieldValidation() {
        return mGrabDateFieldValidation;
    }

    public void setGrabDateFieldValidation(GrabDateFieldValidation grabDateFieldValidation) {
        this.mGrabDateFieldValidation = grabDateFieldValidation;
    }

    public List<String> getDropdownItemList() {
        return mDropdownItemList;
    }

    public void setDropdownItemList(List<String> dropdownItemList) {
        this.mDropdownItemList = dropdownItemList;
    }

    public String getPhotoInstruction() {
        return mPhotoInstruction;
    }

    public void setPhotoInstruction(String photoInstruction) {
        this.mPhotoInstruction = photoInstruction;
    }

    public String getExample() {
        return mExample;
    }

    public void setExample(String example) {
        this.mExample = example;
    }
}
