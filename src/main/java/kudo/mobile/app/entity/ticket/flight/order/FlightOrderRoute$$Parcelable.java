/*
 * Writes a FlightOrderRoute into a Parcel and rebuilds it, keeping scalar fields inline and
 * delegating the price to its own wrapper. It recurses into itself for the connecting-flight list,
 * so routes nest to any depth. A single IdentityCollection is threaded through the whole
 * recursion: an instance reached a second time is written only as its identity, and the reader
 * returns the instance it already built. The read calls must match the write calls field for
 * field, since a Parcel carries no field names.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightOrderRoute$$Parcelable implements Parcelable, ParcelWrapper<FlightOrderRoute> {

  private FlightOrderRoute route;
  public static final Parcelable.Creator<FlightOrderRoute$$Parcelable> CREATOR =
      new Parcelable.Creator<FlightOrderRoute$$Parcelable>() {

        @Override
        public FlightOrderRoute$$Parcelable createFromParcel(Parcel parcel) {
          return new FlightOrderRoute$$Parcelable(
              FlightOrderRoute$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FlightOrderRoute$$Parcelable[] newArray(int size) {
          return new FlightOrderRoute$$Parcelable[size];
        }
      };

  public FlightOrderRoute$$Parcelable(FlightOrderRoute route) {
    this.route = route;
  }

  @Override
  public FlightOrderRoute getParcel() {
    return route;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh cache per top-level write means identity numbers start over for each parcel.
    write(route, parcel, flags, new IdentityCollection());
  }

  public static void write(FlightOrderRoute route, Parcel parcel, int flags,
      IdentityCollection identityCache) {
    // -1 means a route not yet written; otherwise only the identity is emitted, so a connecting
    // list holding the same instance twice writes it in full once and then as a single int.
    int identity = identityCache.getKey(route);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }

    identity = identityCache.put(route);
    parcel.writeInt(identity);
    parcel.writeString(route.mDuration);
    FlightOrderPriceByRoute$$Parcelable.write(route.mPrice, parcel, flags, identityCache);
    parcel.writeInt(route.mBaggageQuantity);
    parcel.writeInt(route.mAirlineId);
    parcel.writeString(route.mBookStatus);

    // -1 marks a null list; otherwise the count precedes the entries, each written by this same
    // method.
    if (route.mConnectingFlightList == null) {

      parcel.writeInt(-1);
    } else {

      parcel.writeInt(route.mConnectingFlightList.size());
      for (FlightOrderRoute flightOrderRoute : route.mConnectingFlightList) {
        write(flightOrderRoute, parcel, flags, identityCache);
      }
    }

    parcel.writeString(route.mFno);
    parcel.writeString(route.mTo);
    parcel.writeString(route.mTotalDuration);
    parcel.writeString(route.mBaggage);
    parcel.writeString(route.mType);
    parcel.writeString(route.mBookCode);
    // The three Date fields go through Java serialization rather than as primitives and are cast
    // back to Date on read.
    parcel.writeSerializable(route.mBookExp);
    parcel.writeString(route.mFrom);
    parcel.writeString(route.mClassName);
    parcel.writeString(route.mEta);
    parcel.writeString(route.mAirlineName);
    parcel.writeString(route.mEtd);
    parcel.writeSerializable(route.mDate);
    parcel.writeSerializable(route.mDateArrival);
  }

  public static FlightOrderRoute read(Parcel parcel, IdentityCollection identityCache) {
    int identity = parcel.readInt();
    if (identityCache.containsKey(identity)) {
      if (identityCache.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FlightOrderRoute) identityCache.get(identity);
    }

    // The route is cached before its connecting flights are read, so a nested route that refers
    // back to this identity resolves to the same object instead of building another.
    int reservedId = identityCache.reserve();
    FlightOrderRoute route = new FlightOrderRoute();
    identityCache.put(reservedId, route);
    route.mDuration = parcel.readString();
    route.mPrice = FlightOrderPriceByRoute$$Parcelable.read(parcel, identityCache);
    route.mBaggageQuantity = parcel.readInt();
    route.mAirlineId = parcel.readInt();
    route.mBookStatus = parcel.readString();

    int size = parcel.readInt();
    ArrayList<FlightOrderRoute> list;
    // A negative size means null, and zero yields an empty list.
    if (size < 0) {
      list = null;
    } else {
      list = new ArrayList<FlightOrderRoute>(size);
      for (int i = 0; i < size; i++) {
        list.add(read(parcel, identityCache));
      }
    }

    route.mConnectingFlightList = list;
    route.mFno = parcel.readString();
    route.mTo = parcel.readString();
    route.mTotalDuration = parcel.readString();
    route.mBaggage = parcel.readString();
    route.mType = parcel.readString();
    route.mBookCode = parcel.readString();
    route.mBookExp = (Date) parcel.readSerializable();
    route.mFrom = parcel.readString();
    route.mClassName = parcel.readString();
    route.mEta = parcel.readString();
    route.mAirlineName = parcel.readString();
    route.mEtd = parcel.readString();
    route.mDate = (Date) parcel.readSerializable();
    route.mDateArrival = (Date) parcel.readSerializable();
    identityCache.put(identity, route);
    return route;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
