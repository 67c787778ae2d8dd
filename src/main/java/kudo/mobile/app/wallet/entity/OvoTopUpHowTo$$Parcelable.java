/*
 * Flattens an OvoTopUpHowTo into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an instance is written once and any later occurrence becomes a
 * reference by id. writeToParcel and the CREATOR each start a fresh IdentityCollection. The static
 * write and read take one as a parameter, so an enclosing object's serializer can share it. For
 * each instance the stream holds an int id and, on first sighting, url then title.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OvoTopUpHowTo$$Parcelable implements Parcelable, ParcelWrapper<OvoTopUpHowTo> {
  private OvoTopUpHowTo ovoTopUpHowTo;

  public OvoTopUpHowTo$$Parcelable(OvoTopUpHowTo ovoTopUpHowTo) {
    this.ovoTopUpHowTo = ovoTopUpHowTo;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(ovoTopUpHowTo, parcel, flags, new IdentityCollection());
  }

  public static void write(OvoTopUpHowTo ovoTopUpHowTo, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet in the map. Any other value means it was already
    // written earlier in this parcel, so only its id is emitted.
    int identity = identityMap.getKey(ovoTopUpHowTo);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(ovoTopUpHowTo));
      // url is written before title here and also read first in read; the two orders must stay
      // identical or the strings swap.
      parcel.writeString(ovoTopUpHowTo.mUrl);
      parcel.writeString(ovoTopUpHowTo.mTitle);
    }
  }

  @Override
  public OvoTopUpHowTo getParcel() {
    return ovoTopUpHowTo;
  }

  public static OvoTopUpHowTo read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OvoTopUpHowTo) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    OvoTopUpHowTo ovoTopUpHowTo = new OvoTopUpHowTo();
    identityMap.put(reservation, ovoTopUpHowTo);
    ovoTopUpHowTo.mUrl = parcel.readString();
    ovoTopUpHowTo.mTitle = parcel.readString();
    identityMap.put(identity, ovoTopUpHowTo);
    return ovoTopUpHowTo;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<OvoTopUpHowTo$$Parcelable> CREATOR = new Parcelable.Creator<OvoTopUpHowTo$$Parcelable>() {
    @Override
    public OvoTopUpHowTo$$Parcelable createFromParcel(Parcel parcel) {
      return new OvoTopUpHowTo$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public OvoTopUpHowTo$$Parcelable[] newArray(int size) {
      return new OvoTopUpHowTo$$Parcelable[size];
    }
  };
}
