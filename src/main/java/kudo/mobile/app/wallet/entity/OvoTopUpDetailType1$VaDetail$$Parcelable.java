/*
 * Parcels an OvoTopUpDetailType1.VaDetail as its id followed by six strings, in the order title3,
 * title1, title2, value1, value3, value2. read uses the same order. Because every field is a
 * string, a mismatch between the two sides would not fail; it would silently move values between
 * fields. A shared IdentityCollection turns a repeated instance into a single id on write and the
 * same object on read.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OvoTopUpDetailType1$VaDetail$$Parcelable
    implements Parcelable, ParcelWrapper<OvoTopUpDetailType1.VaDetail> {

  private OvoTopUpDetailType1.VaDetail mDetail;

  public OvoTopUpDetailType1$VaDetail$$Parcelable(
      OvoTopUpDetailType1.VaDetail detail) {
    this.mDetail = detail;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(mDetail, parcel, flags, new IdentityCollection());
  }

  public static void write(OvoTopUpDetailType1.VaDetail detail, Parcel parcel,
      int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(detail);

    // This instance was already written in this pass, so only its id goes out and no strings
    // follow.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(detail);
      parcel.writeInt(identity);
      // This order is neither alphabetical nor numeric, and read must keep it identical. For
      // example, the third string written is mTitle2, so read must assign the third string to
      // mTitle2.
      parcel.writeString(detail.mTitle3);
      parcel.writeString(detail.mTitle1);
      parcel.writeString(detail.mTitle2);
      parcel.writeString(detail.mValue1);
      parcel.writeString(detail.mValue3);
      parcel.writeString(detail.mValue2);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public OvoTopUpDetailType1.VaDetail getParcel() {
    return mDetail;
  }

  public static final Parcelable.Creator<OvoTopUpDetailType1$VaDetail$$Parcelable> CREATOR =
      new Creator<OvoTopUpDetailType1$VaDetail$$Parcelable>() {
        @Override public OvoTopUpDetailType1$VaDetail$$Parcelable createFromParcel(Parcel parcel) {
          return new OvoTopUpDetailType1$VaDetail$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override public OvoTopUpDetailType1$VaDetail$$Parcelable[] newArray(int size) {
          return new OvoTopUpDetailType1$VaDetail$$Parcelable[size];
        }
      };

  public static OvoTopUpDetailType1.VaDetail read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();

    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (OvoTopUpDetailType1.VaDetail) identityMap.get(identity);
      }
    } else {
      // Reserving a slot first lets the instance be registered before its strings are read. It is
      // registered again under the parcel id at the end.
      int tempId = identityMap.reserve();
      OvoTopUpDetailType1.VaDetail detail = new OvoTopUpDetailType1.VaDetail();
      identityMap.put(tempId, detail);
      detail.mTitle3 = parcel.readString();
      detail.mTitle1 = parcel.readString();
      detail.mTitle2 = parcel.readString();
      detail.mValue1 = parcel.readString();
      detail.mValue3 = parcel.readString();
      detail.mValue2 = parcel.readString();
      identityMap.put(identity, detail);
      return detail;
    }
  }
}
