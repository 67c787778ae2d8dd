/*
 * Moves a VoucherList through an Android Parcel, including its nested VoucherMaintenance and
 * VoucherStatusItems. The static write records the list in an IdentityCollection, writes its key
 * and scalar fields, and hands each nested object to that type's own static write with the same
 * collection. The static read mirrors this step for step, so the two methods must list fields in
 * the same order. Sharing one collection across the nested calls means an object reached more than
 * once in one pass is written in full only the first time and comes back as one shared instance.
 */
package kudo.mobile.app.product.pulsa.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VoucherList$$Parcelable
        implements Parcelable, ParcelWrapper<VoucherList>
{

    private VoucherList voucherList$$0;

    public static final Parcelable.Creator<VoucherList$$Parcelable> CREATOR = new Parcelable.Creator<VoucherList$$Parcelable>()
    {

        public final VoucherList$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each incoming parcel gets a fresh IdentityCollection, so keys are only meaningful
            // within this stream.
            return new VoucherList$$Parcelable(VoucherList$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public final VoucherList$$Parcelable[] newArray(int size)
        {
            return new VoucherList$$Parcelable[size];
        }

    };

    public VoucherList$$Parcelable(VoucherList voucherList)
    {
        voucherList$$0 = voucherList;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // The collection created here is the one passed down to the nested writes below.
        write(voucherList$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(VoucherList voucherList, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        // -1 means the list has not been written in this pass. Any other value is written alone as
        // a back-reference.
        int identity = identityCollection.getKey(voucherList);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // The layout is key, price, res price, id, type and ref id, then the nested
            // maintenance object, then can-delete and commission, then the nested status item,
            // then six strings. Floats, ints, doubles and strings take different widths, so a
            // mismatch with read shifts every later value, not just one field.
            parcel.writeInt(identityCollection.put(voucherList));
            parcel.writeFloat(voucherList.mPrice);
            parcel.writeFloat(voucherList.mResPrice);
            parcel.writeInt(voucherList.mId);
            parcel.writeString(voucherList.mType);
            parcel.writeString(voucherList.mRefId);
            // The nested write receives the same collection, so its key is drawn from the same
            // sequence as this list's key.
            VoucherMaintenance$$Parcelable.write(voucherList.mMaintenanceItems, parcel, flags, identityCollection);
            parcel.writeString(voucherList.mCanDelete);
            parcel.writeDouble(voucherList.mCommissionDetails);
            // For example, if this VoucherStatusItems was already written earlier in the same
            // pass, only its key goes here.
            VoucherStatusItems$$Parcelable.write(voucherList.mStatusItems, parcel, flags, identityCollection);
            parcel.writeString(voucherList.mCatId);
            parcel.writeString(voucherList.mAttributes);
            parcel.writeString(voucherList.mItemGroup);
            parcel.writeString(voucherList.mName);
            parcel.writeString(voucherList.mPublished);
            parcel.writeString(voucherList.mDesc);
            parcel.writeString(voucherList.mCanUpdate);
        }
    }

    public VoucherList getParcel()
    {
        return voucherList$$0;
    }

    public static VoucherList read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        // A known key returns the instance built earlier in this read. A key still only reserved
        // means a reference back into an object that is being filled, which is refused with
        // ParcelerRuntimeException.
        if(identityCollection.containsKey(identity))
        {
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (VoucherList)identityCollection.get(identity);
            }
        } else
        {
            // Reserving a slot before reading any field, and storing under the stream's identity
            // at the end, lets references inside the nested reads and later in the stream resolve
            // to this object.
            int reservation = identityCollection.reserve();
            VoucherList voucherList = new VoucherList();
            identityCollection.put(reservation, voucherList);
            voucherList.mPrice = parcel.readFloat();
            voucherList.mResPrice = parcel.readFloat();
            voucherList.mId = parcel.readInt();
            voucherList.mType = parcel.readString();
            voucherList.mRefId = parcel.readString();
            // The nested read must sit between mRefId and mCanDelete, exactly where write placed
            // it, or every later value is read from the wrong bytes.
            voucherList.mMaintenanceItems = VoucherMaintenance$$Parcelable.read(parcel, identityCollection);
            voucherList.mCanDelete = parcel.readString();
            voucherList.mCommissionDetails = parcel.readDouble();
            voucherList.mStatusItems = VoucherStatusItems$$Parcelable.read(parcel, identityCollection);
            voucherList.mCatId = parcel.readString();
            voucherList.mAttributes = parcel.readString();
            voucherList.mItemGroup = parcel.readString();
            voucherList.mName = parcel.readString();
            voucherList.mPublished = parcel.readString();
            voucherList.mDesc = parcel.readString();
            voucherList.mCanUpdate = parcel.readString();
            identityCollection.put(identity, voucherList);
            return voucherList;
        }
    }

}
