/*
 * Moves an OvoTopUpDescription through an Android Parcel: first its title, then its list of
 * sub-descriptions. Each list element is handed to OvoTopUpSubDescription$$Parcelable with the
 * same IdentityCollection. Sharing that collection lets an element instance that appears twice be
 * written once and read back as one shared object. writeToParcel and CREATOR start a fresh
 * collection for each pass.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OvoTopUpDescription$$Parcelable
    implements Parcelable, ParcelWrapper<OvoTopUpDescription> {

  private OvoTopUpDescription mDescription;

  public OvoTopUpDescription$$Parcelable(OvoTopUpDescription description) {
    this.mDescription = description;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(mDescription, parcel, flags, new IdentityCollection());
  }

  public static void write(OvoTopUpDescription description, Parcel parcel,
      int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(description);

    // A key other than -1 means this description was already written in this pass, so only its id
    // goes out.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(description);
      parcel.writeInt(identity);
      parcel.writeString(description.mTitle);
      // A null list is written as size -1, which read turns back into null. An empty list writes 0
      // and comes back as an empty ArrayList. A list of two elements writes 2, followed by two
      // element records.
      if (description.mTopUpSubDescriptionList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(description.mTopUpSubDescriptionList.size());
        for (OvoTopUpSubDescription topUpSubDescription : description.mTopUpSubDescriptionList) {
          OvoTopUpSubDescription$$Parcelable
              .write(topUpSubDescription, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public OvoTopUpDescription getParcel() {
    return mDescription;
  }

  public static final Parcelable.Creator<OvoTopUpDescription$$Parcelable> CREATOR =
      new Creator<OvoTopUpDescription$$Parcelable>() {
        @Override public OvoTopUpDescription$$Parcelable createFromParcel(Parcel parcel) {
          return new OvoTopUpDescription$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override public OvoTopUpDescription$$Parcelable[] newArray(int size) {
          return new OvoTopUpDescription$$Parcelable[size];
        }
      };

  public static OvoTopUpDescription read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();

    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (OvoTopUpDescription) identityMap.get(identity);
      }
    } else {
      int tempId = identityMap.reserve();
      OvoTopUpDescription description = new OvoTopUpDescription();
      identityMap.put(tempId, description);
      description.mTitle = parcel.readString();
      List<OvoTopUpSubDescription> mTopUpSubDescriptionList;
      int listSize = parcel.readInt();
      // Any negative size means null, matching the -1 marker from write.
      if (listSize < 0) {
        mTopUpSubDescriptionList = null;
      } else {
        // The ArrayList is presized to the count read, and elements are appended in parcel order,
        // so list order is kept.
        mTopUpSubDescriptionList = new ArrayList<OvoTopUpSubDescription>(listSize);
        for (int i = 0; i < listSize; i++) {
          mTopUpSubDescriptionList.add(OvoTopUpSubDescription$$Parcelable
              .read(parcel, identityMap));
        }
      }
      description.mTopUpSubDescriptionList = mTopUpSubDescriptionList;
      // The instance already sat in the reserved slot while the list was read. Registering it
      // under the parcel id afterwards lets later reads refer back to this description.
      identityMap.put(identity, description);
      return description;
    }
  }
}
