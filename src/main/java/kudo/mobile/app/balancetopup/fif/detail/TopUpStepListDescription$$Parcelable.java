/*
 * Writes a TopUpStepListDescription and its nested sub-descriptions into an Android Parcel and
 * rebuilds them from it. write and read walk the tree recursively and share an IdentityCollection.
 * An object seen before is written as only its integer key, and it is read back as that same
 * instance. Field order on both sides is icon URL, then the sub-list (its size followed by its
 * elements, or -1 for null), then title, then text. The two methods must keep the same order, or
 * every later field is misread.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpStepListDescription$$Parcelable
    implements Parcelable, ParcelWrapper<TopUpStepListDescription> {
  private TopUpStepListDescription topUpStepListDescription$$0;

  /**
   * CREATOR starts each read with a new IdentityCollection, so shared identities span only one
   * top-level parcel.
   */
  public static final Parcelable.Creator<TopUpStepListDescription$$Parcelable> CREATOR =
      new Parcelable.Creator<TopUpStepListDescription$$Parcelable>() {
        @Override
        public TopUpStepListDescription$$Parcelable createFromParcel(Parcel parcel$$2) {
          return new TopUpStepListDescription$$Parcelable(
              TopUpStepListDescription$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public TopUpStepListDescription$$Parcelable[] newArray(int size) {
          return new TopUpStepListDescription$$Parcelable[size];
        }
      };

  /**
   * Stores the given object unchanged; getParcel returns this same reference.
   */
  public TopUpStepListDescription$$Parcelable(TopUpStepListDescription topUpStepListDescription$$2) {
    topUpStepListDescription$$0 = topUpStepListDescription$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each writeToParcel call uses a new identity map, matching the new map that CREATOR uses on
    // the read side.
    TopUpStepListDescription$$Parcelable.write(topUpStepListDescription$$0, parcel$$0, flags,
        new IdentityCollection());
  }

  public static void write(TopUpStepListDescription topUpStepListDescription$$1, Parcel parcel$$1,
      int flags, IdentityCollection identityMap$$1) {
    // getKey returns -1 for an object that is not yet in the map. An object already known is
    // written only as its key.
    int identity$$0 = identityMap$$1.getKey(topUpStepListDescription$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put assigns the new key, which read sees first; the fields follow it.
      parcel$$1.writeInt(identityMap$$1.put(topUpStepListDescription$$1));
      parcel$$1.writeString(topUpStepListDescription$$1.mDescpriptionIconUrl);
      if (topUpStepListDescription$$1.mTopUpSubDescriptionList == null) {
        // -1 marks a null list, so read can restore null and not an empty list. An empty list
        // writes 0.
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(topUpStepListDescription$$1.mTopUpSubDescriptionList.size());
        for (TopUpStepListDescription topUpStepListDescription$$3 : topUpStepListDescription$$1.mTopUpSubDescriptionList) {
          // Nested entries go through the same map, so a sub-description that appears twice is
          // written in full only once.
          TopUpStepListDescription$$Parcelable.write(topUpStepListDescription$$3, parcel$$1, flags,
              identityMap$$1);
        }
      }
      parcel$$1.writeString(topUpStepListDescription$$1.mDescriptionTitle);
      parcel$$1.writeString(topUpStepListDescription$$1.mDescriptionText);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public TopUpStepListDescription getParcel() {
    return topUpStepListDescription$$0;
  }

  public static TopUpStepListDescription read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    // The first int is either a key already in the map, for an object read earlier, or the key
    // that write gave to a new object.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$2.containsKey(identity$$1)) {
      if (identityMap$$2.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TopUpStepListDescription) identityMap$$2.get(identity$$1);
    }
    // A key is reserved and filled with the empty instance before any field is read. The finished
    // instance is stored again under the parcel's key once all its fields are set.
    int key$$1 = identityMap$$2.reserve();
    TopUpStepListDescription topUpStepListDescription$$4 = new TopUpStepListDescription();
    identityMap$$2.put(key$$1, topUpStepListDescription$$4);
    int size$$0;
    topUpStepListDescription$$4.mDescpriptionIconUrl = parcel$$3.readString();
    size$$0 = parcel$$3.readInt();
    java.util.List<kudo.mobile.app.balancetopup.fif.detail.TopUpStepListDescription> list$$0;
    // A negative size restores null, matching the -1 written for a null list. Otherwise the list
    // is given its size up front and filled by recursive reads.
    if (size$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<kudo.mobile.app.balancetopup.fif.detail.TopUpStepListDescription>(
          size$$0);
      for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
        list$$0.add(TopUpStepListDescription$$Parcelable.read(parcel$$3, identityMap$$2));
      }
    }
    topUpStepListDescription$$4.mTopUpSubDescriptionList = list$$0;
    // Title and text are read last, in the order write put them after the list.
    topUpStepListDescription$$4.mDescriptionTitle = parcel$$3.readString();
    topUpStepListDescription$$4.mDescriptionText = parcel$$3.readString();
    // Storing under the parcel's key means that a later occurrence of this key returns the
    // instance through the containsKey branch.
    identityMap$$2.put(identity$$1, topUpStepListDescription$$4);
    return topUpStepListDescription$$4;
  }
}
