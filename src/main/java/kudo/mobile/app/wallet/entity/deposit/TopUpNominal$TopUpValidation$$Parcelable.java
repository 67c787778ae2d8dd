/*
 * Carries a TopUpNominal.TopUpValidation through an Android Parcel with Parceler's identity
 * tracking. write stores an identity and then max and min as strings, and read takes them back in
 * the same order. TopUpNominal's wrapper calls these static methods with its own
 * IdentityCollection, while writeToParcel and CREATOR start a fresh one when the validation is
 * parcelled alone.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpNominal$TopUpValidation$$Parcelable implements Parcelable, ParcelWrapper<TopUpNominal.TopUpValidation> {

  public static final Parcelable.Creator<TopUpNominal$TopUpValidation$$Parcelable> CREATOR = new Parcelable.Creator<TopUpNominal$TopUpValidation$$Parcelable>() {

    @Override
    public TopUpNominal$TopUpValidation$$Parcelable createFromParcel(Parcel parcel) {
      return new TopUpNominal$TopUpValidation$$Parcelable(TopUpNominal$TopUpValidation$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public TopUpNominal$TopUpValidation$$Parcelable[] newArray(int size) {
      return new TopUpNominal$TopUpValidation$$Parcelable[size];
    }
  };
  private TopUpNominal.TopUpValidation topUpValidation;

  public TopUpNominal$TopUpValidation$$Parcelable(TopUpNominal.TopUpValidation validation) {
    topUpValidation = validation;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(topUpValidation, parcel, flags, new IdentityCollection());
  }

  public static void write(TopUpNominal.TopUpValidation validation, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(validation);
    if (identity != -1) {
      // Instance already written: only its identity is stored.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(validation));
      // Max is written before min, and read relies on this order; changing only one side would
      // swap the bounds.
      parcel.writeString(validation.mMax);
      parcel.writeString(validation.mMin);
    }
  }

  @Override
  public TopUpNominal.TopUpValidation getParcel() {
    return topUpValidation;
  }

  /**
   * Returns the validation already read for a repeated identity, or builds a new one.
   */
  public static TopUpNominal.TopUpValidation read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key means the object is still being built, which counts as a loop.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (TopUpNominal.TopUpValidation) identityMap.get(identity);
      }
    } else {
      // Reserve an id while the instance is being built.
      int reservation = identityMap.reserve();
      TopUpNominal.TopUpValidation validation = new TopUpNominal.TopUpValidation();
      // Registered under a reservation before its strings are read.
      identityMap.put(reservation, validation);
      String max = parcel.readString();
      validation.mMax = max;
      String min = parcel.readString();
      validation.mMin = min;
      // Binds the written identity to the finished validation.
      identityMap.put(identity, validation);
      return validation;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
