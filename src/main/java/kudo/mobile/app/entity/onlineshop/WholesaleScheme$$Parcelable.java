/*
 * Lets Android pass a WholesaleScheme through a Parcel by writing and reading its fields in one
 * fixed order. The static write and read methods share an IdentityCollection for one whole pass.
 * An instance met a second time, whether in the dropdown list or reached through the CartItem, is
 * then sent as its integer key alone. CREATOR starts a new collection for each read and
 * writeToParcel starts one for each write. read must take values in exactly the order write puts
 * them out.
 */
package kudo.mobile.app.entity.onlineshop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WholesaleScheme$$Parcelable implements Parcelable, ParcelWrapper<WholesaleScheme> {
	private WholesaleScheme wholesaleScheme;

	public static final Parcelable.Creator<kudo.mobile.app.entity.onlineshop.WholesaleScheme$$Parcelable> CREATOR = new Parcelable.Creator<kudo.mobile.app.entity.onlineshop.WholesaleScheme$$Parcelable>() {
		public kudo.mobile.app.entity.onlineshop.WholesaleScheme$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new kudo.mobile.app.entity.onlineshop.WholesaleScheme$$Parcelable(kudo.mobile.app.entity.onlineshop.WholesaleScheme$$Parcelable.read(parcel, new IdentityCollection()));
		}
		public kudo.mobile.app.entity.onlineshop.WholesaleScheme$$Parcelable[] newArray(int size) {
			return new kudo.mobile.app.entity.onlineshop.WholesaleScheme$$Parcelable[size];
		}
	};

	public WholesaleScheme$$Parcelable(kudo.mobile.app.entity.onlineshop.WholesaleScheme wholesaleScheme) {
		this.wholesaleScheme = wholesaleScheme;
	}

	public void writeToParcel(android.os.Parcel parcel, int flags) {
		kudo.mobile.app.entity.onlineshop.WholesaleScheme$$Parcelable.write(wholesaleScheme, parcel, flags, new IdentityCollection());
	}

	public static void write(kudo.mobile.app.entity.onlineshop.WholesaleScheme scheme, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
		// getKey returns -1 when this instance has not yet been written in this pass. Otherwise
		// only the known key is written and the fields are skipped, so a repeat reference costs
		// one int.
		int identity = identityMap.getKey(scheme);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// The key goes out before the fields so that read can register the object before it
			// fills it in.
			identity = identityMap.put(scheme);
			parcel.writeInt(identity);
			parcel.writeInt(scheme.mRangeMaxQty);
			parcel.writeDouble(scheme.mPrice);
			parcel.writeInt(scheme.mAmount);
			// A size of -1 marks a null list, which is kept apart from an empty list written as
			// size 0. read turns any negative size back into null.
			if (scheme.mWholesaleDropdownList == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(scheme.mWholesaleDropdownList.size());
				Iterator<kudo.mobile.app.entity.onlineshop.WholesaleScheme> iterator = scheme.mWholesaleDropdownList.iterator();
				while (iterator.hasNext()) {
					kudo.mobile.app.entity.onlineshop.WholesaleScheme item = iterator.next();
					// Each dropdown entry recurses with the same identityMap, so an entry that is
					// the same object as one already written becomes a bare key.
					write(item, parcel, flags, identityMap);
				}
			}
			parcel.writeInt(scheme.mId);
			parcel.writeInt(scheme.mRangeMinQty);
			parcel.writeString(scheme.mTitle);
			// CartItem is written through its own wrapper with the shared map, so identity is kept
			// across the whole object graph.
			kudo.mobile.app.entity.onlineshop.CartItem$$Parcelable.write(scheme.mCartItem, parcel, flags, identityMap);
			parcel.writeInt(scheme.mPackQty);
			parcel.writeString(scheme.mPrefix);
		}
	}

	public int describeContents() {
		return 0;
	}

	public kudo.mobile.app.entity.onlineshop.WholesaleScheme getParcel() {
		return wholesaleScheme;
	}

	public static kudo.mobile.app.entity.onlineshop.WholesaleScheme read(android.os.Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		// A key already in the map means this instance was read earlier, so that object is
		// returned and no fields are consumed.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
			return (kudo.mobile.app.entity.onlineshop.WholesaleScheme) identityMap.get(identity);
		}
		// The new scheme is stored under a reserved key before any field is read, and under the
		// written key once all fields are set.
		int reservation = identityMap.reserve();
		kudo.mobile.app.entity.onlineshop.WholesaleScheme scheme = new kudo.mobile.app.entity.onlineshop.WholesaleScheme();
		identityMap.put(reservation, scheme);
		scheme.mRangeMaxQty = parcel.readInt();
		scheme.mPrice = parcel.readDouble();
		scheme.mAmount = parcel.readInt();
		// This mirrors write: a negative size restores null, and any other size presizes the list
		// and fills it by recursive reads.
		int size = parcel.readInt();
		java.util.ArrayList<kudo.mobile.app.entity.onlineshop.WholesaleScheme> list;
		if (size < 0) {
			list = null;
		} else {
			list = new java.util.ArrayList<kudo.mobile.app.entity.onlineshop.WholesaleScheme>(size);
			for (int i = 0; i < size; i++) {
				kudo.mobile.app.entity.onlineshop.WholesaleScheme entry;
				entry = read(parcel, identityMap);
				list.add(entry);
			}
		}
		scheme.mWholesaleDropdownList = list;
		scheme.mId = parcel.readInt();
		scheme.mRangeMinQty = parcel.readInt();
		scheme.mTitle = parcel.readString();
		scheme.mCartItem = kudo.mobile.app.entity.onlineshop.CartItem$$Parcelable.read(parcel, identityMap);
		scheme.mPackQty = parcel.readInt();
		scheme.mPrefix = parcel.readString();
		identityMap.put(identity, scheme);
		return scheme;
	}
}
