/*
 * A vehicle entry inside a submission as decoded by Gson. It links back through mSubmissionId and
 * mPartnerId and carries its list of SectionsItem. It has no @Parcel annotation and its fields are
 * private, so only Gson or the setters fill them. Getters hand out the stored references,
 * including the sections list, without copying.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehiclesItem {

  @SerializedName("createdAt")
  private String mCreatedAt;

  @SerializedName("cityCode")
  private String mCityCode;

  @SerializedName("countryCode")
  private String mCountryCode;

  @SerializedName("id")
  private String mId;

  /**
   * Each SectionsItem in this list can be parcelled on its own with SectionsItem$$Parcelable, but
   * this containing class itself is not parcelled.
   */
  @SerializedName("sections")
  private List<SectionsItem> mSections;

  @SerializedName("partnerID")
  private String mPartnerId;

  /**
   * The state is an int, so a JSON object without a state key leaves it at 0.
   */
  @SerializedName("state")
  private int mState;

  @SerializedName("submissionID")
  private String mSubmissionId;

  @SerializedName("updatedAt")
  private String mUpdatedAt;

  public void setCreatedAt(String createdAt) {
    this.mCreatedAt = createdAt;
  }

  public String getCreatedAt() {
    return mCreatedAt;
  }

  public void setSubmissionId(String submissionID) {
    this.mSubmissionId = submissionID;
  }

  public String getSubmissionId() {
    return mSubmissionId;
  }

  public void setCityCode(String cityCode) {
    this.mCityCode = cityCode;
  }

  public String getCityCode() {
    return mCityCode;
  }

  public void setCountryCode(String countryCode) {
    this.mCountryCode = countryCode;
  }

  public String getCountryCode() {
    return mCountryCode;
  }

  public void setId(String id) {
    this.mId = id;
  }

  public String getId() {
    return mId;
  }

  public void setPartnerId(String partnerID) {
    this.mPartnerId = partnerID;
  }

  public String getPartnerId() {
    return mPartnerId;
  }

  public void setState(int state) {
    this.mState = state;
  }

  public int getState() {
    return mState;
  }

  public void setSections(List<SectionsItem> sections) {
    this.mSections = sections;
  }

  public List<SectionsItem> getSections() {
    // This returns the stored list, which is null when the JSON had no sections key.
    return mSections;
  }

  public void setUpdatedAt(String updatedAt) {
    this.mUpdatedAt = updatedAt;
  }

  public String getUpdatedAt() {
    return mUpdatedAt;
  }
}
