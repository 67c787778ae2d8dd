/*
 * Moves a SellerInfo through an Android Parcel using Parceler's identity scheme. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand it to the static write and read. These
 * emit or consume an identity int, followed by the five seller fields for a first sighting. If the
 * same instance comes up again within one pass, only its identity is written, and read returns the
 * object that identity already maps to, so a seller referenced twice is rebuilt as one object.
 */
package kudo.mobile.app.entity.onlineshop;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one SellerInfo for Android Parcel transport. getParcel returns the wrapped object.
 */
public class SellerInfo$$Parcelable implements Parcelable, ParcelWrapper<SellerInfo> {
  private SellerInfo sellerInfo$$0;
  public static final Parcelable.Creator<SellerInfo$$Parcelable> CREATOR
      = new Parcelable.Creator<SellerInfo$$Parcelable>() {
    @Override
    public SellerInfo$$Parcelable createFromParcel(Parcel parcel) {
      // A new identity map per top-level read mirrors the new one in writeToParcel, so the
      // identity numbers in the parcel are read under the same numbering they were written with.
      return new SellerInfo$$Parcelable(SellerInfo$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public SellerInfo$$Parcelable[] newArray(int size) {
      return new SellerInfo$$Parcelable[size];
    }
  };

  public SellerInfo$$Parcelable(SellerInfo sellerInfo) {
    sellerInfo$$0 = sellerInfo;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(sellerInfo$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(SellerInfo sellerInfo, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    int identity = identityMap.getKey(sellerInfo);
    // -1 means this instance has not yet been written in this pass.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the seller and returns its new identity; read later uses this same number as
      // the key for the rebuilt seller.
      parcel.writeInt(identityMap.put(sellerInfo));
      // This field order is the wire format; read takes the same fields in the same order.
      parcel.writeInt(sellerInfo.mId);
      parcel.writeString(sellerInfo.mName);
      // A null courier array survives: Parcel writes a length of -1 for it, and createStringArray
      // turns that back into null.
      parcel.writeStringArray(sellerInfo.mCouriers);
      // The -1 "no rating" value crosses as an ordinary float and arrives unchanged.
      parcel.writeFloat(sellerInfo.mRating);
      parcel.writeString(sellerInfo.mLocation);
    }
  }

  @Override
  public SellerInfo getParcel() {
    return sellerInfo$$0;
  }

  public static SellerInfo read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity belongs to an instance whose fields are still being read, so meeting
      // it again signals a reference loop rather than a finished object.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SellerInfo) identityMap.get(identity);
    }
    // The reservation holds the slot for the new seller while its fields are read, so a nested
    // reference back to it would hit the loop check above.
    int reservation = identityMap.reserve();
    SellerInfo sellerInfo = new SellerInfo();
    identityMap.put(reservation, sellerInfo);
    sellerInfo.mId = parcel.readInt();
    sellerInfo.mName = parcel.readString();
    sellerInfo.mCouriers = parcel.createStringArray();
    sellerInfo.mRating = parcel.readFloat();
    sellerInfo.mLocation = parcel.readString();
    // Keying the finished seller under the identity read from the parcel lets any later repeat of
    // that identity return this same instance.
    identityMap.put(identity, sellerInfo);
    return sellerInfo;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
