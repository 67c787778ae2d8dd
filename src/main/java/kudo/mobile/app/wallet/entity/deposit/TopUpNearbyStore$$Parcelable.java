/*
 * Carries a TopUpNearbyStore through an Android Parcel with Parceler's identity tracking, so the
 * same instance seen twice in one parcel becomes a back-reference and is read back as one object.
 * write emits the identity, the icon list as a count and strings, then the inherited title and
 * description, and read consumes them in that order. Other wrappers can call the static pair with
 * a shared IdentityCollection, while writeToParcel and CREATOR each start a new one.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpNearbyStore$$Parcelable implements Parcelable, ParcelWrapper<TopUpNearbyStore> {

  public static final Parcelable.Creator<TopUpNearbyStore$$Parcelable> CREATOR = new Parcelable.Creator<TopUpNearbyStore$$Parcelable>() {

    @Override
    public TopUpNearbyStore$$Parcelable createFromParcel(Parcel parcel) {
      return new TopUpNearbyStore$$Parcelable(TopUpNearbyStore$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public TopUpNearbyStore$$Parcelable[] newArray(int size) {
      return new TopUpNearbyStore$$Parcelable[size];
    }
  };
  private TopUpNearbyStore topUpNearbyStore;

  public TopUpNearbyStore$$Parcelable(TopUpNearbyStore store) {
    topUpNearbyStore = store;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(topUpNearbyStore, parcel, flags, new IdentityCollection());
  }

  /**
   * Title and description are the fields inherited from TopUpInvoice, and here they come after the
   * icons, so this layout differs from TopUpInvoice's wrapper.
   */
  public static void write(TopUpNearbyStore store, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(store);
    if (identity != -1) {
      // Instance already written: only its identity is stored.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(store));
      // Count -1 marks a null list; a list of three icons writes 3 and then three strings.
      if (store.mIconList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(store.mIconList.size());
        for (String icon : store.mIconList) {
          parcel.writeString(icon);
        }
      }
      parcel.writeString(store.mTitle);
      parcel.writeString(store.mTopUpDescription);
    }
  }

  @Override
  public TopUpNearbyStore getParcel() {
    return topUpNearbyStore;
  }

  /**
   * Reading follows write's order exactly, because a mismatch would shift every later string.
   */
  public static TopUpNearbyStore read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (TopUpNearbyStore) identityMap.get(identity);
      }
    } else {
      // Reserve an id while the instance is being built.
      int reservation = identityMap.reserve();
      TopUpNearbyStore store = new TopUpNearbyStore();
      // Registering under a reservation before reading means a reference back to this half-built
      // store is detected rather than returned.
      identityMap.put(reservation, store);
      List<String> iconList;
      int iconCount = parcel.readInt();
      // A negative count restores null, keeping null and empty lists distinct.
      if (iconCount < 0) {
        iconList = null;
      } else {
        iconList = new ArrayList<String>(iconCount);
        for (int index = 0; index < iconCount; index++) {
          String icon;
          icon = parcel.readString();
          iconList.add(icon);
        }
      }
      store.mIconList = iconList;
      String title = parcel.readString();
      store.mTitle = title;
      String topUpDescription = parcel.readString();
      store.mTopUpDescription = topUpDescription;
      // Binds the written identity to the finished store.
      identityMap.put(identity, store);
      return store;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
