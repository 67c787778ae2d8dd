/*
 * Writes a single GrabVoucher.Voucher into an Android Parcel and rebuilds it.
 * GrabVoucher$$Parcelable calls the static write and read directly with its shared
 * IdentityCollection. writeToParcel and CREATOR use a fresh one when a voucher is parcelled alone.
 * A record is a key, then mPrice, mItemReferenceId, the stock flag, mId, mCommission and mNominal.
 */
package kudo.mobile.app.entity.grab;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GrabVoucher$Voucher$$Parcelable implements Parcelable, ParcelWrapper<GrabVoucher.Voucher> {
    private GrabVoucher.Voucher voucher;

    /**
     * Used only when a voucher is parcelled on its own; inside a vendor the static read is called
     * instead.
     */
    public static final Parcelable.Creator<GrabVoucher$Voucher$$Parcelable> CREATOR = new Creator<GrabVoucher$Voucher$$Parcelable>() {
        public GrabVoucher$Voucher$$Parcelable createFromParcel(Parcel parcel) {
            return new GrabVoucher$Voucher$$Parcelable(GrabVoucher$Voucher$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GrabVoucher$Voucher$$Parcelable[] newArray(int size) {
            return new GrabVoucher$Voucher$$Parcelable[size];
        }
    };

    public GrabVoucher$Voucher$$Parcelable(GrabVoucher.Voucher voucher) {
        this.voucher = voucher;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.voucher, parcel, flags, new IdentityCollection());
    }

    public static void write(GrabVoucher.Voucher voucher, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the voucher has not yet been written in this pass; a repeated voucher is sent
        // as its key alone.
        int identity = identityMap.getKey(voucher);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(voucher));
            parcel.writeFloat(voucher.mPrice);
            parcel.writeString(voucher.mItemReferenceId);
            // The boolean travels as an int, 1 for true and 0 for false.
            parcel.writeInt(voucher.mStockEmpty?1:0);
            parcel.writeString(voucher.mId);
            parcel.writeFloat(voucher.mCommission);
            parcel.writeString(voucher.mNominal);
        }
    }

    public int describeContents() {
        return 0;
    }

    public GrabVoucher.Voucher getParcel() {
        return this.voucher;
    }

    public static GrabVoucher.Voucher read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key returns the instance built earlier, unless it is still only reserved, in
        // which case reading stops with an exception.
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (GrabVoucher.Voucher)identityMap.get(identity);
            }
        } else {
            int reservation = identityMap.reserve();
            GrabVoucher.Voucher voucher = new GrabVoucher.Voucher();
            // The voucher is reserved before its fields are read and stored under the parcel's key
            // afterwards.
            identityMap.put(reservation, voucher);
            voucher.mPrice = parcel.readFloat();
            voucher.mItemReferenceId = parcel.readString();
            // Only exactly 1 reads back as true, which matches what write emits.
            voucher.mStockEmpty = parcel.readInt() == 1;
            voucher.mId = parcel.readString();
            voucher.mCommission = parcel.readFloat();
            voucher.mNominal = parcel.readString();
            identityMap.put(identity, voucher);
            return voucher;
        }
    }
}
