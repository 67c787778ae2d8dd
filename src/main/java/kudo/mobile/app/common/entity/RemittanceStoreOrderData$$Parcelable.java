/*
 * Writes a RemittanceStoreOrderData into a Parcel as its IdentityCollection key, then the amount
 * as a double and the title as a string, and reads it back in that same order. The type has no
 * nested objects, so the identity map only matters when the same instance is written twice in one
 * pass, in which case the second write is just the key. writeToParcel and CREATOR each start their
 * own fresh map.
 */
package kudo.mobile.app.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RemittanceStoreOrderData$$Parcelable implements Parcelable, ParcelWrapper<RemittanceStoreOrderData> {

  private RemittanceStoreOrderData remittanceStoreOrderData;

  public RemittanceStoreOrderData$$Parcelable(RemittanceStoreOrderData remittanceStoreOrderData) {
    this.remittanceStoreOrderData = remittanceStoreOrderData;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(remittanceStoreOrderData, parcel, flags, new IdentityCollection());
  }

  public static void write(RemittanceStoreOrderData remittanceStoreOrderData, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(remittanceStoreOrderData);
    // The instance was written earlier in this pass, so only its key is written.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The amount must come before the title here and in read, because a Parcel holds no field
      // names.
      parcel.writeInt(identityMap.put(remittanceStoreOrderData));
      parcel.writeDouble(remittanceStoreOrderData.mAmount);
      parcel.writeString(remittanceStoreOrderData.mTitle);
    }
  }

  @Override
  public RemittanceStoreOrderData getParcel() {
    return remittanceStoreOrderData;
  }

  public static RemittanceStoreOrderData read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key returns the earlier instance.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RemittanceStoreOrderData) identityMap.get(identity);
    } else {
      // Reserves a key and stores the new object before its fields are read, keeping the keys in
      // step with the order write assigned them.
      int key = identityMap.reserve();
      RemittanceStoreOrderData remittanceStoreOrderData = new RemittanceStoreOrderData();
      identityMap.put(key, remittanceStoreOrderData);
      remittanceStoreOrderData.mAmount = parcel.readDouble();
      remittanceStoreOrderData.mTitle = parcel.readString();
      identityMap.put(identity, remittanceStoreOrderData);
      return remittanceStoreOrderData;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<RemittanceStoreOrderData$$Parcelable> CREATOR = new android.os.Parcelable.Creator<RemittanceStoreOrderData$$Parcelable>() {
    @Override
    public RemittanceStoreOrderData$$Parcelable[] newArray(int size) {
      return new RemittanceStoreOrderData$$Parcelable[size];
    }

    @Override
    public RemittanceStoreOrderData$$Parcelable createFromParcel(Parcel parcel) {
      // Uses a fresh map per parcel, matching writeToParcel.
      return new RemittanceStoreOrderData$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };
}
