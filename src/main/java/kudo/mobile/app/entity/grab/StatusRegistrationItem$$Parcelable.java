/*
 * Moves a StatusRegistrationItem into and out of an Android Parcel. The wrapper holds one item.
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and pass it to
 * the static write and read methods. Those methods share the map with the OptionsBean wrapper, so
 * list entries use the same identity table. write and read must visit the fields in the same
 * order, because a Parcel stores values by position with no names.
 */
package kudo.mobile.app.entity.grab;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StatusRegistrationItem$$Parcelable implements Parcelable, ParcelWrapper<StatusRegistrationItem>
{

    @Override
    public StatusRegistrationItem getParcel(){
        return statusRegistrationItem;
    }

    @Override
    public int describeContents(){
        return 0;
    }


    /**
     * The wrapped item, set only by the constructor and returned as is by getParcel.
     */
    private StatusRegistrationItem statusRegistrationItem;


    public StatusRegistrationItem$$Parcelable(StatusRegistrationItem statusRegistrationItem$$2) {
	    statusRegistrationItem = statusRegistrationItem$$2;
	}


    @Override
    public void writeToParcel(Parcel parcel$$0, int flags$$0)
    {
        // A new IdentityCollection for each top-level write means repeated references are shared
        // only within this one parcel, never across separate writes.
        write(statusRegistrationItem, parcel$$0, flags$$0, new IdentityCollection());
    }


	public static void write(StatusRegistrationItem statusRegistrationItem$$0, Parcel parcel$$1, int parcelableFlags$$1, IdentityCollection identityMap$$1) {
	    // A key other than -1 means this instance was already written earlier in the same parcel.
	    // Only its key is written, so a second occurrence costs one int and reads back as the same
	    // object.
	    int identity$$3 = identityMap$$1.getKey(statusRegistrationItem$$0);
        if (identity$$3 != -1)
        {
            parcel$$1.writeInt(identity$$3);
            return;
        }
        // put gives the instance a new key, which is written ahead of its fields. read uses this
        // leading int to tell a first occurrence from a back-reference.
        parcel$$1.writeInt(identityMap$$1.put(statusRegistrationItem$$0));
        parcel$$1.writeDouble(statusRegistrationItem$$0.mCommision);
        parcel$$1.writeString(statusRegistrationItem$$0.mUrl);
        parcel$$1.writeString(statusRegistrationItem$$0.mGrabServiceName);
        parcel$$1.writeString(statusRegistrationItem$$0.mStatusColor);
        parcel$$1.writeString(statusRegistrationItem$$0.mStatus);
        parcel$$1.writeString(statusRegistrationItem$$0.mFullName);
        parcel$$1.writeString(statusRegistrationItem$$0.mUpdatedAt);
        // A null list is written as count -1 and an empty list as 0 with no entries, so read can
        // restore null and empty as different values. For a two-entry list the parcel holds 2,
        // then each entry's key and fields.
        if(statusRegistrationItem$$0.mOptionsBeanList == null)
        {
            parcel$$1.writeInt(-1);
        }
        else
        {
            parcel$$1.writeInt(statusRegistrationItem$$0.mOptionsBeanList.size());
            for(kudo.mobile.app.entity.grab.StatusRegistrationItem.OptionsBean optionsBean : statusRegistrationItem$$0.mOptionsBeanList)
            {
                // Entries go through the OptionsBean wrapper with the same identity map. One
                // OptionsBean placed twice in the list is written in full once and as its key only
                // the second time.
                StatusRegistrationItem$OptionsBean$$Parcelable.write(optionsBean, parcel$$1, parcelableFlags$$1, identityMap$$1);
            }
        }
        // These two strings come after the list, and read takes them in the same place. Moving
        // either line on one side only would shift every value after it.
        parcel$$1.writeString(statusRegistrationItem$$0.mPhoneNumber);
        parcel$$1.writeString(statusRegistrationItem$$0.mAccessToken);
    }

	public static StatusRegistrationItem read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
	    int identity$$4 = parcel$$2.readInt();
        // A key already in the map refers back to an instance built earlier in this same read.
        if (identityMap$$2.containsKey(identity$$4))
        {
            // A key that is only reserved belongs to an instance still being filled in. Returning
            // it would hand out a half-built object, so the read stops with an exception instead.
            if (identityMap$$2.isReserved(identity$$4))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else
            {
                return (StatusRegistrationItem) identityMap$$2.get(identity$$4);
            }
        }
        kudo.mobile.app.entity.grab.StatusRegistrationItem optionsBean4;
        // The new item goes into the map under a freshly reserved key before any field is read.
        // Creating it relies on the class's no-argument constructor.
        int identity$$5 = identityMap$$2.reserve();
        optionsBean4 = new StatusRegistrationItem();
        identityMap$$2.put(identity$$5, optionsBean4);
        optionsBean4.mCommision = parcel$$2.readDouble();
        optionsBean4.mUrl = parcel$$2.readString();
        optionsBean4.mGrabServiceName = parcel$$2.readString();
        optionsBean4.mStatusColor = parcel$$2.readString();
        optionsBean4.mStatus = parcel$$2.readString();
        optionsBean4.mFullName = parcel$$2.readString();
        optionsBean4.mUpdatedAt = parcel$$2.readString();
        int count2 = parcel$$2.readInt();
        ArrayList<StatusRegistrationItem.OptionsBean> list2;
        // Any negative count, such as the -1 written for a null list, leaves the list null. A
        // count of 0 gives an empty list.
        if (count2 < 0)
        {
            list2 = null;
        }
        else
        {
            list2 = new ArrayList<>(count2);
            for(int i1 = 0; i1 < count2; i1++)
            {
                kudo.mobile.app.entity.grab.StatusRegistrationItem.OptionsBean optionsBean3;
                kudo.mobile.app.entity.grab.StatusRegistrationItem.OptionsBean optionsBean2;
                optionsBean2 = StatusRegistrationItem$OptionsBean$$Parcelable.read(parcel$$2, identityMap$$2);
                optionsBean3 = optionsBean2;
                list2.add(optionsBean3);
            }
        }
        optionsBean4.mOptionsBeanList = list2;
        optionsBean4.mPhoneNumber = parcel$$2.readString();
        optionsBean4.mAccessToken = parcel$$2.readString();
        // Only after every field is read is the item stored under the key that write put in the
        // parcel. From then on, a back-reference carrying that key returns this same instance.
        identityMap$$2.put(identity$$4, optionsBean4);
        StatusRegistrationItem statusRegistrationItem1;
        statusRegistrationItem1 = optionsBean4;
        return statusRegistrationItem1;
    }

    public static final Parcelable.Creator<StatusRegistrationItem$$Parcelable> CREATOR = new Parcelable.Creator<StatusRegistrationItem$$Parcelable>() {


        @Override
        public final StatusRegistrationItem$$Parcelable[] newArray(int size$$1){return new StatusRegistrationItem$$Parcelable[size$$1];}


        @Override
        public final StatusRegistrationItem$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each call starts its own identity map, matching the fresh map writeToParcel uses, so
            // keys from one parcel are never looked up in another.
            return new StatusRegistrationItem$$Parcelable(StatusRegistrationItem$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

    };
}
