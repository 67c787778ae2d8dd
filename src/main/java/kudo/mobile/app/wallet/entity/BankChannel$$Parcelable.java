/*
 * Lets a BankChannel travel in an Android Parcel by writing its fields in one fixed order and
 * reading them back in that same order. write and read share one IdentityCollection per pass, so
 * each instance is written once and any repeat becomes just its integer key, which read resolves
 * to the same object. Nested options recurse through the same write and read, and the link data
 * goes through BankLinkChannel$$Parcelable with the same map.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

@SuppressWarnings("unchecked")

public class BankChannel$$Parcelable
        implements Parcelable, ParcelWrapper<BankChannel> {

    private BankChannel bankChannel;

    public static final Parcelable.Creator<BankChannel$$Parcelable> CREATOR = new Parcelable.Creator<BankChannel$$Parcelable>() {
        @Override
        public final BankChannel$$Parcelable createFromParcel(Parcel parcel) {
            return new BankChannel$$Parcelable(BankChannel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final BankChannel$$Parcelable[] newArray(int size) {
            return new BankChannel$$Parcelable[size];
        }
    };

    public BankChannel$$Parcelable(BankChannel channel) {
        bankChannel = channel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(bankChannel, parcel, flags, new IdentityCollection());
    }

    public static void write(BankChannel channel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet seen in this pass; any other key is written
        // alone as a back-reference, and read returns the earlier object for it.
        int identity = identityMap.getKey(channel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(channel));
        // From here on, the order must match read exactly; booleans go out as 1 or 0 and are read
        // back as true only for 1.
        parcel.writeInt(channel.mBankMaintenance ? 1 : 0);
        parcel.writeString(channel.mBankDescription);
        parcel.writeInt(channel.mBankId);
        parcel.writeString(channel.mBankUrl);
        parcel.writeInt(channel.mBankGroupId);
        BankLinkChannel$$Parcelable.write(channel.mBankLinkList, parcel, flags, identityMap);
        parcel.writeInt(channel.mSelected ? 1 : 0);
        if (channel.mOptionList == null) {
            // -1 marks a null list so read can tell it apart from an empty list, which writes a
            // size of 0.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(channel.mOptionList.size());
            for (BankChannel option : channel.mOptionList) {
                // Each option recurses with the same map, so an option reached twice is written in
                // full only once.
                write(option, parcel, flags, identityMap);
            }
        }
        parcel.writeString(channel.mBankName);
    }

    @Override
    public BankChannel getParcel() {
        return bankChannel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static BankChannel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BankChannel) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        // The instance is registered before its fields are read, so nested reads in this pass that
        // refer back to it get this same object.
        BankChannel channel = new BankChannel();
        identityMap.put(reservation, channel);
        channel.mBankMaintenance = parcel.readInt() == 1;
        channel.mBankDescription = parcel.readString();
        channel.mBankId = parcel.readInt();
        channel.mBankUrl = parcel.readString();
        channel.mBankGroupId = parcel.readInt();
        channel.mBankLinkList = BankLinkChannel$$Parcelable.read(parcel, identityMap);
        channel.mSelected = parcel.readInt() == 1;
        int size = parcel.readInt();
        // Example: a stored -1 gives a null list and the loop runs zero times; a stored 2 gives a
        // list filled by two recursive reads.
        ArrayList<BankChannel> list = size < 0 ? null : new ArrayList<BankChannel>(size);
        for (int index = 0; index < size; index++) {
            list.add(read(parcel, identityMap));
        }
        channel.mOptionList = list;
        channel.mBankName = parcel.readString();
        // Also stores the object under the key read from the parcel, which later back-references
        // in this pass look up.
        identityMap.put(identity, channel);
        return channel;
    }
}
