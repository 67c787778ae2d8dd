/*
 * Describes one form field as received from Gson: its type, label, placeholder, help text, value,
 * ids, timestamps and an image url. It also holds a list of ConstraintsItem, a FieldOptions object
 * and a list of ValidationConditionsItem. @Parcel makes it parcelable through
 * FieldItem$$Parcelable, which reads and sets the package-private fields directly and reaches the
 * private image-url field by reflection. Setters store the given references as they are and do not
 * validate anything.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FieldItem {
    public static final String TYPE_FIELD_TEL = "tel";
    public static final String TYPE_FIELD_NUMBER = "number";
    /**
     * Lists nine type strings. The qualified FieldItem. prefix lets the array refer to constants
     * declared below it. Because those are compile-time string constants, their values rather than
     * null end up in the array; turning one into a non-constant expression would change that.
     */
    public static final String[] FIELD_TYPES = {FieldItem.TYPE_FIELD_FILE, FieldItem.TYPE_FIELD_DATE, FieldItem.TYPE_FIELD_SELECT, FieldItem.TYPE_FIELD_INPUT, FieldItem.TYPE_FIELD_EXPIRY_DATE, FieldItem.TYPE_FIELD_BANK_SELECT, FieldItem.TYPE_FIELD_CHECKBOX,
            TYPE_FIELD_TEL, TYPE_FIELD_NUMBER};
    public static final String TYPE_FIELD_BANK_SELECT = "bank_select";
    public static final String TYPE_FIELD_FILE = "file";
    public static final String TYPE_FIELD_CHECKBOX = "checkbox";
    public static final String TYPE_FIELD_SELECT = "select";
    public static final String TYPE_FIELD_DATE = "date";
    public static final String TYPE_FIELD_INPUT = "input";
    public static final String TYPE_FIELD_EXPIRY_DATE = "expiry_date";
    /**
     * Null when the key is absent. The parcel wrapper writes a null list as -1 and restores it as
     * null, never as an empty list.
     */
    @SerializedName("constraints")
    List<ConstraintsItem> mConstraints;
    /**
     * Written inside this field's parcel record and shares its identity map.
     */
    @SerializedName("fieldOptions")
    FieldOptions mFieldOptions;
    @SerializedName("partnerID")
    String mPartnerId;
    @SerializedName("id")
    String mId;
    @SerializedName("updatedAt")
    String mUpdatedAt;
    /**
     * Stored as a string whatever mType is.
     */
    @SerializedName("value")
    String mValue;
    @SerializedName("type")
    String mType;
    @SerializedName("createdAt")
    String mCreatedAt;
    @SerializedName("helpText")
    String mHelpText;
    @SerializedName("sectionID")
    String mSectionId;
    @SerializedName("placeholder")
    String mPlaceholder;
    @SerializedName("label")
    String mLabel;
    @SerializedName("name")
    String mName;
    @SerializedName("validationConditions")
    List<ValidationConditionsItem> mValidationConditions;
    /**
     * A separate key from id and partnerID, so each holds its own value.
     */
    @SerializedName("submissionID")
    String mSubmissionId;
    /**
     * Private, unlike the other fields, so FieldItem$$Parcelable reaches it by the name string
     * mRealS3ImageUrl. Renaming it also requires changing that string.
     */
    private String mRealS3ImageUrl;

    public void setHelpText(String helpText) {
        mHelpText = helpText;
    }

    public String getHelpText() {
        return mHelpText;
    }

    public void setFieldOptions(FieldOptions fieldOptions) {
        mFieldOptions = fieldOptions;
    }

    public FieldOptions getFieldOptions() {
        return mFieldOptions;
    }

    public void setValidationConditions(List<ValidationConditionsItem> validationConditions) {
        mValidationConditions = validationConditions;
    }

    public List<ValidationConditionsItem> getValidationConditions() {
        return mValidationConditions;
    }

    public void setSectionId(String sectionId) {
        mSectionId = sectionId;
    }

    public String getSectionId() {
        return mSectionId;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setSubmissionId(String submissionId) {
        mSubmissionId = submissionId;
    }

    public String getSubmissionId() {
        return mSubmissionId;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public void setPartnerId(String partnerId) {
        mPartnerId = partnerId;
    }

    public String getPartnerId() {
        return mPartnerId;
    }

    public void setPlaceholder(String placeholder) {
        mPlaceholder = placeholder;
    }

    public String getPlaceholder() {
        return mPlaceholder;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    public void setUpdatedAt(String updatedAt) {
        mUpdatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setRealS3ImageUrl(String realS3ImageUrl) {
        this.mRealS3ImageUrl = realS3ImageUrl;
    }

    public String getRealS3ImageUrl() {
        return mRealS3ImageUrl;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list appear through getConstraints
     * and in any parcel written afterwards.
     */
    public void setConstraints(List<ConstraintsItem> constraints) {
        this.mConstraints = constraints;
    }

    public List<ConstraintsItem> getConstraints() {
        return mConstraints;
    }
}
