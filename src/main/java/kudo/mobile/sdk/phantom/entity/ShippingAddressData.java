/*
 * Holds an address being entered, with text, coordinates, a post code flag, selected region
 * numbers and a zip code. It is marked @Parcel and carries no @SerializedName keys. Its fields are
 * package-private so ShippingAddressData$$Parcelable can assign them after building the object
 * with the implicit no-argument constructor.
 */
package kudo.mobile.sdk.phantom.entity;

import org.parceler.Parcel;

@Parcel
public class ShippingAddressData {

  /**
   * Strings start null and ints start 0 until set; the Parcel wrapper keeps null strings as null.
   */
  String mAddress;
  String mLatitude;
  String mLongitude;
  String mAddressLocation;
  /**
   * Stored in a Parcel as an int, 1 for true and 0 for false.
   */
  boolean mFromPostCode;
  /**
   * These four ints hold whatever the setters were given; nothing here checks them against each
   * other.
   */
  int mSelectedProvince;
  int mSelectedCity;
  int mSelectedDistrict;
  int mSelectedSubDistrict;
  int mZipCode;

  public String getAddressLocation() {
    return mAddressLocation;
  }

  public void setAddressLocation(String mAddressLocation) {
    this.mAddressLocation = mAddressLocation;
  }

  public String getLatitude() {
    return mLatitude;
  }

  public void setLatitude(String mLatitude) {
    this.mLatitude = mLatitude;
  }

  public String getLongitude() {
    return mLongitude;
  }

  public void setLongitude(String mLongitude) {
    this.mLongitude = mLongitude;
  }

  public String getAddress() {
    return mAddress;
  }

  public void setAddress(String mAddress) {
    this.mAddress = mAddress;
  }

  /**
   * Boolean getter named with is, returning the flag exactly as set or restored.
   */
  public boolean isFromPostCode() {
    return mFromPostCode;
  }

  public void setFromPostCode(boolean mFromPostCode) {
    this.mFromPostCode = mFromPostCode;
  }

  public int getSelectedProvince() {
    return mSelectedProvince;
  }

  public void setSelectedProvince(int mSelectedProvince) {
    this.mSelectedProvince = mSelectedProvince;
  }

  public int getSelectedCity() {
    return mSelectedCity;
  }

  public void setSelectedCity(int mSelectedCity) {
    this.mSelectedCity = mSelectedCity;
  }

  public int getSelectedDistrict() {
    return mSelectedDistrict;
  }

  public void setSelectedDistrict(int mSelectedDistrict) {
    this.mSelectedDistrict = mSelectedDistrict;
  }

  public int getSelectedSubDistrict() {
    return mSelectedSubDistrict;
  }

  public void setSelectedSubDistrict(int mSelectedSubDistrict) {
    this.mSelectedSubDistrict = mSelectedSubDistrict;
  }

  public int getZipCode() {
    return mZipCode;
  }

  public void setZipCode(int mZipCode) {
    this.mZipCode = mZipCode;
  }
}
