/*
 * Models one application record read by Gson: identifiers, city and country codes, an int state,
 * two timestamps and a list of SectionsItem. Every field is private with a plain getter and
 * setter, and nothing is validated or defaulted. A missing JSON key therefore leaves a string or
 * the list null and the state at 0.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplicationsItem {

    /**
     * Timestamps are kept as the unparsed strings received.
     */
    @SerializedName("createdAt")
    private String mCreatedAt;

    /**
     * A separate key from id, so the submission id and the record id can differ.
     */
    @SerializedName("submissionID")
    private String mSubmissionId;

    @SerializedName("cityCode")
    private String mCityCode;

    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("id")
    private String mId;

    @SerializedName("partnerID")
    private String mPartnerId;

    /**
     * An int, so a missing state key reads as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("state")
    private int mState;

    /**
     * May be null when the key is absent. The setter and getter hand over the list reference
     * itself, so a change made through either side shows through the other.
     */
    @SerializedName("sections")
    private List<SectionsItem> mSections;

    @SerializedName("updatedAt")
    private String mUpdatedAt;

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

    public void setState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

    public void setSections(List<SectionsItem> sections) {
        mSections = sections;
    }

    public List<SectionsItem> getSections() {
        return mSections;
    }

    public void setUpdatedAt(String updatedAt) {
        mUpdatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

}
