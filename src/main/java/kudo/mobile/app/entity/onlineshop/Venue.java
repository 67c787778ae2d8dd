/*
 * Holds a venue's stock, address, city and id as read by Gson, with getters only. toString joins
 * address and city, so address A and city B give "A, B", and a null part prints as null.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Model data untuk venue di katalog
 */
@Parcel
public class Venue {

  @SerializedName("stock")
  String mStock;

  @SerializedName("address")
  String mAddress;

  @SerializedName("city")
  String mCity;

  @SerializedName("id")
  int mId;

  Venue() {
  }

  @Override
  public String toString() {
    return getAddress() + ", " + getCity();
  }

  public String getAddress() {
    return mAddress;
  }

  public String getCity() {
    return mCity;
  }

  public int getId() {
    return mId;
  }

  public String getStock() {
    return mStock;
  }
}
