/*
 * Parcels an OvoTopUpDetailGroupEntity in three steps after its identity id. It delegates the bank
 * to BankChannel$$Parcelable, then the top-up detail to OvoTopUpDetailType1$$Parcelable, then
 * writes the bank name. One IdentityCollection is passed down the whole tree, so nested objects
 * reused in the graph are written once and restored as shared instances. read must consume in the
 * same order that write produces: bank, detail, name.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OvoTopUpDetailGroupEntity$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.OvoTopUpDetailGroupEntity> {

  private kudo.mobile.app.wallet.entity.OvoTopUpDetailGroupEntity mEntity;

  public OvoTopUpDetailGroupEntity$$Parcelable(
      kudo.mobile.app.wallet.entity.OvoTopUpDetailGroupEntity entity) {
    this.mEntity = entity;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(mEntity, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.wallet.entity.OvoTopUpDetailGroupEntity entity, Parcel parcel,
      int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(entity);

    // This entity was already written in this pass, so only its id is emitted.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(entity);
      parcel.writeInt(identity);
      // Nested objects are written inline with their own id records, so a BankChannel or detail
      // instance already seen in this pass becomes a back-reference.
      BankChannel$$Parcelable.write(entity.mBank, parcel, flags, identityMap);
      OvoTopUpDetailType1$$Parcelable.write(entity.mTopUpDetail, parcel, flags, identityMap);
      parcel.writeString(entity.mBankName);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public OvoTopUpDetailGroupEntity getParcel() {
    return mEntity;
  }

  public static final Parcelable.Creator<OvoTopUpDetailGroupEntity$$Parcelable> CREATOR =
      new Creator<OvoTopUpDetailGroupEntity$$Parcelable>() {
        @Override public OvoTopUpDetailGroupEntity$$Parcelable createFromParcel(Parcel parcel) {
          return new OvoTopUpDetailGroupEntity$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override public OvoTopUpDetailGroupEntity$$Parcelable[] newArray(int size) {
          return new OvoTopUpDetailGroupEntity$$Parcelable[size];
        }
      };

  public static kudo.mobile.app.wallet.entity.OvoTopUpDetailGroupEntity read(Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();

    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (kudo.mobile.app.wallet.entity.OvoTopUpDetailGroupEntity) identityMap.get(identity);
      }
    } else {
      // Held in a reserved temporary slot while its bank and detail are read, then registered
      // under its own id once the bank name is in.
      int tempId = identityMap.reserve();
      kudo.mobile.app.wallet.entity.OvoTopUpDetailGroupEntity entity =
          new kudo.mobile.app.wallet.entity.OvoTopUpDetailGroupEntity();
      identityMap.put(tempId, entity);
      entity.mBank = BankChannel$$Parcelable.read(parcel, identityMap);
      entity.mTopUpDetail = OvoTopUpDetailType1$$Parcelable.read(parcel, identityMap);
      entity.mBankName = parcel.readString();
      identityMap.put(identity, entity);
      return entity;
    }
  }
}
