/*
 * Carries a CompletedSubmissionItem across an Android Parcel using Parceler's identity tracking.
 * write and read are static so that nested types can call each other with a shared
 * IdentityCollection. An object already seen is written as just its identity number, and a new one
 * as a fresh number followed by its fields. read must consume values in exactly the order write
 * emits them. CREATOR and writeToParcel start each top-level parcel with a new IdentityCollection.
 */
package kudo.mobile.app.driveronboarding.entity.completed;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CompletedSubmissionItem$$Parcelable
    implements Parcelable, ParcelWrapper<CompletedSubmissionItem> {

  /**
   * Android requires this public static CREATOR field to rebuild the wrapper, and the fresh
   * IdentityCollection means identities never carry over between separate parcels.
   */
  public static final Parcelable.Creator<CompletedSubmissionItem$$Parcelable> CREATOR = new Parcelable.Creator<CompletedSubmissionItem$$Parcelable>() {
    @Override
    public CompletedSubmissionItem$$Parcelable createFromParcel(Parcel in) {
      return new CompletedSubmissionItem$$Parcelable(CompletedSubmissionItem$$Parcelable.read(in, new IdentityCollection()));
    }

    @Override
    public CompletedSubmissionItem$$Parcelable[] newArray(int size) {
      return new CompletedSubmissionItem$$Parcelable[size];
    }
  };

  private CompletedSubmissionItem completedSubmissionItem;

  public CompletedSubmissionItem$$Parcelable(CompletedSubmissionItem completedSubmissionItem) {
    this.completedSubmissionItem = completedSubmissionItem;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(completedSubmissionItem, parcel, flags, new IdentityCollection());
  }

  public static void write(CompletedSubmissionItem completedSubmissionItem, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an object not yet recorded in this pass; any other value means it was
    // already written, so only its number goes out.
    int identity = identityMap.getKey(completedSubmissionItem);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(completedSubmissionItem));
      // The field order here is the wire format, and read consumes the same sequence. Adding,
      // removing or reordering a field must change both methods together, or later values land in
      // the wrong fields.
      parcel.writeInt(completedSubmissionItem.mTotalCommission);
      parcel.writeString(completedSubmissionItem.mAt);
      parcel.writeString(completedSubmissionItem.mLastName);
      parcel.writeString(completedSubmissionItem.mPhoneNumber);
      parcel.writeString(completedSubmissionItem.mFirstName);
      // The nested state goes through the same identityMap. If two items share one
      // CompletedSubmissionState instance, the first writes the state's color and label and the
      // second writes only the state's number. read then gives both items the same restored
      // instance.
      CompletedSubmissionState$$Parcelable.write(completedSubmissionItem.mState, parcel, flags, identityMap);
      parcel.writeString(completedSubmissionItem.mSubmissionId);
      parcel.writeString(completedSubmissionItem.mServiceType);
    }
  }

  @Override
  public CompletedSubmissionItem getParcel() {
    return completedSubmissionItem;
  }

  public static CompletedSubmissionItem read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known number means this object was already read from this parcel, so the stored instance
    // is returned and shared references stay shared.
    if (identityMap.containsKey(identity)) {
      // A number still marked reserved points at an object whose read has not finished, which is a
      // reference loop, so reading stops with ParcelerRuntimeException.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CompletedSubmissionItem) identityMap.get(identity);
    }
    // Reserving a slot and registering the empty instance before its fields are read marks it as
    // in progress while nested reads, such as the state, run.
    int reservation = identityMap.reserve();
    CompletedSubmissionItem completedSubmissionItem = new CompletedSubmissionItem();
    identityMap.put(reservation, completedSubmissionItem);
    completedSubmissionItem.mTotalCommission = parcel.readInt();
    completedSubmissionItem.mAt = parcel.readString();
    completedSubmissionItem.mLastName = parcel.readString();
    completedSubmissionItem.mPhoneNumber = parcel.readString();
    completedSubmissionItem.mFirstName = parcel.readString();
    completedSubmissionItem.mState = CompletedSubmissionState$$Parcelable.read(parcel, identityMap);
    completedSubmissionItem.mSubmissionId = parcel.readString();
    completedSubmissionItem.mServiceType = parcel.readString();
    // Recording the instance under the number taken from the stream lets later back-references to
    // that number resolve to it.
    identityMap.put(identity, completedSubmissionItem);
    return completedSubmissionItem;
  }

  @Override
  public int describeContents() {
    // Returns 0 because nothing written here is a file descriptor.
    return 0;
  }
}
