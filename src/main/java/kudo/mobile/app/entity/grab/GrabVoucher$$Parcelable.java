/*
 * Writes a GrabVoucher, with its list of nested vouchers, into an Android Parcel and rebuilds it.
 * The static write and read pass one IdentityCollection down into GrabVoucher$Voucher$$Parcelable,
 * so every object in one parcel shares a single key space. Each record holds a key, mVendorName,
 * the voucher count and entries, then mVendorId, mImage, mTitle and mDescription, and read follows
 * that order exactly.
 */
package kudo.mobile.app.entity.grab;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GrabVoucher$$Parcelable implements Parcelable, ParcelWrapper<GrabVoucher> {
    private GrabVoucher grabVoucher;

    /**
     * Each rebuild starts a fresh identity map that the vendor and all of its vouchers share.
     */
    public static final Parcelable.Creator<GrabVoucher$$Parcelable> CREATOR = new Creator<GrabVoucher$$Parcelable>() {
        public GrabVoucher$$Parcelable createFromParcel(Parcel parcel) {
            return new GrabVoucher$$Parcelable(GrabVoucher$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GrabVoucher$$Parcelable[] newArray(int size) {
            return new GrabVoucher$$Parcelable[size];
        }
    };

    public GrabVoucher$$Parcelable(GrabVoucher grabVoucher) {
        this.grabVoucher = grabVoucher;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.grabVoucher, parcel, flags, new IdentityCollection());
    }

    public static void write(GrabVoucher voucher, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An instance already written in this pass is sent as its key alone.
        int identity = identityMap.getKey(voucher);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(voucher));
            parcel.writeString(voucher.mVendorName);
            // -1 marks a null list so that it stays distinct from an empty one: null writes -1, an
            // empty list writes 0, and a list of two writes 2 followed by two voucher records.
            if(voucher.mVouchers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(voucher.mVouchers.size());
                Iterator iterator = voucher.mVouchers.iterator();

                while(iterator.hasNext()) {
                    GrabVoucher.Voucher item = (GrabVoucher.Voucher)iterator.next();
                    // Because the same identity map is passed on, a voucher that appears twice in
                    // the list is written in full once and then only by key, and read returns the
                    // same instance for both entries.
                    GrabVoucher$Voucher$$Parcelable.write(item, parcel, flags, identityMap);
                }
            }

            parcel.writeString(voucher.mVendorId);
            parcel.writeString(voucher.mImage);
            parcel.writeString(voucher.mTitle);
            parcel.writeString(voucher.mDescription);
        }
    }

    public int describeContents() {
        return 0;
    }

    public GrabVoucher getParcel() {
        return this.grabVoucher;
    }

    public static GrabVoucher read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (GrabVoucher)identityMap.get(identity);
            }
        } else {
            // The vendor is reserved before its vouchers are read, so the nested reads share the
            // map while this object is still incomplete.
            int reservation = identityMap.reserve();
            GrabVoucher voucher = new GrabVoucher();
            identityMap.put(reservation, voucher);
            voucher.mVendorName = parcel.readString();
            int size = parcel.readInt();
            // Stays null when the count is -1; any count of zero or more yields an ArrayList,
            // whatever List type was written.
            ArrayList<GrabVoucher.Voucher> vouchers = null;
            if(size >= 0) {
                vouchers = new ArrayList<>(size);

                for(int i = 0; i < size; ++i) {
                    // Each voucher read consumes its own key and fields from the stream, so the
                    // loop must run exactly size times before the trailing vendor strings are
                    // read.
                    vouchers.add(GrabVoucher$Voucher$$Parcelable.read(parcel, identityMap));
                }
            }

            voucher.mVouchers = vouchers;
            voucher.mVendorId = parcel.readString();
            voucher.mImage = parcel.readString();
            voucher.mTitle = parcel.readString();
            voucher.mDescription = parcel.readString();
            identityMap.put(identity, voucher);
            return voucher;
        }
    }
}
