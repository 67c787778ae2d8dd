/*
 * Flattens a FlightOrderRincianTicket into an Android Parcel and rebuilds it. The ticket's strings
 * are written inline, and each nested object goes to its own wrapper's static write or read, with
 * one IdentityCollection shared down the whole tree. writeToParcel and CREATOR each start a fresh
 * cache, so identity numbers are scoped to one parcel. read must consume values in exactly the
 * order write emits them: session, price, depart route, referral, customer, book id, info,
 * passengers, return route, shop item info.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kudo.mobile.app.entity.onlineshop.PurchaseReferral$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightOrderRincianTicket$$Parcelable
    implements Parcelable, ParcelWrapper<FlightOrderRincianTicket> {

  private FlightOrderRincianTicket ticket;
  /**
   * Android looks up this static creator to unparcel, and each call reads with a new cache.
   */
  public static final Parcelable.Creator<FlightOrderRincianTicket$$Parcelable> CREATOR =
      new Parcelable.Creator<FlightOrderRincianTicket$$Parcelable>() {

        @Override
        public FlightOrderRincianTicket$$Parcelable createFromParcel(Parcel parcel) {
          return new FlightOrderRincianTicket$$Parcelable(
              FlightOrderRincianTicket$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FlightOrderRincianTicket$$Parcelable[] newArray(int size) {
          return new FlightOrderRincianTicket$$Parcelable[size];
        }
      };

  public FlightOrderRincianTicket$$Parcelable(FlightOrderRincianTicket ticket) {
    this.ticket = ticket;
  }

  @Override
  public FlightOrderRincianTicket getParcel() {
    return ticket;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(ticket, parcel, flags, new IdentityCollection());
  }

  public static void write(FlightOrderRincianTicket ticket, Parcel parcel, int flags,
      IdentityCollection identityCache) {
    // getKey gives -1 for an object not yet written; any other value means this ticket already
    // went out in this parcel, so only its identity is written.
    int identity = identityCache.getKey(ticket);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }

    identity = identityCache.put(ticket);
    parcel.writeInt(identity);
    parcel.writeString(ticket.mSession);
    FlightOrderPrice$$Parcelable.write(ticket.mPrice, parcel, flags, identityCache);
    FlightOrderRoute$$Parcelable.write(ticket.mDepartInfo, parcel, flags, identityCache);
    PurchaseReferral$$Parcelable.write(ticket.mPurchaseReferral, parcel, flags, identityCache);
    FlightOrderCustomer$$Parcelable.write(ticket.mCustomer, parcel, flags, identityCache);
    parcel.writeString(ticket.mBookId);
    FlightOrderInfo$$Parcelable.write(ticket.mInfo, parcel, flags, identityCache);

    // -1 marks a null list; otherwise the count comes first, so two passengers give 2 followed by
    // two passenger records, and an empty list gives 0.
    if (ticket.mListPassenger == null) {

      parcel.writeInt(-1);
    } else {

      parcel.writeInt(ticket.mListPassenger.size());
      for (FlightOrderPassenger flightOrderPassenger : ticket.mListPassenger) {
        FlightOrderPassenger$$Parcelable.write(flightOrderPassenger, parcel, flags, identityCache);
      }
    }

    FlightOrderRoute$$Parcelable.write(ticket.mReturnInfo, parcel, flags, identityCache);
    FlightOrderShopItemInfo$$Parcelable.write(ticket.mShopItemInfo, parcel, flags, identityCache);
  }

  public static FlightOrderRincianTicket read(Parcel parcel, IdentityCollection identityCache) {
    int identity = parcel.readInt();
    // A completed identity returns the ticket already built from this parcel; a still-reserved one
    // means it is mid-construction and is reported as an instance loop.
    if (identityCache.containsKey(identity)) {
      if (identityCache.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FlightOrderRincianTicket) identityCache.get(identity);
    }

    // The empty ticket is cached before any field is read, so a nested record that refers back to
    // it gets this same instance; this relies on the public no-arg constructor.
    int reservedId = identityCache.reserve();
    FlightOrderRincianTicket ticket = new FlightOrderRincianTicket();
    identityCache.put(reservedId, ticket);
    ticket.mSession = parcel.readString();
    ticket.mPrice = FlightOrderPrice$$Parcelable.read(parcel, identityCache);
    ticket.mDepartInfo = FlightOrderRoute$$Parcelable.read(parcel, identityCache);
    ticket.mPurchaseReferral = PurchaseReferral$$Parcelable.read(parcel, identityCache);
    ticket.mCustomer = FlightOrderCustomer$$Parcelable.read(parcel, identityCache);
    ticket.mBookId = parcel.readString();
    ticket.mInfo = FlightOrderInfo$$Parcelable.read(parcel, identityCache);

    int size = parcel.readInt();
    ArrayList<FlightOrderPassenger> list;
    // Any negative size restores null, and zero gives an empty list.
    if (size < 0) {
      list = null;
    } else {
      list = new ArrayList<FlightOrderPassenger>(size);
      for (int i = 0; i < size; i++) {
        list.add(FlightOrderPassenger$$Parcelable.read(parcel, identityCache));
      }
    }

    ticket.mListPassenger = list;
    ticket.mReturnInfo = FlightOrderRoute$$Parcelable.read(parcel, identityCache);
    ticket.mShopItemInfo = FlightOrderShopItemInfo$$Parcelable.read(parcel, identityCache);
    identityCache.put(identity, ticket);
    return ticket;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
