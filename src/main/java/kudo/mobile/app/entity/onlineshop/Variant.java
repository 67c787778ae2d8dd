/*
 * Describes one catalog variant: its name, the venues and sub-variants it offers, and whether it
 * is the default choice. Gson fills it from the name, venues, sub_variants and default keys, and
 * Variant$$Parcelable copies these fields directly when parcelling.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * Kelas untuk variant item di katalog
 */
@Parcel
public class Variant {

  @SerializedName("name")
  String mName;

  @SerializedName("venues")
  List<Venue> mVenues;

  @SerializedName("sub_variants")
  List<SubVariant> mSubVariants;

  @SerializedName("default")
  boolean mDefault;

  public String getName() {
    return mName;
  }

  public List<SubVariant> getSubVariants() {
    return mSubVariants;
  }

  public List<Venue> getVenues() {
    return mVenues;
  }

  public boolean isDefault() {
    return mDefault;
  }

  public void setDefault(final boolean pDefault) {
    mDefault = pDefault;
  }

  public void setName(final String pName) {
    mName = pName;
  }

  public void setVenues(final List<Venue> pVenues) {
    mVenues = pVenues;
  }

  public void setSubVariants(final List<SubVariant> pSubVariants) {
    mSubVariants = pSubVariants;
  }
}
