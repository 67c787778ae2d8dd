/*
 * Carries a BankLinkChannel through an Android Parcel as an identity key followed by its seven
 * strings. write and read share an IdentityCollection for one pass: an instance already written is
 * sent as its key only, and read returns the earlier object for that key. BankChannel$$Parcelable
 * calls the static write and read with its own map, so a link object shared by several channels in
 * one pass is written once.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

@SuppressWarnings("unchecked")

public class BankLinkChannel$$Parcelable
        implements Parcelable, ParcelWrapper<BankLinkChannel> {


    private BankLinkChannel bankLinkChannel;

    public static final Parcelable.Creator<BankLinkChannel$$Parcelable> CREATOR = new Parcelable.Creator<BankLinkChannel$$Parcelable>() {
        @Override
        public final BankLinkChannel$$Parcelable createFromParcel(Parcel parcel) {
            return new BankLinkChannel$$Parcelable(BankLinkChannel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final BankLinkChannel$$Parcelable[] newArray(int size) {
            return new BankLinkChannel$$Parcelable[size];
        }
    };

    public BankLinkChannel$$Parcelable(BankLinkChannel channel) {
        bankLinkChannel = channel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(bankLinkChannel, parcel, flags, new IdentityCollection());
    }

    public static void write(BankLinkChannel channel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(channel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The strings go out in a fixed order that differs from the field order in
        // BankLinkChannel, and read below takes them in exactly this order, so any new field must
        // be added at the same position on both sides.
        parcel.writeInt(identityMap.put(channel));
        parcel.writeString(channel.mCancelRequestUrl);
        parcel.writeString(channel.mCheckRequestStatus);
        parcel.writeString(channel.mRequestManualTopUpUrl);
        parcel.writeString(channel.mRequestTopUpUrl);
        parcel.writeString(channel.mDetailTopUpUrl);
        parcel.writeString(channel.mRequestVa);
        parcel.writeString(channel.mCheckEligibility);
    }

    @Override
    public BankLinkChannel getParcel() {
        return bankLinkChannel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static BankLinkChannel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BankLinkChannel) identityMap.get(identity);
        }
        // A slot is reserved and filled before the strings are read, which matches the writer,
        // which registered the instance before writing its fields.
        int reservation = identityMap.reserve();
        BankLinkChannel linkChannel = new BankLinkChannel();
        identityMap.put(reservation, linkChannel);
        linkChannel.mCancelRequestUrl = parcel.readString();
        linkChannel.mCheckRequestStatus = parcel.readString();
        linkChannel.mRequestManualTopUpUrl = parcel.readString();
        linkChannel.mRequestTopUpUrl = parcel.readString();
        linkChannel.mDetailTopUpUrl = parcel.readString();
        linkChannel.mRequestVa = parcel.readString();
        linkChannel.mCheckEligibility = parcel.readString();
        identityMap.put(identity, linkChannel);
        return linkChannel;
    }
}
