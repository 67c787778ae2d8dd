/*
 * Moves a Variant through an Android Parcel as an identity key, then the default flag, the venue
 * list, the sub-variant list and the name. The two lists go through VenueListParcelConverter and
 * SubVariantListParcelConverter, whose output sits between the flag and the name, so read must
 * call the converters in the same order as write. An IdentityCollection for each top-level call
 * means a Variant met again in the same graph is written only as its key.
 */
package kudo.mobile.app.entity.onlineshop;

import android.os.Parcel;
import android.os.Parcelable;

import kudo.mobile.app.entity.onlineshop.parcelconverter.SubVariantListParcelConverter;
import kudo.mobile.app.entity.onlineshop.parcelconverter.VenueListParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Variant$$Parcelable
    implements Parcelable, ParcelWrapper<Variant> {
  private Variant variant;

  public static final Parcelable.Creator<Variant$$Parcelable> CREATOR = new Parcelable.Creator<Variant$$Parcelable>() {
    @Override
    public Variant$$Parcelable createFromParcel(Parcel parcel) {
      return new Variant$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Variant$$Parcelable[] newArray(int size) {
      return new Variant$$Parcelable[size];
    }
  };

  public Variant$$Parcelable(Variant variant) {
    this.variant = variant;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(variant, parcel, flags, new IdentityCollection());
  }

  public static void write(Variant variant, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(variant);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(variant));
      // The boolean is sent as 1 or 0. read treats only 1 as true, so any other int becomes false.
      parcel.writeInt(variant.mDefault ? 1 : 0);
      // A new converter is made for each call. It receives the list and the Parcel but not
      // identityMap.
      new VenueListParcelConverter().toParcel(variant.mVenues, parcel);
      new SubVariantListParcelConverter().toParcel(variant.mSubVariants, parcel);
      parcel.writeString(variant.mName);
    }
  }

  @Override
  public Variant getParcel() {
    return variant;
  }

  public static Variant read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Variant) identityMap.get(identity);
    }
    int id = identityMap.reserve();
    Variant variant = new Variant();
    identityMap.put(id, variant);
    variant.mDefault = parcel.readInt() == 1;
    variant.mVenues = new VenueListParcelConverter().fromParcel(parcel);
    variant.mSubVariants = new SubVariantListParcelConverter().fromParcel(parcel);
    variant.mName = parcel.readString();
    identityMap.put(identity, variant);
    return variant;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
