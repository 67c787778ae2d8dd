/*
 * Gson and Parceler model of one in-progress submission: contact name and phone, service type,
 * location codes, a state string and the "at" value, all kept as strings. The fields are public,
 * so callers can bypass the setters, and OngoingSubmissionItem$$Parcelable reads and writes them
 * directly.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OngoingSubmissionItem {
    /**
     * State names as plain strings; nothing in this class compares mState against them, so any
     * matching is left to callers.
     */
    public static final String LEAD_OPEN = "LeadOpen";
    public static final String LEAD_QUALIFIED = "LeadQualified";

    @SerializedName("serviceType")
    public String mServiceType;

    @SerializedName("firstName")
    public String mFirstName;

    @SerializedName("lastName")
    public String mLastName;

    @SerializedName("phoneNumber")
    public String mPhoneNumber;

    /**
     * The JSON key is "submissionID" with a capital ID, so Gson depends on this annotation rather
     * than the field name to fill it.
     */
    @SerializedName("submissionID")
    public String mSubmissionId;

    /**
     * Kept as the raw JSON string; this class does no parsing of it.
     */
    @SerializedName("at")
    public String mAt;

    @SerializedName("cityCode")
    public String mCityCode;

    @SerializedName("countryCode")
    public String mCountryCode;

    @SerializedName("state")
    public String mState;

    public OngoingSubmissionItem() {
    }

    public void setServiceType(String serviceType) {
        mServiceType = serviceType;
    }

    public String getServiceType() {
        return mServiceType;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setSubmissionId(String submissionId) {
        mSubmissionId = submissionId;
    }

    public String getSubmissionId() {
        return mSubmissionId;
    }

    public void setAt(String at) {
        mAt = at;
    }

    public String getAt() {
        return mAt;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getState() {
        return mState;
    }
}
