/*
 * Carries a ConstraintsItem through an Android Parcel using Parceler's IdentityCollection. The
 * public entry points, writeToParcel and CREATOR, start with an empty identity map. The static
 * write and read take a map that FieldItem$$Parcelable passes along for every constraint in a
 * field. A first sighting writes the identity, then the error message, value and type; a repeat
 * writes only the identity.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConstraintsItem$$Parcelable
    implements Parcelable, ParcelWrapper<ConstraintsItem> {

  private ConstraintsItem constraintsItem$$0;

  public ConstraintsItem$$Parcelable(ConstraintsItem constraintsItem$$2) {
    constraintsItem$$0 = constraintsItem$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    ConstraintsItem$$Parcelable.write(constraintsItem$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ConstraintsItem constraintsItem$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 marks an instance not yet written in this pass. The same constraint object listed twice
    // is therefore written in full once and restored as one shared instance.
    int identity$$0 = identityMap$$0.getKey((Object) constraintsItem$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The three strings are written in the order errorMessage, value, type, which differs from
      // the declaration order in ConstraintsItem. read() must keep exactly this order.
      parcel$$1.writeInt(identityMap$$0.put((Object) constraintsItem$$1));
      parcel$$1.writeString(constraintsItem$$1.mErrorMessage);
      parcel$$1.writeString(constraintsItem$$1.mValue);
      parcel$$1.writeString(constraintsItem$$1.mType);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ConstraintsItem getParcel() {
    return constraintsItem$$0;
  }

  public static ConstraintsItem read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A known identity returns the instance built earlier. A still-reserved identity means the
    // object is only half built, and the read aborts rather than return it.
    if (identityMap$$1.containsKey((int) identity$$1)) {
      if (identityMap$$1.isReserved((int) identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ConstraintsItem) identityMap$$1.get((int) identity$$1);
    }
    // The reserved slot holds the new empty instance while its strings are read. The identity from
    // the parcel is bound only after all three are set.
    int identity$$2 =  identityMap$$1.reserve();
    ConstraintsItem constraintsItem$$3 = new ConstraintsItem();
    identityMap$$1.put((int) identity$$2, (Object) constraintsItem$$3);
    constraintsItem$$3.mErrorMessage = parcel$$3.readString();
    constraintsItem$$3.mValue = parcel$$3.readString();
    constraintsItem$$3.mType = parcel$$3.readString();
    identityMap$$1.put((int) identity$$1, (Object) constraintsItem$$3);
    return constraintsItem$$3;
  }

  public static final Parcelable.Creator<ConstraintsItem$$Parcelable> CREATOR = new Parcelable.Creator<ConstraintsItem$$Parcelable>() {
    @Override
    public ConstraintsItem$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      // Each standalone unparcel starts an empty identity map, so identities from separate parcels
      // never mix.
      return new ConstraintsItem$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public ConstraintsItem$$Parcelable[] newArray(int size) {
      return new ConstraintsItem$$Parcelable[size];
    }
  };
}
