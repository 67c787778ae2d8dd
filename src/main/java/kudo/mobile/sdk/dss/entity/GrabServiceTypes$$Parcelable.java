/*
 * Carries a GrabServiceTypes through an Android Parcel by writing and reading its two string
 * fields with Parceler's IdentityCollection. writeToParcel and CREATOR each start a fresh identity
 * map and then call the static write and read. Other wrappers can call write and read directly
 * with a map they share. The first time write sees an instance, it writes an identity int followed
 * by the code and the name. For an instance already in the map, it writes only the int. read
 * consumes the values in exactly that order.
 */
package kudo.mobile.sdk.dss.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GrabServiceTypes$$Parcelable
    implements Parcelable, ParcelWrapper<GrabServiceTypes> {

  private GrabServiceTypes grabServiceTypes$$0;

  public GrabServiceTypes$$Parcelable(GrabServiceTypes grabServiceTypes$$2) {
    grabServiceTypes$$0 = grabServiceTypes$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    GrabServiceTypes$$Parcelable.write(grabServiceTypes$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(GrabServiceTypes grabServiceTypes$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey yields -1 for an instance not yet written in this pass. Otherwise the earlier
    // identity is written alone, so the reader resolves it to the object it already built.
    int identity$$0 = identityMap$$0.getKey((Object) grabServiceTypes$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put assigns the new identity. The code and name follow in the same order read() takes
      // them, so reordering either side would shift every later value in the parcel.
      parcel$$1.writeInt(identityMap$$0.put((Object) grabServiceTypes$$1));
      parcel$$1.writeString(grabServiceTypes$$1.mServiceCode);
      parcel$$1.writeString(grabServiceTypes$$1.mServiceName);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GrabServiceTypes getParcel() {
    return grabServiceTypes$$0;
  }

  public static GrabServiceTypes read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A known identity means this object was already rebuilt in this pass and is returned as that
    // same instance. A slot that is still reserved means the object is mid-construction, so the
    // read stops with an exception.
    if (identityMap$$1.containsKey((int) identity$$1)) {
      if (identityMap$$1.isReserved((int) identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (GrabServiceTypes) identityMap$$1.get((int) identity$$1);
    }
    // The empty instance is registered under a reserved slot before its fields are read. Only once
    // both strings are in place is it also stored under the identity taken from the parcel.
    int identity$$2 =  identityMap$$1.reserve();
    GrabServiceTypes grabServiceTypes$$3 = new GrabServiceTypes();
    identityMap$$1.put((int) identity$$2, (Object) grabServiceTypes$$3);
    grabServiceTypes$$3.mServiceCode = parcel$$3.readString();
    grabServiceTypes$$3.mServiceName = parcel$$3.readString();
    identityMap$$1.put((int) identity$$1, (Object) grabServiceTypes$$3);
    return grabServiceTypes$$3;
  }

  public static final Parcelable.Creator<GrabServiceTypes$$Parcelable> CREATOR = new Parcelable.Creator<GrabServiceTypes$$Parcelable>() {
    @Override
    public GrabServiceTypes$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      // Each top-level unparcel uses its own identity map, so identities never carry over between
      // separate parcels.
      return new GrabServiceTypes$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public GrabServiceTypes$$Parcelable[] newArray(int size) {
      return new GrabServiceTypes$$Parcelable[size];
    }
  };
}
