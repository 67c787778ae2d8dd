/*
 * Bundles device details, location and two phone numbers into one JSON body for an unlink-wallet
 * request. Gson writes each field under its snake_case key. Every value is a String, including the
 * coordinates, so they go out exactly as the caller formatted them. The object can be filled
 * through the constructor or through the setters.
 */
package kudo.mobile.app.entity.registration.tiered;

import com.google.gson.annotations.SerializedName;

public class UnlinkOvoWallet {

  @SerializedName("device_os") String mDeviceOs;
  @SerializedName("device_version") String mDeviceVersion;
  @SerializedName("device_model") String mDeviceModel;
  @SerializedName("device_manufacturer") String mDeviceManufactur;
  /**
   * The coordinates are Strings, so no numeric checks or formatting happen here; "-6.2" is sent
   * exactly as given.
   */
  @SerializedName("position_latitude") String mPositionLatitude;
  @SerializedName("position_longitude") String mPositionLongitude;
  /**
   * The new number goes under "new_phonenumber", while the current number goes under the plain
   * "phonenumber" key.
   */
  @SerializedName("new_phonenumber") String mNewPhoneNumber;
  @SerializedName("phonenumber") String mOldPhoneNumber;

  /**
   * All eight parameters are Strings, so the compiler cannot catch two arguments passed in the
   * wrong order; the new phone number comes before the old one.
   */
  public UnlinkOvoWallet(String deviceOs, String deviceVersion, String deviceModel,
      String deviceManufactur, String positionLatitude, String positionLongitude,
      String newPhoneNumber, String oldPhoneNumber) {
    mDeviceOs = deviceOs;
    mDeviceVersion = deviceVersion;
    mDeviceModel = deviceModel;
    mDeviceManufactur = deviceManufactur;
    mPositionLatitude = positionLatitude;
    mPositionLongitude = positionLongitude;
    mNewPhoneNumber = newPhoneNumber;
    mOldPhoneNumber = oldPhoneNumber;
  }

  public UnlinkOvoWallet() {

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

  public String getDeviceManufactur() {
    return mDeviceManufactur;
  }

  public void setDeviceManufactur(String deviceManufactur) {
    mDeviceManufactur = deviceManufactur;
  }

  public String getPositionLatitude() {
    return mPositionLatitude;
  }

  public void setPositionLatitude(String positionLatitude) {
    mPositionLatitude = positionLatitude;
  }

  public String getPositionLongitude() {
    return mPositionLongitude;
  }

  public void setPositionLongitude(String positionLongitude) {
    mPositionLongitude = positionLongitude;
  }

  public String getNewPhoneNumber() {
    return mNewPhoneNumber;
  }

  public void setNewPhoneNumber(String newPhoneNumber) {
    mNewPhoneNumber = newPhoneNumber;
  }

  public String getOldPhoneNumber() {
    return mOldPhoneNumber;
  }

  public void setOldPhoneNumber(String oldPhoneNumber) {
    mOldPhoneNumber = oldPhoneNumber;
  }
}
