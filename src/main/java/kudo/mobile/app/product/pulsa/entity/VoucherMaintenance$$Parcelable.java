/*
 * Writes a VoucherMaintenance to a parcel and rebuilds it from one. Each instance is written as an
 * identity key followed by mId and then mStatus. IdentityCollection maps each instance to its key.
 * An instance already written in the same pass is written as its key alone, and the reader returns
 * the object it already built for that key. A new IdentityCollection is made for each
 * writeToParcel and each createFromParcel.
 */
package kudo.mobile.app.product.pulsa.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a VoucherMaintenance through an Android Parcel. write() and read() must keep the same
 * field order because the parcel has no names.
 */
public class VoucherMaintenance$$Parcelable
        implements Parcelable, ParcelWrapper<VoucherMaintenance>
{

    private VoucherMaintenance voucherMaintenance$$0;

    public static final Parcelable.Creator<VoucherMaintenance$$Parcelable> CREATOR = new Parcelable.Creator<VoucherMaintenance$$Parcelable>()
    {

        public final VoucherMaintenance$$Parcelable createFromParcel(Parcel parcel)
        {
            return new VoucherMaintenance$$Parcelable(VoucherMaintenance$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public final VoucherMaintenance$$Parcelable[] newArray(int size)
        {
            return new VoucherMaintenance$$Parcelable[size];
        }

    };

    public VoucherMaintenance$$Parcelable(VoucherMaintenance voucherMaintenance)
    {
        voucherMaintenance$$0 = voucherMaintenance;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(voucherMaintenance$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(VoucherMaintenance voucherMaintenance, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        // getKey returns -1 for an instance not yet written in this pass; any other value marks a
        // back-reference.
        int identity = identityCollection.getKey(voucherMaintenance);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityCollection.put(voucherMaintenance));
            parcel.writeInt(voucherMaintenance.mId);
            // The boolean goes out as an int, true as 1 and false as 0; read() takes only 1 as
            // true.
            parcel.writeInt(voucherMaintenance.mStatus ? 1 : 0);
        }
    }

    public VoucherMaintenance getParcel()
    {
        return voucherMaintenance$$0;
    }

    public static VoucherMaintenance read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity))
        {
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (VoucherMaintenance)identityCollection.get(identity);
            }
        } else
        {
            int reservation = identityCollection.reserve();
            VoucherMaintenance voucherMaintenance = new VoucherMaintenance();
            identityCollection.put(reservation, voucherMaintenance);
            voucherMaintenance.mId = parcel.readInt();
            voucherMaintenance.mStatus = parcel.readInt() == 1;
            // Storing the object under the key read from the parcel lets a later back-reference
            // with that key return this same object.
            identityCollection.put(identity, voucherMaintenance);
            return voucherMaintenance;
        }
    }

}
