/*
 * Parcels an OvoTopUpDetailType1 in a fixed layout: its description string, then three nested
 * objects, then the show flag, the UI type and a notification string. Each nested object is handed
 * to its own Parcelable class along with the shared IdentityCollection. mUiType and
 * mNotifLimitSaldo are inherited fields, written and read here like the declared ones. Write and
 * read must stay in step line for line.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OvoTopUpDetailType1$$Parcelable
    implements Parcelable, ParcelWrapper<OvoTopUpDetailType1> {

  private OvoTopUpDetailType1 mType;

  public OvoTopUpDetailType1$$Parcelable(OvoTopUpDetailType1 topUpDetailType1) {
    this.mType = topUpDetailType1;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(mType, parcel, flags, new IdentityCollection());
  }

  public static void write(OvoTopUpDetailType1 topUpDetailType1, Parcel parcel,
      int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(topUpDetailType1);

    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(topUpDetailType1);
      parcel.writeInt(identity);
      parcel.writeString(topUpDetailType1.mVaDescription);
      // The nested VaDetail, how-to and description records are written inline right after the
      // description. Each carries its own id, so an instance already written in this pass becomes
      // a back-reference.
      OvoTopUpDetailType1$VaDetail$$Parcelable
          .write(topUpDetailType1.mVaDetail, parcel, flags, identityMap);
      OvoTopUpHowTo$$Parcelable
          .write(topUpDetailType1.mTopUpHowTo, parcel, flags, identityMap);
      OvoTopUpDescription$$Parcelable
          .write(topUpDetailType1.mTopUpDescription, parcel, flags, identityMap);
      // The boolean is encoded as 1 for true and 0 for false.
      parcel.writeInt(topUpDetailType1.mShow ? 1 : 0);
      parcel.writeInt(topUpDetailType1.mUiType);
      parcel.writeString(topUpDetailType1.mNotifLimitSaldo);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public OvoTopUpDetailType1 getParcel() {
    return mType;
  }

  public static final Parcelable.Creator<OvoTopUpDetailType1$$Parcelable> CREATOR =
      new Creator<OvoTopUpDetailType1$$Parcelable>() {
        @Override public OvoTopUpDetailType1$$Parcelable createFromParcel(Parcel parcel) {
          return new OvoTopUpDetailType1$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override public OvoTopUpDetailType1$$Parcelable[] newArray(int size) {
          return new OvoTopUpDetailType1$$Parcelable[size];
        }
      };

  public static OvoTopUpDetailType1 read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();

    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (OvoTopUpDetailType1) identityMap.get(identity);
      }
    } else {
      // The instance stays in a reserved temporary slot while its three nested objects are read,
      // then is registered under its parcel id.
      int tempId = identityMap.reserve();
      OvoTopUpDetailType1 topUpDetailType1 = new OvoTopUpDetailType1();
      identityMap.put(tempId, topUpDetailType1);
      topUpDetailType1.mVaDescription = parcel.readString();
      topUpDetailType1.mVaDetail = OvoTopUpDetailType1$VaDetail$$Parcelable
          .read(parcel, identityMap);
      topUpDetailType1.mTopUpHowTo = OvoTopUpHowTo$$Parcelable
          .read(parcel, identityMap);
      topUpDetailType1.mTopUpDescription = OvoTopUpDescription$$Parcelable
          .read(parcel, identityMap);
      // Only exactly 1 reads back as true; any other int gives false.
      topUpDetailType1.mShow = parcel.readInt() == 1;
      topUpDetailType1.mUiType = parcel.readInt();
      topUpDetailType1.mNotifLimitSaldo = parcel.readString();
      identityMap.put(identity, topUpDetailType1);
      return topUpDetailType1;
    }
  }
}
