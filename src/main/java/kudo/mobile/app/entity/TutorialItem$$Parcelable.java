/*
 * Wraps a TutorialItem so it can travel in a Parcel, writing and reading its package-private
 * fields directly in a fixed order. An IdentityCollection maps each instance to an integer id.
 * write emits only the id for an instance already written, and read returns the instance already
 * built for a known id, so one object written twice comes back as one object. The wrapper itself
 * pairs a fresh map with a single item on each writeToParcel or createFromParcel call.
 */
package kudo.mobile.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TutorialItem$$Parcelable implements Parcelable, ParcelWrapper<TutorialItem> {
  private TutorialItem tutorialItem;

  public TutorialItem$$Parcelable(TutorialItem tutorialItem) {
    this.tutorialItem = tutorialItem;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(tutorialItem, parcel, flags, new IdentityCollection());
  }

  public static void write(TutorialItem tutorialItem, Parcel parcel, int flags,
      IdentityCollection identitymap) {
    int existingId = identitymap.getKey(tutorialItem);
    if (existingId != -1) {
      parcel.writeInt(existingId);
      return;
    }
    int id = identitymap.put(tutorialItem);
    parcel.writeInt(id);
    // Booleans go out as 1 or 0, and read turns any value other than 1 into false. This field
    // order must match read exactly.
    parcel.writeInt(tutorialItem.mIsCreditTutorial ? 1 : 0);
    parcel.writeInt(tutorialItem.mKudoTutorialBackgroundColour);
    parcel.writeInt(tutorialItem.mKudoTutorialIcon);
    parcel.writeInt(tutorialItem.mTutorialType);
    parcel.writeString(tutorialItem.mKudoTutorialSubHeaderText);
    parcel.writeInt(tutorialItem.mIsGrabPayTutorial ? 1 : 0);
    parcel.writeString(tutorialItem.mKudoTutorialHeaderText);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public TutorialItem getParcel() {
    return tutorialItem;
  }

  public static final Creator<TutorialItem$$Parcelable> CREATOR =
      new Creator<TutorialItem$$Parcelable>() {
        @Override
        public TutorialItem$$Parcelable createFromParcel(Parcel parcel) {
          return new TutorialItem$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override
        public TutorialItem$$Parcelable[] newArray(int size) {
          return new TutorialItem$$Parcelable[size];
        }
      };

  public static TutorialItem read(Parcel parcel, IdentityCollection identitymap) {
    int id = parcel.readInt();
    if (identitymap.containsKey(id)) {
      if (identitymap.isReserved(id)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TutorialItem) identitymap.get(id);
    }
    // The new instance is registered before its fields are read and again under its parcel id once
    // they are. After that, later reads of the same id return this same object.
    int reservation = identitymap.reserve();
    TutorialItem tutorialItem = new TutorialItem();
    identitymap.put(reservation, tutorialItem);
    tutorialItem.mIsCreditTutorial = parcel.readInt() == 1;
    tutorialItem.mKudoTutorialBackgroundColour = parcel.readInt();
    tutorialItem.mKudoTutorialIcon = parcel.readInt();
    tutorialItem.mTutorialType = parcel.readInt();
    tutorialItem.mKudoTutorialSubHeaderText = parcel.readString();
    tutorialItem.mIsGrabPayTutorial = parcel.readInt() == 1;
    tutorialItem.mKudoTutorialHeaderText = parcel.readString();
    identitymap.put(id, tutorialItem);
    return tutorialItem;
  }
}
