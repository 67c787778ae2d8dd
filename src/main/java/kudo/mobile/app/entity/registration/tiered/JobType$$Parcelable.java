/*
 * Moves a JobType through an Android Parcel with Parceler's identity scheme: an identity int, then
 * the id and name strings. writeToParcel and CREATOR each open a fresh IdentityCollection that the
 * static write and read share for one pass. A repeated instance is written as its identity alone
 * and comes back as the object already built for it.
 */
package kudo.mobile.app.entity.registration.tiered;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one JobType for Android Parcel transport. getParcel returns the wrapped object.
 */
public class JobType$$Parcelable implements Parcelable, ParcelWrapper<JobType> {
  private JobType jobType$$0;
  public static final Parcelable.Creator<JobType$$Parcelable> CREATOR
      = new Parcelable.Creator<JobType$$Parcelable>() {
    @Override
    public JobType$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh map here matches the fresh one in writeToParcel, so identities are numbered per
      // parcel.
      return new JobType$$Parcelable(JobType$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public JobType$$Parcelable[] newArray(int size) {
      return new JobType$$Parcelable[size];
    }
  };

  public JobType$$Parcelable(JobType jobType) {
    jobType$$0 = jobType;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(jobType$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(JobType jobType, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    int identity = identityMap.getKey(jobType);
    // -1 means this instance has not yet been written in this pass.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the job type and returns its new identity, which read keys the rebuilt
      // object by.
      parcel.writeInt(identityMap.put(jobType));
      // This field order is the wire format; read takes the same fields in the same order.
      parcel.writeString(jobType.mId);
      // A null id or name is carried as null, since Parcel strings keep null.
      parcel.writeString(jobType.mName);
    }
  }

  @Override
  public JobType getParcel() {
    return jobType$$0;
  }

  public static JobType read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity is an instance still being filled in; reaching it again means a loop.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (JobType) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    JobType jobType = new JobType();
    identityMap.put(reservation, jobType);
    jobType.mId = parcel.readString();
    jobType.mName = parcel.readString();
    // Mapping the parcel's identity to the finished job type makes a later repeat return this
    // instance.
    identityMap.put(identity, jobType);
    return jobType;
  }

  @Override
  public int describeContents() {
    // Only two strings are written, with no file descriptors, so there are no special contents to
    // flag.
    return 0;
  }
}
