/*
 * Writes an OnlineMessageMulitpleItem into an Android Parcel and rebuilds it, using Parceler's
 * identity tracking. writeToParcel and the CREATOR each start a fresh IdentityCollection and hand
 * off to the static write and read methods. Those two must handle the data in the same order: an
 * identity int, then the seller message, then the courier message.
 */
package kudo.mobile.app.entity.onlineshop;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OnlineMessageMulitpleItem$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.onlineshop.OnlineMessageMulitpleItem> {
    private kudo.mobile.app.entity.onlineshop.OnlineMessageMulitpleItem onlineMessageMulitpleItem;

    public OnlineMessageMulitpleItem$$Parcelable(kudo.mobile.app.entity.onlineshop.OnlineMessageMulitpleItem item) {
        onlineMessageMulitpleItem = item;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(onlineMessageMulitpleItem, parcel, flags, new IdentityCollection());
    }

    /**
     * If the item is already in identityMap, only its key is written, so a second reference within
     * one parcel adds no strings. Otherwise the item is registered and both strings follow.
     */
    public static void write(kudo.mobile.app.entity.onlineshop.OnlineMessageMulitpleItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(item);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key returned by put goes ahead of the strings so that read can register the
            // rebuilt instance under the same number.
            parcel.writeInt(identityMap.put(item));
            parcel.writeString(item.mMsgDifSeller);
            parcel.writeString(item.mMsgDifCourier);
        }
    }

    @Override
    public kudo.mobile.app.entity.onlineshop.OnlineMessageMulitpleItem getParcel() {
        return onlineMessageMulitpleItem;
    }

    public static final Parcelable.Creator<OnlineMessageMulitpleItem$$Parcelable> CREATOR = new Parcelable.Creator<OnlineMessageMulitpleItem$$Parcelable>() {
        @Override
        public OnlineMessageMulitpleItem$$Parcelable createFromParcel(Parcel parcel) {
            return new OnlineMessageMulitpleItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public OnlineMessageMulitpleItem$$Parcelable[] newArray(int size) {
            return new OnlineMessageMulitpleItem$$Parcelable[size];
        }
    };

    /**
     * Reads the identity first. A key that is already known returns the stored instance without
     * reading any strings, which mirrors write's short form.
     */
    public static kudo.mobile.app.entity.onlineshop.OnlineMessageMulitpleItem read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an instance whose read has not finished, so Parceler
            // aborts rather than return it.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (kudo.mobile.app.entity.onlineshop.OnlineMessageMulitpleItem) identityMap.get(identity);
        }
        kudo.mobile.app.entity.onlineshop.OnlineMessageMulitpleItem item;
        // The empty item is stored under a reserved slot before its fields are read. At the end it
        // is stored again under the identity taken from the parcel, so later references resolve to
        // it.
        int reservation = identityMap.reserve();
        item = new kudo.mobile.app.entity.onlineshop.OnlineMessageMulitpleItem();
        identityMap.put(reservation, item);
        String sellerMessage;
        // Seller, then courier, matching write's order. Swapping either side would cross the two
        // messages.
        sellerMessage = parcel.readString();
        item.mMsgDifSeller = sellerMessage;
        String courierMessage;
        courierMessage = parcel.readString();
        item.mMsgDifCourier = courierMessage;
        kudo.mobile.app.entity.onlineshop.OnlineMessageMulitpleItem result = item;
        identityMap.put(identity, result);
        return result;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }
}
