/*
 * Writes a PaxFare to an Android Parcel and rebuilds it, using the same identity scheme as the
 * other wrappers here. An instance already recorded in the shared IdentityCollection goes out as
 * its id alone. Any other instance gets a new id followed by the final price, the total fare and
 * the type, and read takes them back in that same order.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaxFare$$Parcelable implements Parcelable, ParcelWrapper<PaxFare> {

  private PaxFare paxFare;

  public static final Creator<PaxFare$$Parcelable> CREATOR =
      new Creator<PaxFare$$Parcelable>() {
        @Override
        public PaxFare$$Parcelable createFromParcel(Parcel parcel) {
          return new PaxFare$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PaxFare$$Parcelable[] newArray(int size) {
          return new PaxFare$$Parcelable[size];
        }
      };

  public PaxFare$$Parcelable(PaxFare fare) {
    paxFare = fare;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(paxFare, parcel, flags, new IdentityCollection());
  }

  public static void write(PaxFare paxFare, Parcel parcel, int flags,
                           IdentityCollection identityMap) {
    // -1 means this fare has not yet been written in the current pass.
    int identity = identityMap.getKey(paxFare);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The two ints and the string must be read in exactly this order. Swapping mFinalPrice and
      // mTotalFare on one side would silently exchange the two amounts.
      parcel.writeInt(identityMap.put(paxFare));
      parcel.writeInt(paxFare.mFinalPrice);
      parcel.writeInt(paxFare.mTotalFare);
      parcel.writeString(paxFare.mType);
    }
  }

  @Override
  public PaxFare getParcel() {
    return paxFare;
  }

  public static PaxFare read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A known id that is still reserved marks an unfinished instance, so reading stops with
      // ParcelerRuntimeException.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (PaxFare) identityMap.get(identity);
      }
    } else {
      int key = identityMap.reserve();
      PaxFare paxFare;
      paxFare = new PaxFare();
      identityMap.put(key, paxFare);
      paxFare.mFinalPrice = parcel.readInt();
      paxFare.mTotalFare = parcel.readInt();
      paxFare.mType = parcel.readString();
      identityMap.put(identity, paxFare);
      return paxFare;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
