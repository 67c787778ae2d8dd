/*
 * Wraps a PlaceOrderPulsa so it can travel through an Android Parcel. writeToParcel passes the
 * wrapped object to the static write, which writes an identity int and then five strings.
 * CREATOR.createFromParcel calls the static read, which consumes those values in the same order
 * and wraps the rebuilt object again. Both static methods take an IdentityCollection, so an
 * instance met twice in one pass is written in full only once and is later referred to by its key.
 * Each top-level write or read starts with a fresh collection.
 */
package kudo.mobile.app.product.pulsa.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PlaceOrderPulsa$$Parcelable
        implements Parcelable, ParcelWrapper<PlaceOrderPulsa>
{

    private PlaceOrderPulsa placeOrderPulsa$$0;

    public static final Parcelable.Creator<PlaceOrderPulsa$$Parcelable> CREATOR = new Parcelable.Creator<PlaceOrderPulsa$$Parcelable>()
    {

        public final PlaceOrderPulsa$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new IdentityCollection is created for each parcel, so identity keys only match
            // within this one stream.
            return new PlaceOrderPulsa$$Parcelable(PlaceOrderPulsa$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public final PlaceOrderPulsa$$Parcelable[] newArray(int size)
        {
            return new PlaceOrderPulsa$$Parcelable[size];
        }

    };

    public PlaceOrderPulsa$$Parcelable(PlaceOrderPulsa placeOrderPulsa)
    {
        placeOrderPulsa$$0 = placeOrderPulsa;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(placeOrderPulsa$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PlaceOrderPulsa placeOrderPulsa, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        // getKey returns -1 when this instance has not yet been written in the current pass. Any
        // other value is its existing key, and only that key is written, so the reader returns the
        // instance it has already built.
        int identity = identityCollection.getKey(placeOrderPulsa);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // put registers the instance and returns its new key, which is written before the
            // fields. The five strings follow in a fixed order that read must follow exactly;
            // swapping two lines on only one side would silently swap those fields after a round
            // trip.
            parcel.writeInt(identityCollection.put(placeOrderPulsa));
            parcel.writeString(placeOrderPulsa.mImageOperator);
            parcel.writeString(placeOrderPulsa.mStatus);
            parcel.writeString(placeOrderPulsa.mReference);
            parcel.writeString(placeOrderPulsa.mExpiryDate);
            parcel.writeString(placeOrderPulsa.mCreatedAt);
        }
    }

    public PlaceOrderPulsa getParcel()
    {
        return placeOrderPulsa$$0;
    }

    public static PlaceOrderPulsa read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        // A key that is already in the collection refers to an instance built earlier in this
        // read. If that key is still only reserved, its fields are still being read, so reading
        // stops with ParcelerRuntimeException instead of returning a half-built object.
        if(identityCollection.containsKey(identity))
        {
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (PlaceOrderPulsa)identityCollection.get(identity);
            }
        } else
        {
            // The new instance is stored under a reserved key before its fields are read. Once it
            // is filled, it is stored under the stream's identity, so later references to that
            // identity return this same object.
            int reservation = identityCollection.reserve();
            PlaceOrderPulsa placeOrderPulsa = new PlaceOrderPulsa();
            identityCollection.put(reservation, placeOrderPulsa);
            placeOrderPulsa.mImageOperator = parcel.readString();
            placeOrderPulsa.mStatus = parcel.readString();
            placeOrderPulsa.mReference = parcel.readString();
            placeOrderPulsa.mExpiryDate = parcel.readString();
            placeOrderPulsa.mCreatedAt = parcel.readString();
            identityCollection.put(identity, placeOrderPulsa);
            return placeOrderPulsa;
        }
    }

}
