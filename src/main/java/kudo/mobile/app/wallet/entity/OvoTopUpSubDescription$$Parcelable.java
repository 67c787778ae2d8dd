/*
 * Serializes a tree of OvoTopUpSubDescription nodes to and from an Android Parcel, recursing into
 * each node's child list. write and read call themselves for each child and pass one
 * IdentityCollection down the whole tree, so a node reachable twice is written once and restored
 * as the same instance. For each node the stream holds an int id and, on first sighting, a child
 * count, each child's block, then the node's text.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OvoTopUpSubDescription$$Parcelable implements Parcelable, ParcelWrapper<OvoTopUpSubDescription> {
  private OvoTopUpSubDescription ovoTopUpSubDescription;

  public OvoTopUpSubDescription$$Parcelable(OvoTopUpSubDescription ovoTopUpSubDescription) {
    this.ovoTopUpSubDescription = ovoTopUpSubDescription;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(ovoTopUpSubDescription, parcel, flags, new IdentityCollection());
  }

  public static void write(OvoTopUpSubDescription ovoTopUpSubDescription, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(ovoTopUpSubDescription);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(ovoTopUpSubDescription));
      // A null list is encoded as -1 so that read can restore null. An empty list writes 0 and
      // comes back as an empty ArrayList, so null and empty stay distinct.
      if (ovoTopUpSubDescription.mTopUpSubDescriptionList == null) {
        parcel.writeInt(-1);
      } else {
        // For a node with two children the stream is: id, 2, the first child's whole block, the
        // second child's block, then this node's text. A node's text therefore follows all of its
        // descendants.
        parcel.writeInt(ovoTopUpSubDescription.mTopUpSubDescriptionList.size());
        Iterator<OvoTopUpSubDescription> iterator = ovoTopUpSubDescription.mTopUpSubDescriptionList.iterator();
        while (iterator.hasNext()) {
          OvoTopUpSubDescription child = iterator.next();
          write(child, parcel, flags, identityMap);
        }
      }
      parcel.writeString(ovoTopUpSubDescription.mText);
    }
  }

  @Override
  public OvoTopUpSubDescription getParcel() {
    return ovoTopUpSubDescription;
  }

  public static OvoTopUpSubDescription read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OvoTopUpSubDescription) identityMap.get(identity);
    }
    // The instance is registered under a reserved id before its children are read, so the map
    // already holds it while they are built. An id that is found still reserved at the top of read
    // points at an object whose construction has not finished, and reading stops with the
    // exception.
    int reservation = identityMap.reserve();
    OvoTopUpSubDescription ovoTopUpSubDescription = new OvoTopUpSubDescription();
    identityMap.put(reservation, ovoTopUpSubDescription);
    java.util.List<OvoTopUpSubDescription> list;
    int count = parcel.readInt();
    // Any negative count, not only -1, yields a null list.
    if (count < 0) {
      list = null;
    } else {
      list = new ArrayList<OvoTopUpSubDescription>(count);
      for (int i = 0; i < count; i++) {
        OvoTopUpSubDescription entry = read(parcel, identityMap);
        list.add(entry);
      }
    }
    ovoTopUpSubDescription.mTopUpSubDescriptionList = list;
    ovoTopUpSubDescription.mText = parcel.readString();
    identityMap.put(identity, ovoTopUpSubDescription);
    return ovoTopUpSubDescription;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<OvoTopUpSubDescription$$Parcelable> CREATOR = new Parcelable.Creator<OvoTopUpSubDescription$$Parcelable>() {
    @Override
    public OvoTopUpSubDescription$$Parcelable createFromParcel(Parcel parcel) {
      return new OvoTopUpSubDescription$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public OvoTopUpSubDescription$$Parcelable[] newArray(int size) {
      return new OvoTopUpSubDescription$$Parcelable[size];
    }
  };
}
