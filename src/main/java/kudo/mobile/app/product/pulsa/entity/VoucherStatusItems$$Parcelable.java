/*
 * Moves a VoucherStatusItems through an Android Parcel as an identity int followed by color, id
 * and label. writeToParcel and CREATOR each open a fresh IdentityCollection and delegate to the
 * static write and read. VoucherList$$Parcelable calls those static methods with its own
 * collection, so a status item met twice in that pass is written in full only the first time.
 */
package kudo.mobile.app.product.pulsa.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VoucherStatusItems$$Parcelable
        implements Parcelable, ParcelWrapper<VoucherStatusItems>
{

    private VoucherStatusItems voucherStatusItems$$0;

    public static final Parcelable.Creator<VoucherStatusItems$$Parcelable> CREATOR = new Parcelable.Creator<VoucherStatusItems$$Parcelable>()
    {

        public final VoucherStatusItems$$Parcelable createFromParcel(Parcel parcel)
        {
            return new VoucherStatusItems$$Parcelable(VoucherStatusItems$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public final VoucherStatusItems$$Parcelable[] newArray(int size)
        {
            return new VoucherStatusItems$$Parcelable[size];
        }

    };

    public VoucherStatusItems$$Parcelable(VoucherStatusItems voucherStatusItems)
    {
        voucherStatusItems$$0 = voucherStatusItems;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(voucherStatusItems$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(VoucherStatusItems voucherStatusItems, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        // -1 means this item has not been written in this pass. Any other key is written alone,
        // and read resolves it to the instance it already built.
        int identity = identityCollection.getKey(voucherStatusItems);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // Key first, then color, id and label; read consumes them in this same order. Because
            // an int sits between the two strings, a reorder would misread the bytes rather than
            // just swap the text.
            parcel.writeInt(identityCollection.put(voucherStatusItems));
            parcel.writeString(voucherStatusItems.mColor);
            parcel.writeInt(voucherStatusItems.mId);
            parcel.writeString(voucherStatusItems.mLabel);
        }
    }

    public VoucherStatusItems getParcel()
    {
        return voucherStatusItems$$0;
    }

    public static VoucherStatusItems read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        // A known key returns the earlier instance, unless it is only reserved. A reserved key
        // means this object is still being read, so a reference back to it cannot be served.
        if(identityCollection.containsKey(identity))
        {
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (VoucherStatusItems)identityCollection.get(identity);
            }
        } else
        {
            // Reserving a key before reading the fields, then storing under the stream's identity,
            // lets later references in the same stream resolve to this one object.
            int reservation = identityCollection.reserve();
            VoucherStatusItems voucherStatusItems = new VoucherStatusItems();
            identityCollection.put(reservation, voucherStatusItems);
            voucherStatusItems.mColor = parcel.readString();
            voucherStatusItems.mId = parcel.readInt();
            voucherStatusItems.mLabel = parcel.readString();
            identityCollection.put(identity, voucherStatusItems);
            return voucherStatusItems;
        }
    }

}
