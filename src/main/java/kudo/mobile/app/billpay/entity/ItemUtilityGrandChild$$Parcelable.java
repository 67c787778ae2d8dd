/*
 * Writes an ItemUtilityGrandChild to an Android Parcel field by field and reads it back in the
 * same order. One IdentityCollection is shared per pass, so a repeated instance is written as its
 * key alone. Boxed Long and Boolean fields get a presence int before their value, while primitive
 * fields are written bare; mGroupName and mHistory are carried as well. Any change to the field
 * order in write must be made at the same position in read.
 */
package kudo.mobile.app.billpay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ItemUtilityGrandChild$$Parcelable implements Parcelable, ParcelWrapper<ItemUtilityGrandChild> {
    private ItemUtilityGrandChild itemUtilityGrandChild;

    public ItemUtilityGrandChild$$Parcelable(ItemUtilityGrandChild itemUtilityGrandChild) {
        this.itemUtilityGrandChild = itemUtilityGrandChild;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.itemUtilityGrandChild, parcel, flags, new IdentityCollection());
    }

    /**
     * Starts with the identity int. An instance already keyed in the collection gets only that
     * key; a new one gets a fresh key from put, followed by all thirteen fields.
     */
    public static void write(ItemUtilityGrandChild itemUtilityGrandChild, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(itemUtilityGrandChild);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(itemUtilityGrandChild));
        // A null Long is written as -1 alone, and a present one as 1 followed by the long. For
        // example, a price of 25000 becomes 1 then 25000, while a null price becomes just -1 with
        // no long after it.
        if (itemUtilityGrandChild.mPrice == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(itemUtilityGrandChild.mPrice);
        }
        if (itemUtilityGrandChild.mResPrice == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(itemUtilityGrandChild.mResPrice);
        }
        // mId and mVId are primitive ints, so they are written without a presence flag.
        parcel.writeInt(itemUtilityGrandChild.mId);
        if (itemUtilityGrandChild.mItemKomisi == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(itemUtilityGrandChild.mItemKomisi);
        }
        parcel.writeString(itemUtilityGrandChild.mRefId);
        parcel.writeString(itemUtilityGrandChild.mGroupName);
        parcel.writeInt(itemUtilityGrandChild.mVId);
        parcel.writeString(itemUtilityGrandChild.mImage);
        // A nullable Boolean is written as -1 for null. Otherwise it is 1 followed by 1 for true
        // or 0 for false, so true takes two ints, 1 and 1.
        if (itemUtilityGrandChild.mMaintenance == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(itemUtilityGrandChild.mMaintenance ? 1 : 0);
        }
        parcel.writeString(itemUtilityGrandChild.mName);
        if (itemUtilityGrandChild.mPublished == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(itemUtilityGrandChild.mPublished ? 1 : 0);
        }
        parcel.writeString(itemUtilityGrandChild.mDesc);
        // mHistory is a primitive boolean, so it is written as a single int with no null marker.
        parcel.writeInt(itemUtilityGrandChild.mHistory ? 1 : 0);
    }

    @Override
    public ItemUtilityGrandChild getParcel() {
        return this.itemUtilityGrandChild;
    }

    public static ItemUtilityGrandChild read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // If identityCollection.containsKey(identity) is true, no fields follow, matching the early return
        // in write().
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ItemUtilityGrandChild) identityCollection.get(identity);
        }
        // The empty object is registered under a reserved slot before its fields are read. Once
        // filled, it is stored under the parcel's identity, so later key-only entries resolve to
        // this instance.
        int reservation = identityCollection.reserve();
        ItemUtilityGrandChild itemUtilityGrandChild = new ItemUtilityGrandChild();
        identityCollection.put(reservation, itemUtilityGrandChild);
        // Each flag int is read first. A negative flag yields null and consumes no value, which
        // keeps the stream aligned with write, where a null wrote only -1.
        itemUtilityGrandChild.mPrice = parcel.readInt() < 0 ? null : parcel.readLong();
        itemUtilityGrandChild.mResPrice = parcel.readInt() < 0 ? null : parcel.readLong();
        itemUtilityGrandChild.mId = parcel.readInt();
        itemUtilityGrandChild.mItemKomisi = parcel.readInt() < 0 ? null : parcel.readLong();
        itemUtilityGrandChild.mRefId = parcel.readString();
        itemUtilityGrandChild.mGroupName = parcel.readString();
        itemUtilityGrandChild.mVId = parcel.readInt();
        itemUtilityGrandChild.mImage = parcel.readString();
        // Any stored int other than 1 reads back as false.
        itemUtilityGrandChild.mMaintenance = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
        itemUtilityGrandChild.mName = parcel.readString();
        itemUtilityGrandChild.mPublished = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
        itemUtilityGrandChild.mDesc = parcel.readString();
        itemUtilityGrandChild.mHistory = parcel.readInt() == 1;
        identityCollection.put(identity, itemUtilityGrandChild);
        return itemUtilityGrandChild;
    }

    public static final Creator<ItemUtilityGrandChild$$Parcelable> CREATOR = new Creator<ItemUtilityGrandChild$$Parcelable>() {
        @Override
        public final ItemUtilityGrandChild$$Parcelable createFromParcel(Parcel parcel) {
            return new ItemUtilityGrandChild$$Parcelable(ItemUtilityGrandChild$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final ItemUtilityGrandChild$$Parcelable[] newArray(int size) {
            return new ItemUtilityGrandChild$$Parcelable[size];
        }
    };
}
