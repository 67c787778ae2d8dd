/*
 * Moves a DetailTicket through an Android Parcel as its type, head, list of BodyDetail sections
 * and expanded flag. writeToParcel and the CREATOR each create one IdentityCollection, which the
 * static write and read pass down through BodyDetail$$Parcelable and on to
 * StandardDetailDescription$$Parcelable. A shared instance anywhere in that tree is therefore
 * written once and restored as a single object. Field order in write and read must stay identical,
 * because the parcel carries no field names.
 */
package kudo.mobile.app.entity.ticket.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DetailTicket$$Parcelable implements Parcelable, ParcelWrapper<DetailTicket> {

    public static final Parcelable.Creator<DetailTicket$$Parcelable> CREATOR = new Parcelable.Creator<DetailTicket$$Parcelable>() {
        @Override
		public DetailTicket$$Parcelable createFromParcel(Parcel parcel) {
            return new DetailTicket$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
		public DetailTicket$$Parcelable[] newArray(int size) {
            return new DetailTicket$$Parcelable[size];
        }
    };

    private DetailTicket detailTicket;

    public DetailTicket$$Parcelable(DetailTicket ticket) {
        detailTicket = ticket;
    }

    @Override
	public void writeToParcel(Parcel parcel, int flags) {
        write(detailTicket, parcel, flags, new IdentityCollection());
    }

    /**
     * A ticket not yet in the map is written as new key, type, head, body size (or -1 when null),
     * each BodyDetail record, then the flag as 1 or 0. A ticket already seen writes only its key.
     */
    public static void write(DetailTicket ticket, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(ticket);
        if (identity == -1) {
            parcel.writeInt(identityMap.put(ticket));
            parcel.writeInt(ticket.mType);
            parcel.writeString(ticket.mHead);
            if (ticket.mBodyDetails == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(ticket.mBodyDetails.size());
                for (BodyDetail bodyDetail : ticket.mBodyDetails) {
                    BodyDetail$$Parcelable.write(bodyDetail, parcel, flags, identityMap);
                }
            }
            parcel.writeInt(ticket.mExpanded ? 1 : 0);
        } else {
            parcel.writeInt(identity);
        }
    }

    @Override
	public DetailTicket getParcel() {
        return detailTicket;
    }

    /**
     * If the key is already known, the earlier ticket is returned. A key still marked reserved
     * means the ticket is being built and refers back to itself, so reading stops with an
     * exception. Otherwise a blank ticket fills the reserved slot first and the fields are read in
     * write order.
     */
    public static DetailTicket read(Parcel parcel, IdentityCollection identityMap) {
        ArrayList<BodyDetail> bodyDetails;
        int index;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DetailTicket) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        DetailTicket ticket = new DetailTicket();
        identityMap.put(reservation, ticket);
        ticket.mType = parcel.readInt();
        ticket.mHead = parcel.readString();
        int size = parcel.readInt();
        if (size < 0) {
            bodyDetails = null;
        } else {
            ArrayList<BodyDetail> list = new ArrayList<BodyDetail>(size);
            for (index = 0; index < size; index++) {
                list.add(BodyDetail$$Parcelable.read(parcel, identityMap));
            }
            bodyDetails = list;
        }
        ticket.mBodyDetails = bodyDetails;
        // Only a stored 1 reads as true. The write side emits just 1 or 0.
        ticket.mExpanded = parcel.readInt() == 1;
        identityMap.put(identity, ticket);
        return ticket;
    }

    @Override
	public int describeContents() {
        return 0;
    }
}
