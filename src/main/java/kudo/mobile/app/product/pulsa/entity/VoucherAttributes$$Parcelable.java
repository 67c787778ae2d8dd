/*
 * Moves a VoucherAttributes through an Android Parcel as an identity int followed by four ints.
 * writeToParcel and CREATOR each open a fresh IdentityCollection and delegate to the static write
 * and read, which share one layout. Because the collection is passed in, an instance already
 * written in the same pass is sent as its key alone and comes back as the same object.
 */
package kudo.mobile.app.product.pulsa.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VoucherAttributes$$Parcelable
        implements Parcelable, ParcelWrapper<VoucherAttributes>
{

    private VoucherAttributes voucherAttributes$$0;

    public static final Parcelable.Creator<VoucherAttributes$$Parcelable> CREATOR = new Parcelable.Creator<VoucherAttributes$$Parcelable>()
    {

        public final VoucherAttributes$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new IdentityCollection per read keeps keys from one parcel apart from any other.
            return new VoucherAttributes$$Parcelable(VoucherAttributes$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public final VoucherAttributes$$Parcelable[] newArray(int size)
        {
            return new VoucherAttributes$$Parcelable[size];
        }

    };

    public VoucherAttributes$$Parcelable(VoucherAttributes voucherAttributes)
    {
        voucherAttributes$$0 = voucherAttributes;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(voucherAttributes$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(VoucherAttributes voucherAttributes, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        // -1 means this object has not been seen in this pass. Any other value is its key, and
        // writing only that key lets read hand back the instance it built the first time.
        int identity = identityCollection.getKey(voucherAttributes);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // Order is key, area code, min digit, max digit, voucher id. All are ints, so if read
            // changed this order, no error would be raised; the values would just land in the
            // wrong fields.
            parcel.writeInt(identityCollection.put(voucherAttributes));
            parcel.writeInt(voucherAttributes.mAreaCode);
            parcel.writeInt(voucherAttributes.mMinDigit);
            parcel.writeInt(voucherAttributes.mMaxDigit);
            parcel.writeInt(voucherAttributes.mVoucherId);
        }
    }

    public VoucherAttributes getParcel()
    {
        return voucherAttributes$$0;
    }

    public static VoucherAttributes read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        // A key already present is returned as the earlier instance. A key that is only reserved
        // means this object is still being filled, and a reference back to it is refused with
        // ParcelerRuntimeException.
        if(identityCollection.containsKey(identity))
        {
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (VoucherAttributes)identityCollection.get(identity);
            }
        } else
        {
            // The object is held under a reserved key while its ints are read, then stored under
            // the stream's identity so later references resolve to it.
            int reservation = identityCollection.reserve();
            VoucherAttributes voucherAttributes = new VoucherAttributes();
            identityCollection.put(reservation, voucherAttributes);
            voucherAttributes.mAreaCode = parcel.readInt();
            voucherAttributes.mMinDigit = parcel.readInt();
            voucherAttributes.mMaxDigit = parcel.readInt();
            voucherAttributes.mVoucherId = parcel.readInt();
            identityCollection.put(identity, voucherAttributes);
            return voucherAttributes;
        }
    }

}
