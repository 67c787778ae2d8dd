/*
 * Parcels a FlightOrderSubShipItemInfo as an identity int followed by six flat values in this
 * order: image URL, item id, item name, reference id, vendor id and quantity. It rebuilds the
 * object by reading them back in the same sequence. It holds no nested objects, so the identity
 * cache only writes a repeated instance once and returns the same instance on read.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightOrderSubShipItemInfo$$Parcelable
    implements Parcelable, ParcelWrapper<FlightOrderSubShipItemInfo> {

  private FlightOrderSubShipItemInfo subShipItemInfo;
  /**
   * Android calls this static creator to unparcel, and each read starts its own identity cache.
   */
  public static final Parcelable.Creator<FlightOrderSubShipItemInfo$$Parcelable> CREATOR =
      new Parcelable.Creator<FlightOrderSubShipItemInfo$$Parcelable>() {

        @Override
        public FlightOrderSubShipItemInfo$$Parcelable createFromParcel(Parcel parcel) {
          return new FlightOrderSubShipItemInfo$$Parcelable(
              FlightOrderSubShipItemInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FlightOrderSubShipItemInfo$$Parcelable[] newArray(int size) {
          return new FlightOrderSubShipItemInfo$$Parcelable[size];
        }
      };

  public FlightOrderSubShipItemInfo$$Parcelable(FlightOrderSubShipItemInfo subShipItemInfo) {
    this.subShipItemInfo = subShipItemInfo;
  }

  @Override
  public FlightOrderSubShipItemInfo getParcel() {
    return subShipItemInfo;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(subShipItemInfo, parcel, flags, new IdentityCollection());
  }

  public static void write(FlightOrderSubShipItemInfo subShipItemInfo, Parcel parcel, int flags,
      IdentityCollection identityCache) {
    // -1 means this instance is new to the current cache; any other key means it was already
    // written, so a single int stands in for it.
    int identity = identityCache.getKey(subShipItemInfo);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }

    identity = identityCache.put(subShipItemInfo);
    parcel.writeInt(identity);
    parcel.writeString(subShipItemInfo.mImageUrl);
    parcel.writeInt(subShipItemInfo.mItemId);
    parcel.writeString(subShipItemInfo.mItemName);
    parcel.writeString(subShipItemInfo.mItemReferenceId);
    // Vendor id is written before quantity and read back the same way; reordering only one side
    // would silently swap these two plain ints.
    parcel.writeInt(subShipItemInfo.mVendorId);
    parcel.writeInt(subShipItemInfo.mQuantity);
  }

  public static FlightOrderSubShipItemInfo read(Parcel parcel, IdentityCollection identityCache) {
    int identity = parcel.readInt();
    if (identityCache.containsKey(identity)) {
      if (identityCache.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FlightOrderSubShipItemInfo) identityCache.get(identity);
    }

    int reservedId = identityCache.reserve();
    FlightOrderSubShipItemInfo subShipItemInfo = new FlightOrderSubShipItemInfo();
    // Registered before the fields are read and again under the stream identity at the end,
    // following the same read steps as the other wrappers.
    identityCache.put(reservedId, subShipItemInfo);
    subShipItemInfo.mImageUrl = parcel.readString();
    subShipItemInfo.mItemId = parcel.readInt();
    subShipItemInfo.mItemName = parcel.readString();
    subShipItemInfo.mItemReferenceId = parcel.readString();
    subShipItemInfo.mVendorId = parcel.readInt();
    subShipItemInfo.mQuantity = parcel.readInt();
    identityCache.put(identity, subShipItemInfo);
    return subShipItemInfo;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
