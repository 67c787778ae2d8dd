/*
 * Serialises a GrabDateFieldValidation as an identity key followed by its minimum and maximum date
 * strings, and deserialises it in the same order. The IdentityCollection passed through write and
 * read is what makes the key meaningful. The first time an instance is seen, both dates are
 * written. Any repeat in the same pass writes the key alone, and the reader maps that key back to
 * the instance it already built. The runtime calls in through CREATOR for reading and
 * writeToParcel for writing, each with a new collection.
 */
package kudo.mobile.app.entity.grab;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one GrabDateFieldValidation for Android Parcel transport. getParcel returns the wrapped object.
 */
public class GrabDateFieldValidation$$Parcelable implements Parcelable, ParcelWrapper<GrabDateFieldValidation> {
  private GrabDateFieldValidation grabDateFieldValidation$$0;
  /**
   * Looked up by the platform under the name CREATOR when unmarshalling this wrapper type.
   */
  public static final Parcelable.Creator<GrabDateFieldValidation$$Parcelable> CREATOR
      = new Parcelable.Creator<GrabDateFieldValidation$$Parcelable>() {
    @Override
    public GrabDateFieldValidation$$Parcelable createFromParcel(Parcel parcel) {
      return new GrabDateFieldValidation$$Parcelable(GrabDateFieldValidation$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public GrabDateFieldValidation$$Parcelable[] newArray(int size) {
      return new GrabDateFieldValidation$$Parcelable[size];
    }
  };

  public GrabDateFieldValidation$$Parcelable(GrabDateFieldValidation grabDateFieldValidation) {
    grabDateFieldValidation$$0 = grabDateFieldValidation;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh collection per call means sharing is tracked only within this single write, not
    // across separate parcels.
    write(grabDateFieldValidation$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(GrabDateFieldValidation grabDateFieldValidation, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    int identity = identityMap.getKey(grabDateFieldValidation);
    // -1 means this instance has not yet been written in this pass.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The key from put precedes the two date strings, so read sees a new key and knows both
      // strings follow.
      parcel.writeInt(identityMap.put(grabDateFieldValidation));
      // This field order is the wire format; read takes the same fields in the same order.
      parcel.writeString(grabDateFieldValidation.mMinDate);
      parcel.writeString(grabDateFieldValidation.mMaxDate);
    }
  }

  @Override
  public GrabDateFieldValidation getParcel() {
    return grabDateFieldValidation$$0;
  }

  public static GrabDateFieldValidation read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (GrabDateFieldValidation) identityMap.get(identity);
    }
    // A reserved slot marks this object as in progress. If its key appears again before the dates
    // are read, the isReserved branch throws rather than looping.
    int reservation = identityMap.reserve();
    GrabDateFieldValidation grabDateFieldValidation = new GrabDateFieldValidation();
    identityMap.put(reservation, grabDateFieldValidation);
    grabDateFieldValidation.mMinDate = parcel.readString();
    grabDateFieldValidation.mMaxDate = parcel.readString();
    // Registers the finished object under the parcel's key, so later occurrences of that key
    // return it instead of reading more strings.
    identityMap.put(identity, grabDateFieldValidation);
    return grabDateFieldValidation;
  }

  @Override
  public int describeContents() {
    // Nothing here needs special marshalling such as file descriptors, so zero is reported.
    return 0;
  }
}
