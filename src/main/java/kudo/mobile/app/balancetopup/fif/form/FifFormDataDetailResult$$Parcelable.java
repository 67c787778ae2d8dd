/*
 * Parcels and unparcels a FifFormDataDetailResult by writing its two strings itself and handing
 * each nested object to that type's own static write or read. One identity collection is passed
 * down the whole tree. A nested instance shared by several fields is therefore stored once and
 * rebuilt as a single object. The field order in write and read must stay identical, since the
 * parcel holds no field names.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.os.Parcel;
import android.os.Parcelable;

public class FifFormDataDetailResult$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<FifFormDataDetailResult> {
  private FifFormDataDetailResult fifFormDataDetailResult;

  public static final Parcelable.Creator<FifFormDataDetailResult$$Parcelable> CREATOR =
      new Parcelable.Creator<FifFormDataDetailResult$$Parcelable>() {
        @Override public FifFormDataDetailResult$$Parcelable createFromParcel(Parcel parcel) {
          return new FifFormDataDetailResult$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override public FifFormDataDetailResult$$Parcelable[] newArray(int size) {
          return new FifFormDataDetailResult$$Parcelable[size];
        }
      };

  public FifFormDataDetailResult$$Parcelable(FifFormDataDetailResult result) {
    fifFormDataDetailResult = result;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write and each createFromParcel starts a new identity collection, so ids only
    // mean something within one parcel.
    write(fifFormDataDetailResult, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(FifFormDataDetailResult result, Parcel parcel, int flags,
      org.parceler.IdentityCollection identityMap) {
    int existingId = identityMap.getKey(result);
    if (existingId != -1) {
      // already written earlier in this parcel, only its id is stored
      parcel.writeInt(existingId);
      return;
    }
    // The id comes first, then constraints, signature, user data, calculation URL, spinner options
    // and terms. This is the same sequence that read consumes.
    parcel.writeInt(identityMap.put(result));
    FormRequestConstraints$$Parcelable.write(result.mFormRequestConstraints, parcel, flags,
        identityMap);
    parcel.writeString(result.mFormSignature);
    UserData$$Parcelable.write(result.mUserData, parcel, flags, identityMap);
    parcel.writeString(result.mMonthlyInstallmentCalculationUrl);
    SpinnerOptions$$Parcelable.write(result.mSpinnerOptions, parcel, flags, identityMap);
    TermAndConditionData$$Parcelable.write(result.mTermAndConditionData, parcel, flags,
        identityMap);
  }

  /**
   * Mirrors write: a known id returns the earlier instance, and an id that is still reserved
   * throws as an instance loop.
   */
  public static FifFormDataDetailResult read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FifFormDataDetailResult) identityMap.get(identity);
    }
    // The empty result is registered under a reserved key before the nested reads run. It is moved
    // under its parcel id only after they all finish.
    int reservation = identityMap.reserve();
    FifFormDataDetailResult result = new FifFormDataDetailResult();
    identityMap.put(reservation, result);
    result.mFormRequestConstraints = FormRequestConstraints$$Parcelable.read(parcel, identityMap);
    result.mFormSignature = parcel.readString();
    result.mUserData = UserData$$Parcelable.read(parcel, identityMap);
    result.mMonthlyInstallmentCalculationUrl = parcel.readString();
    result.mSpinnerOptions = SpinnerOptions$$Parcelable.read(parcel, identityMap);
    result.mTermAndConditionData = TermAndConditionData$$Parcelable.read(parcel, identityMap);
    identityMap.put(identity, result);
    return result;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public FifFormDataDetailResult getParcel() {
    return fifFormDataDetailResult;
  }
}
