/*
 * A submission record decoded by Gson from JSON. It holds location codes, partner data, state,
 * timestamps and the nested vehicle and application lists. It has no @Parcel annotation and all of
 * its fields are private, so values come only from Gson or the setters. Each getter returns the
 * stored reference unchanged, lists included, so callers share the same objects.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmissionDetail {

  @SerializedName("agentID")
  private String mAgentId;

  @SerializedName("cityCode")
  private String mCityCode;

  /**
   * Each vehicle holds its own list of SectionsItem, so a submission reaches its sections through
   * mVehicles.
   */
  @SerializedName("vehicles")
  private List<VehiclesItem> mVehicles;

  @SerializedName("cityID")
  private String mCityId;

  /**
   * Timestamps stay as the raw JSON strings, and this class does not parse them.
   */
  @SerializedName("createdAt")
  private String mCreatedAt;

  @SerializedName("partner")
  private Partner mPartner;

  @SerializedName("countryCode")
  private String mCountryCode;

  @SerializedName("id")
  private String mId;

  @SerializedName("partnerID")
  private String mPartnerId;

  /**
   * State is a String here, while VehiclesItem keeps its state as an int and SectionsItem keeps
   * mVetState as an int. Values of one therefore cannot be compared directly with the others.
   */
  @SerializedName("state")
  private String mState;

  @SerializedName("serviceTypeCode")
  private String mServiceTypeCode;

  @SerializedName("updatedAt")
  private String mUpdatedAt;

  @SerializedName("applications")
  private List<ApplicationsItem> mApplications;

  public void setAgentId(String agentID) {
    this.mAgentId = agentID;
  }

  public String getAgentId() {
    return mAgentId;
  }

  public void setCityCode(String cityCode) {
    this.mCityCode = cityCode;
  }

  public String getCityCode() {
    return mCityCode;
  }

  public void setVehicles(List<VehiclesItem> vehicles) {
    this.mVehicles = vehicles;
  }

  public List<VehiclesItem> getVehicles() {
    return mVehicles;
  }

  public void setCityId(String cityID) {
    this.mCityId = cityID;
  }

  public String getCityId() {
    return mCityId;
  }

  public void setCreatedAt(String createdAt) {
    this.mCreatedAt = createdAt;
  }

  public String getCreatedAt() {
    return mCreatedAt;
  }

  public void setPartner(Partner partner) {
    this.mPartner = partner;
  }

  public Partner getPartner() {
    return mPartner;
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

  public void setState(String state) {
    this.mState = state;
  }

  public String getState() {
    return mState;
  }

  public void setServiceTypeCode(String serviceTypeCode) {
    this.mServiceTypeCode = serviceTypeCode;
  }

  public String getServiceTypeCode() {
    return mServiceTypeCode;
  }

  public void setUpdatedAt(String updatedAt) {
    this.mUpdatedAt = updatedAt;
  }

  public String getUpdatedAt() {
    return mUpdatedAt;
  }

  public void setApplications(List<ApplicationsItem> applications) {
    this.mApplications = applications;
  }

  public List<ApplicationsItem> getApplications() {
    // The list is returned as stored and may be null when the JSON had no applications key.
    return mApplications;
  }
}
