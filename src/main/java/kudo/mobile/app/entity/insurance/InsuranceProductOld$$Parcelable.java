/*
 * Carries an InsuranceProductOld through an Android Parcel by writing its fields in a fixed order
 * and reading them back in that same order. write and read share one IdentityCollection across the
 * whole object graph. An object seen for the first time writes a new key and then its fields; any
 * later sighting writes only the key. Nested items go to InsuranceProductItemOld$$Parcelable with
 * the same collection.
 */
package kudo.mobile.app.entity.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InsuranceProductOld$$Parcelable implements Parcelable, ParcelWrapper<InsuranceProductOld> {
    private InsuranceProductOld insuranceProductOld;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<InsuranceProductOld$$Parcelable> CREATOR = new Creator<InsuranceProductOld$$Parcelable>() {

        @Override
        public InsuranceProductOld$$Parcelable createFromParcel(Parcel parcel) {
            return new InsuranceProductOld$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public InsuranceProductOld$$Parcelable[] newArray(int size) {
            return new InsuranceProductOld$$Parcelable[size];
        }

    };

    public InsuranceProductOld$$Parcelable(InsuranceProductOld insuranceProductOld) {
        this.insuranceProductOld = insuranceProductOld;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(insuranceProductOld, parcel, flags, new IdentityCollection());
    }

    public static void write(InsuranceProductOld insuranceProductOld, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an object not yet written with this collection; any other value
        // means the object was already written, so only its key is emitted.
        int identity = identityCollection.getKey(insuranceProductOld);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(insuranceProductOld));
            parcel.writeParcelable(insuranceProductOld.mTypeDetail, flags);
            parcel.writeString(insuranceProductOld.mUrlInq);
            // A null list is marked with -1 so read can tell it from an empty list, which writes 0
            // and reads back as an empty ArrayList.
            if (insuranceProductOld.mItems == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(insuranceProductOld.mItems.size());
                for (InsuranceProductItemOld itemOld :
                        insuranceProductOld.mItems) {
                    InsuranceProductItemOld$$Parcelable.write(itemOld, parcel, flags, identityCollection);
                }
            }
            parcel.writeDouble(insuranceProductOld.mCommissionDetails);
            parcel.writeInt(insuranceProductOld.mId);
            parcel.writeString(insuranceProductOld.mImage);
            parcel.writeInt(insuranceProductOld.mIdParent);
            parcel.writeString(insuranceProductOld.mName);
            parcel.writeString(insuranceProductOld.mDesc);
            parcel.writeInt(insuranceProductOld.mType);
            // Booleans travel as ints, 1 for true and 0 for false, and read treats only 1 as true.
            parcel.writeInt(insuranceProductOld.mVisible ? 1 : 0);
        }
    }

    @Override
    public InsuranceProductOld getParcel() {
        return insuranceProductOld;
    }

    public static InsuranceProductOld read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key already in the collection points back to an object read earlier; if its slot is
        // still only reserved, that object is unfinished, so reading stops with
        // ParcelerRuntimeException.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (InsuranceProductOld) identityCollection.get(identity);
        }
        // The instance is created and stored under a reserved key before any field is read, and
        // stored again under the key read from the parcel once all fields are set.
        int reservation = identityCollection.reserve();
        InsuranceProductOld insuranceProductOld = new InsuranceProductOld();
        identityCollection.put(reservation, insuranceProductOld);
        insuranceProductOld.mTypeDetail = parcel.readParcelable(InsuranceProductOld$$Parcelable.class.getClassLoader());
        insuranceProductOld.mUrlInq = parcel.readString();
        // A size of -1 rebuilds a null list; any other size, for example 2, reads exactly that
        // many items, passing along the same identity collection.
        int size = parcel.readInt();
        ArrayList<InsuranceProductItemOld> list;
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<>(size);
            for (int i = 0; i < size; i++)
                list.add(InsuranceProductItemOld$$Parcelable.read(parcel, identityCollection));
        }
        insuranceProductOld.mItems = list;
        insuranceProductOld.mCommissionDetails = parcel.readDouble();
        insuranceProductOld.mId = parcel.readInt();
        insuranceProductOld.mImage = parcel.readString();
        insuranceProductOld.mIdParent = parcel.readInt();
        insuranceProductOld.mName = parcel.readString();
        insuranceProductOld.mDesc = parcel.readString();
        insuranceProductOld.mType = parcel.readInt();
        insuranceProductOld.mVisible = parcel.readInt() == 1;
        identityCollection.put(identity, insuranceProductOld);
        return insuranceProductOld;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
