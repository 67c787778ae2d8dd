/*
 * Carries a CompletedSubmissionState across an Android Parcel with the same identity scheme as the
 * item wrapper. A state already written in the current pass is emitted as just its identity
 * number, and a new one as a fresh number followed by color, then label. read mirrors that order
 * and returns one shared instance for a repeated number, which lets several items point at one
 * restored state.
 */
package kudo.mobile.app.driveronboarding.entity.completed;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CompletedSubmissionState$$Parcelable implements Parcelable, ParcelWrapper<CompletedSubmissionState> {
  private CompletedSubmissionState completedSubmissionState;

  public CompletedSubmissionState$$Parcelable(CompletedSubmissionState completedSubmissionState) {
    this.completedSubmissionState = completedSubmissionState;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(completedSubmissionState, parcel, flags, new IdentityCollection());
  }

  public static void write(CompletedSubmissionState completedSubmissionState, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this state has not yet been written in this pass.
    int identity = identityMap.getKey(completedSubmissionState);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(completedSubmissionState));
      // Color is written before label, and read takes them in the same order; changing the order
      // on only one side would put the color text into mLabel.
      parcel.writeString(completedSubmissionState.mColor);
      parcel.writeString(completedSubmissionState.mLabel);
    }
  }

  @Override
  public CompletedSubmissionState getParcel() {
    return completedSubmissionState;
  }

  public static CompletedSubmissionState read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A number still reserved refers to a state whose read has not finished, so reading stops
      // with ParcelerRuntimeException instead of returning a half-built object.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CompletedSubmissionState) identityMap.get(identity);
    }
    // The instance is registered under a reservation before its fields are read, then under the
    // stream's number afterwards.
    int reservation = identityMap.reserve();
    CompletedSubmissionState completedSubmissionState = new CompletedSubmissionState();
    identityMap.put(reservation, completedSubmissionState);
    completedSubmissionState.mColor = parcel.readString();
    completedSubmissionState.mLabel = parcel.readString();
    identityMap.put(identity, completedSubmissionState);
    return completedSubmissionState;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android needs this public static CREATOR to rebuild the wrapper; each top-level read starts
   * with an empty IdentityCollection.
   */
  public static final Creator<CompletedSubmissionState$$Parcelable> CREATOR = new Creator<CompletedSubmissionState$$Parcelable>() {
    @Override
    public CompletedSubmissionState$$Parcelable createFromParcel(Parcel in) {
      return new CompletedSubmissionState$$Parcelable(CompletedSubmissionState$$Parcelable.read(in, new IdentityCollection()));
    }

    @Override
    public CompletedSubmissionState$$Parcelable[] newArray(int size) {
      return new CompletedSubmissionState$$Parcelable[size];
    }
  };
}
