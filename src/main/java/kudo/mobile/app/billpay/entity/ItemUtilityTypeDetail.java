/*
 * Carries the form settings for a utility as Gson maps them from the type_detail JSON object:
 * labels, placeholders, messages, a phone prefix rule and customer ID input limits. Each field is
 * read and replaced through its own getter and setter with no checks, so values stay exactly as
 * the JSON or a caller set them.
 */
package kudo.mobile.app.billpay.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Entity class for utility type detail.
 */
public class ItemUtilityTypeDetail {

    @SerializedName("ok_button")
    String mOkButton;
    @SerializedName("placeholder_customer_id")
    String mPlaceholderCustomerId;
    @SerializedName("placeholder_phone_number")
    String mPlaceholderPhoneNumber;
    @SerializedName("title_customer_id")
    String mTitleCustomerId;
    @SerializedName("title_dropdown")
    String mTitleDropdown;
    @SerializedName("title_phone_number")
    String mTitlePhoneNumber;
    /**
     * Kept as a raw string; this class does not parse or apply the prefix rule.
     */
    @SerializedName("validate_prefix_phone")
    String mValidatePrefixPhone;
    /**
     * Primitive booleans, so a missing disable_paste_customer_id or alphanumeric_customer_id key
     * leaves the value false.
     */
    @SerializedName("disable_paste_customer_id")
    boolean mDisablePasteCustomerId;
    @SerializedName("alphanumeric_customer_id")
    boolean mAlphanumericCustomerId;
    @SerializedName("notification_message_form")
    String mNotificationMessageForm;
    @SerializedName("notification_message_inquiry")
    String mNotificationMessageInquiry;
    @SerializedName("placeholder_dropdown")
    String mPlaceholderDropdown;
    /**
     * Primitive ints, so an absent key leaves 0. Nothing here checks that min is at most max or
     * that either is non-negative; for example, a min of 12 with a max of 10 is stored as is.
     */
    @SerializedName("max_length_customer_id")
    int mMaxLengthCustomerId;
    @SerializedName("min_length_customer_id")
    int mMinLengthCustomerId;
    @SerializedName("selection_hint")
    String mSelectionHint;
    @SerializedName("selection_title_list")
    String mSelectionTitleList;

    public void setOkButton(final String okButton) {
        mOkButton = okButton;
    }

    public void setPlaceholderCustomerId(final String placeholderCustomerId) {
        mPlaceholderCustomerId = placeholderCustomerId;
    }

    public void setPlaceholderPhoneNumber(final String placeholderPhoneNumber) {
        mPlaceholderPhoneNumber = placeholderPhoneNumber;
    }

    public void setTitleCustomerId(final String titleCustomerId) {
        mTitleCustomerId = titleCustomerId;
    }

    public void setTitlePhoneNumber(final String titlePhoneNumber) {
        mTitlePhoneNumber = titlePhoneNumber;
    }

    public void setValidatePrefixPhone(final String validatePrefixPhone) {
        mValidatePrefixPhone = validatePrefixPhone;
    }

    /**
     * The setters accept any value, including null for strings, and overwrite the field directly.
     */
    public void setAlphanumericCustomerId(final boolean alphanumericCustomerId) {
        mAlphanumericCustomerId = alphanumericCustomerId;
    }

    public void setNotificationMessageForm(final String notificationMessageForm) {
        mNotificationMessageForm = notificationMessageForm;
    }

    public void setNotificationMessageInquiry(final String notificationMessageInquiry) {
        mNotificationMessageInquiry = notificationMessageInquiry;
    }

    /**
     * Stores any int without comparing it to the minimum length.
     */
    public void setMaxLengthCustomerId(final int maxLengthCustomerId) {
        mMaxLengthCustomerId = maxLengthCustomerId;
    }

    public void setMinLengthCustomerId(final int minLengthCustomerId) {
        mMinLengthCustomerId = minLengthCustomerId;
    }

    public void setDisablePasteCustomerId(final boolean disablePasteCustomerId) {
        mDisablePasteCustomerId = disablePasteCustomerId;
    }

    public String getOkButton() {
        return mOkButton;
    }

    public String getPlaceholderCustomerId() {
        return mPlaceholderCustomerId;
    }

    public String getPlaceholderPhoneNumber() {
        return mPlaceholderPhoneNumber;
    }

    public String getTitleCustomerId() {
        return mTitleCustomerId;
    }

    public String getTitlePhoneNumber() {
        return mTitlePhoneNumber;
    }

    public String getValidatePrefixPhone() {
        return mValidatePrefixPhone;
    }

    /**
     * The boolean getters use the is prefix and return false when the key was absent.
     */
    public boolean isAlphanumericCustomerId() {
        return mAlphanumericCustomerId;
    }

    public String getNotificationMessageForm() {
        return mNotificationMessageForm;
    }

    public String getNotificationMessageInquiry() {
        return mNotificationMessageInquiry;
    }

    /**
     * Returns 0 when max_length_customer_id was missing from the JSON.
     */
    public int getMaxLengthCustomerId() {
        return mMaxLengthCustomerId;
    }

    public int getMinLengthCustomerId() {
        return mMinLengthCustomerId;
    }

    public boolean isDisablePasteCustomerId() {
        return mDisablePasteCustomerId;
    }

    /**
     * The dropdown and selection texts are null when their keys are absent.
     */
    public String getTitleDropdown() {
        return mTitleDropdown;
    }

    public void setTitleDropdown(final String titleDropdown) {
        mTitleDropdown = titleDropdown;
    }

    public String getPlaceholderDropdown() {
        return mPlaceholderDropdown;
    }

    public void setPlaceholderDropdown(final String placeholderDropdown) {
        mPlaceholderDropdown = placeholderDropdown;
    }

    public String getSelectionHint() {
        return mSelectionHint;
    }

    public void setSelectionHint(final String selectionHint) {
        mSelectionHint = selectionHint;
    }

    /**
     * Returns the stored selection_title_list text, or null if it was never provided.
     */
    public String getSelectionTitleList() {
        return mSelectionTitleList;
    }

    public void setSelectionTitleList(final String selectionTitleList) {
        mSelectionTitleList = selectionTitleList;
    }
}
