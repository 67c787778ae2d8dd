/*
 * Parcels a FlightOrderShopItemInfo as its identity followed by two FlightOrderSubShipItemInfo
 * records, with the return item before the depart item, and rebuilds it in that same order.
 * writeToParcel and CREATOR each start a new IdentityCollection, while the static write and read
 * pass one cache down to the nested records.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightOrderShopItemInfo$$Parcelable
    implements Parcelable, ParcelWrapper<FlightOrderShopItemInfo> {

  private FlightOrderShopItemInfo shopItemInfo;
  public static final Parcelable.Creator<FlightOrderShopItemInfo$$Parcelable> CREATOR =
      new Parcelable.Creator<FlightOrderShopItemInfo$$Parcelable>() {

        @Override
        public FlightOrderShopItemInfo$$Parcelable createFromParcel(Parcel parcel) {
          return new FlightOrderShopItemInfo$$Parcelable(
              FlightOrderShopItemInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FlightOrderShopItemInfo$$Parcelable[] newArray(int size) {
          return new FlightOrderShopItemInfo$$Parcelable[size];
        }
      };

  public FlightOrderShopItemInfo$$Parcelable(FlightOrderShopItemInfo shopItemInfo) {
    this.shopItemInfo = shopItemInfo;
  }

  @Override
  public FlightOrderShopItemInfo getParcel() {
    return shopItemInfo;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(shopItemInfo, parcel, flags, new IdentityCollection());
  }

  public static void write(FlightOrderShopItemInfo shopItemInfo, Parcel parcel, int flags,
      IdentityCollection identityCache) {
    int identity = identityCache.getKey(shopItemInfo);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }

    identity = identityCache.put(shopItemInfo);
    parcel.writeInt(identity);
    // If depart and return point to the same sub-item object, the second write emits only that
    // object's identity, and read then returns that one instance for both fields.
    FlightOrderSubShipItemInfo$$Parcelable.write(shopItemInfo.mItemReturn, parcel, flags,
        identityCache);
    FlightOrderSubShipItemInfo$$Parcelable.write(shopItemInfo.mItemDepart, parcel, flags,
        identityCache);
  }

  public static FlightOrderShopItemInfo read(Parcel parcel, IdentityCollection identityCache) {
    int identity = parcel.readInt();
    // A reserved identity means the object is still being built and is reported as an instance
    // loop; a completed one is returned from the cache.
    if (identityCache.containsKey(identity)) {
      if (identityCache.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FlightOrderShopItemInfo) identityCache.get(identity);
    }

    int reservedId = identityCache.reserve();
    FlightOrderShopItemInfo shopItemInfo = new FlightOrderShopItemInfo();
    // Cached before the nested reads so that references back to this object during them resolve to
    // it.
    identityCache.put(reservedId, shopItemInfo);
    // Read in the order written, return first and then depart; swapping either side alone would
    // assign the items to the wrong fields.
    shopItemInfo.mItemReturn = FlightOrderSubShipItemInfo$$Parcelable.read(parcel, identityCache);
    shopItemInfo.mItemDepart = FlightOrderSubShipItemInfo$$Parcelable.read(parcel, identityCache);
    identityCache.put(identity, shopItemInfo);
    return shopItemInfo;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
