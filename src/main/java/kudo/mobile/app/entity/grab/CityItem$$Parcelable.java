/*
 * Wraps a CityItem so Android can pass it through a Parcel, writing and reading its five fields in
 * one fixed order. The static write and read methods share an IdentityCollection. Write stores the
 * instance's key first, and if that object was already written it emits only the key. Read uses
 * that key to return the instance it has already rebuilt. The CREATOR and writeToParcel each start
 * with a new collection, so instances are shared only within one top-level parcel operation.
 */
package kudo.mobile.app.entity.grab;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CityItem$$Parcelable
    implements Parcelable, ParcelWrapper<CityItem>
{

    /**
     * Android looks up this field by name when it unparcels the wrapper; each call rebuilds the
     * item using a new identity table.
     */
    public static final android.os.Parcelable.Creator<CityItem$$Parcelable> CREATOR = new android.os.Parcelable.Creator<CityItem$$Parcelable>() {

        @Override
        public final CityItem$$Parcelable createFromParcel(Parcel parcel)
        {
            return new CityItem$$Parcelable(CityItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final CityItem$$Parcelable[] newArray(int i)
        {
            return new CityItem$$Parcelable[i];
        }

    };
    private CityItem cityItem$$0;

    public CityItem$$Parcelable(CityItem cityitem)
    {
        cityItem$$0 = cityitem;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public CityItem getParcel()
    {
        return cityItem$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(cityItem$$0, parcel, i, new IdentityCollection());
    }

    public static void write(CityItem cityitem, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // The flags argument i is reused to hold the identity key; getKey gives -1 for an object
        // not yet recorded, and any other value means only that key is written as a
        // back-reference.
        i = identitycollection.getKey(cityitem);
        if (i != -1)
        {
            parcel.writeInt(i);
            return;
        } else
        {
            // On first sight the object is registered and its key written, then the strings in the
            // order group, id, name, which read must mirror exactly.
            i = identitycollection.put(cityitem);
            parcel.writeInt(i);
            parcel.writeString(cityitem.mCityGroup);
            parcel.writeString(cityitem.mId);
            parcel.writeString(cityitem.mName);
            int j;
            // Booleans go out as ints, 1 for true and 0 for false, with car before bike.
            if (cityitem.mGrabCar)
            {
                j = 1;
            } else
            {
                j = 0;
            }
            parcel.writeInt(j);
            if (cityitem.mGrabBike)
            {
                i = 1;
            } else
            {
                i = 0;
            }
            parcel.writeInt(i);
            return;
        }
    }

    public static CityItem read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        // A known key is either a finished instance, which is returned as is, or a slot that is
        // only reserved, which means a loop that cannot be resolved.
        if (identitycollection.containsKey(i))
        {
            if (identitycollection.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (CityItem)identitycollection.get(i);
            }
        }
        // The empty instance is registered under a reserved slot before its fields are read.
        int j = identitycollection.reserve();
        CityItem cityitem = new CityItem();
        identitycollection.put(j, cityitem);
        cityitem.mCityGroup = parcel.readString();
        cityitem.mId = parcel.readString();
        cityitem.mName = parcel.readString();
        boolean flag;
        // Only exactly 1 decodes as true; any other int, such as 2, gives false.
        if (parcel.readInt() == 1)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        cityitem.mGrabCar = flag;
        if (parcel.readInt() == 1)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        cityitem.mGrabBike = flag;
        // The finished item is also stored under the key read from the parcel, so later
        // back-references with that key return it.
        identitycollection.put(i, cityitem);
        return cityitem;
    }
}
