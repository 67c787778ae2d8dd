/*
 * Holds the device details, position and OTP code sent with an OTP request, with Gson keys set by
 * SerializedName and @Parcel marking it for Parceler. The fields are package-private so
 * OvoOtpRequestEntity$$Parcelable can read and write them directly; the getters and setters only
 * copy values in and out.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OvoOtpRequestEntity {

  /**
   * Renaming a Java field leaves its JSON key unchanged, but changing a SerializedName value
   * changes what Gson reads and writes.
   */
  @SerializedName(value = "device_id")
  String mDeviceId;

  @SerializedName(value = "device_os")
  String mDeviceOs;

  @SerializedName(value = "device_version")
  String mDeviceVersion;

  @SerializedName(value = "device_model")
  String mDeviceModel;

  @SerializedName(value = "device_manufacturer")
  String mDeviceManufacture;

  /**
   * Latitude and longitude are primitive doubles, so an unset position is 0.0 rather than null,
   * both in Gson output and after parceling.
   */
  @SerializedName(value = "position_latitude")
  double mLatitude;

  @SerializedName(value = "position_longitude")
  double mLongitude;

  @SerializedName(value = "otp_code")
  String mOtpCode;

  public String getDeviceId() {
    return mDeviceId;
  }

  public void setDeviceId(String deviceId) {
    mDeviceId = deviceId;
  }

  public String getDeviceOs() {
    return mDeviceOs;
  }

  public void setDeviceOs(String deviceOs) {
    mDeviceOs = deviceOs;
  }

  public String getDeviceVersion() {
    return mDeviceVersion;
  }

  public void setDeviceVersion(String deviceVersion) {
    mDeviceVersion = deviceVersion;
  }

  public String getDeviceModel() {
    return mDeviceModel;
  }

  public void setDeviceModel(String deviceModel) {
    mDeviceModel = deviceModel;
  }

  public String getDeviceManufacture() {
    return mDeviceManufacture;
  }

  public void setDeviceManufacture(String deviceManufacture) {
    mDeviceManufacture = deviceManufacture;
  }

  public double getLatitude() {
    return mLatitude;
  }

  public void setLatitude(double latitude) {
    mLatitude = latitude;
  }

  public double getLongitude() {
    return mLongitude;
  }

  public void setLongitude(double longitude) {
    mLongitude = longitude;
  }

  public String getOtpCode() {
    return mOtpCode;
  }

  public void setOtpCode(String code) {
    mOtpCode = code;
  }
}
