/*
 * Plain holder for a coordinate pair and an address, with no SerializedName keys. Unset doubles
 * read 0.0 and the address reads null until a setter fills them.
 */
package kudo.mobile.sdk.grovo.entity;

public final class LocationInfo {

  double latitude;
  double longitude;
  String address;

  public final double getLatitude() {
    return latitude;
  }

  public final void setLatitude(final double latitude) {
    this.latitude = latitude;
  }

  public final double getLongitude() {
    return longitude;
  }

  public final void setLongitude(final double longitude) {
    this.longitude = longitude;
  }

  public final String getAddress() {
    return address;
  }

  public final void setAddress(final String address) {
    this.address = address;
  }
}
