/*
 * Carries a tree of TopUpSubDescription nodes through an Android Parcel with Parceler's identity
 * tracking. write stores an identity, then the child list by recursing into itself for each child,
 * then the text; read mirrors this, so a whole nested tree travels in one parcel. One
 * IdentityCollection is threaded through the recursion, so a child shared by two parents is
 * written once and read back as one object.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpSubDescription$$Parcelable implements Parcelable, ParcelWrapper<TopUpSubDescription> {

  public static final Parcelable.Creator<TopUpSubDescription$$Parcelable> CREATOR = new Parcelable.Creator<TopUpSubDescription$$Parcelable>() {

    @Override
    public TopUpSubDescription$$Parcelable createFromParcel(Parcel parcel) {
      return new TopUpSubDescription$$Parcelable(TopUpSubDescription$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public TopUpSubDescription$$Parcelable[] newArray(int size) {
      return new TopUpSubDescription$$Parcelable[size];
    }
  };
  private TopUpSubDescription topUpSubDescription;

  public TopUpSubDescription$$Parcelable(TopUpSubDescription description) {
    topUpSubDescription = description;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(topUpSubDescription, parcel, flags, new IdentityCollection());
  }

  public static void write(TopUpSubDescription description, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(description);
    if (identity != -1) {
      // Instance already written: only its identity is stored.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(description));
      // -1 marks a null child list so read restores null rather than an empty list.
      if (description.mTopUpSubDescriptionList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(description.mTopUpSubDescriptionList.size());
        // Recursion is depth-first: each child's whole subtree is written before the next sibling
        // and before this node's text. For example, a node with two leaf children writes its id,
        // 2, child one, child two, then its text. A node that contains itself writes only its
        // identity on the second visit, and reading that back hits the reserved key and throws.
        for (TopUpSubDescription subDescription : description.mTopUpSubDescriptionList) {
          TopUpSubDescription$$Parcelable.write(subDescription, parcel, flags, identityMap);
        }
      }
      parcel.writeString(description.mText);
    }
  }

  @Override
  public TopUpSubDescription getParcel() {
    return topUpSubDescription;
  }

  /**
   * Rebuilds one node and, recursively, its children, or returns the node already read for a
   * repeated identity.
   */
  public static TopUpSubDescription read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (TopUpSubDescription) identityMap.get(identity);
      }
    } else {
      // Reserve an id while the instance is being built.
      int reservation = identityMap.reserve();
      TopUpSubDescription description = new TopUpSubDescription();
      // Reserving before the children are read turns a child that points back to this node into an
      // exception rather than a half-built return.
      identityMap.put(reservation, description);
      List<TopUpSubDescription> subDescriptionList;
      int subDescriptionCount = parcel.readInt();
      // A negative count restores null; a count of 3 recurses three times, each call consuming one
      // child's full subtree.
      if (subDescriptionCount < 0) {
        subDescriptionList = null;
      } else {
        subDescriptionList = new ArrayList<TopUpSubDescription>(subDescriptionCount);
        for (int index = 0; index < subDescriptionCount; index++) {
          TopUpSubDescription subDescription;
          subDescription = TopUpSubDescription$$Parcelable.read(parcel, identityMap);
          subDescriptionList.add(subDescription);
        }
      }
      description.mTopUpSubDescriptionList = subDescriptionList;
      String text = parcel.readString();
      description.mText = text;
      // Binds the written identity only after the whole subtree is read, so later siblings that
      // share this node get the finished object.
      identityMap.put(identity, description);
      return description;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
