/*
 * Moves a TrainInputPassenger through an Android Parcel as a sequence of nine strings, preceded by
 * an identity key from Parceler's IdentityCollection. writeToParcel and CREATOR.createFromParcel
 * each start a new collection and delegate to the static write and read. Other wrappers can call
 * these with their own shared collection. The order of strings in write must match read one for
 * one.
 */
package kudo.mobile.app.entity.ticket.train;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrainInputPassenger$$Parcelable
    implements Parcelable, ParcelWrapper<TrainInputPassenger> {

  /**
   * The passenger instance that writeToParcel serialises and getParcel returns.
   */
  private TrainInputPassenger trainInputPassenger$$0;

  public TrainInputPassenger$$Parcelable(TrainInputPassenger trainInputPassenger$$2) {
    trainInputPassenger$$0 = trainInputPassenger$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(trainInputPassenger$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(TrainInputPassenger trainInputPassenger$$1, Parcel parcel$$3,
      int flags$$1, IdentityCollection
      identityMap$$1) {
    // A result of -1 means this passenger has not been written yet. Any other value is written
    // alone as a back-reference.
    int identity$$1 = identityMap$$1.getKey(trainInputPassenger$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      // The new key goes first so the reader can register the object before reading its strings.
      parcel$$3.writeInt(identityMap$$1.put(trainInputPassenger$$1));
      // Strings go in a fixed order unrelated to field declaration order; a null string is written
      // as null and read back as null.
      parcel$$3.writeString(trainInputPassenger$$1.mIdCardNumber);
      parcel$$3.writeString(trainInputPassenger$$1.mEmail);
      parcel$$3.writeString(trainInputPassenger$$1.mTravelId);
      parcel$$3.writeString(trainInputPassenger$$1.mTitle);
      parcel$$3.writeString(trainInputPassenger$$1.mPhoneNumber);
      parcel$$3.writeString(trainInputPassenger$$1.mName);
      parcel$$3.writeString(trainInputPassenger$$1.mProfileId);
      parcel$$3.writeString(trainInputPassenger$$1.mOrderDetailId);
      parcel$$3.writeString(trainInputPassenger$$1.mType);
    }
  }

  @Override
  public TrainInputPassenger getParcel() {
    return trainInputPassenger$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static TrainInputPassenger read(Parcel parcel$$4, IdentityCollection identityMap$$0) {
    // The leading int is the identity key written by write.
    int identity$$0 = parcel$$4.readInt();
    if (identityMap$$0.containsKey(identity$$0)) {
      // A key that is reserved but not yet filled refers to an unfinished object, so reading
      // throws instead of returning it.
      if (identityMap$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (TrainInputPassenger) identityMap$$0.get(identity$$0);
      }
    } else {
      // The instance is created before the slot is reserved. Nothing reads the parcel between the
      // two steps, so the order makes no difference.
      TrainInputPassenger
          trainInputPassenger$$2 =
          new TrainInputPassenger();
      int identity$$2 = identityMap$$0.reserve();
      identityMap$$0.put(identity$$2, trainInputPassenger$$2);
      // Reads repeat write's exact order, starting with the ID card number and ending with the
      // type.
      trainInputPassenger$$2.mIdCardNumber = parcel$$4.readString();
      trainInputPassenger$$2.mEmail = parcel$$4.readString();
      trainInputPassenger$$2.mTravelId = parcel$$4.readString();
      trainInputPassenger$$2.mTitle = parcel$$4.readString();
      trainInputPassenger$$2.mPhoneNumber = parcel$$4.readString();
      trainInputPassenger$$2.mName = parcel$$4.readString();
      trainInputPassenger$$2.mProfileId = parcel$$4.readString();
      trainInputPassenger$$2.mOrderDetailId = parcel$$4.readString();
      trainInputPassenger$$2.mType = parcel$$4.readString();
      // The key from the parcel is also mapped to this passenger, so later back-references in the
      // same parcel resolve to it.
      identityMap$$0.put(identity$$0, trainInputPassenger$$2);
      return trainInputPassenger$$2;
    }
  }

  public static final Creator<TrainInputPassenger$$Parcelable> CREATOR =
      new Creator<TrainInputPassenger$$Parcelable>() {

        @Override
        public TrainInputPassenger$$Parcelable createFromParcel(Parcel parcel$$6) {
          // Each top-level read uses a fresh IdentityCollection, so keys from one parcel never
          // match objects from another.
          return new TrainInputPassenger$$Parcelable(read(parcel$$6, new IdentityCollection()));
        }

        @Override
        public TrainInputPassenger$$Parcelable[] newArray(int size) {
          return new TrainInputPassenger$$Parcelable[size];
        }
      };
}
