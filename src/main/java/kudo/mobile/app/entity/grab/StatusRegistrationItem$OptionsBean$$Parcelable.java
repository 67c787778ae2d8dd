/*
 * Writes and reads one StatusRegistrationItem.OptionsBean to and from an Android Parcel. It can do
 * this on its own through writeToParcel and CREATOR, or as a list entry through the static write
 * and read that the parent item's wrapper calls with its own IdentityCollection. Each record is a
 * leading identity key followed by the fields in a fixed order, which read must mirror exactly.
 */
package kudo.mobile.app.entity.grab;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StatusRegistrationItem$OptionsBean$$Parcelable implements Parcelable, ParcelWrapper<StatusRegistrationItem.OptionsBean>
{
    @Override
    public StatusRegistrationItem.OptionsBean getParcel(){
        return optionsBean;
    }

    @Override
    public int describeContents(){
        return 0;
    }

    private StatusRegistrationItem.OptionsBean optionsBean;

    public StatusRegistrationItem$OptionsBean$$Parcelable(kudo.mobile.app.entity.grab.StatusRegistrationItem.OptionsBean optionsBean$$2) {
	    optionsBean = optionsBean$$2;
	}

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags$$0)
    {
        write(optionsBean, parcel$$0, flags$$0, new IdentityCollection());
    }


	public static void write(StatusRegistrationItem.OptionsBean optionsBean$$0, Parcel parcel$$1, int parcelableFlags$$1, IdentityCollection identityMap$$1) {
	    // getKey returns -1 for an instance not yet written in this parcel. Any other value means
	    // only the key is needed here.
	    int identity = identityMap$$1.getKey(optionsBean$$0);
        if (identity != -1)
        {
            parcel$$1.writeInt(identity);
            return;
        }
        parcel$$1.writeInt(identityMap$$1.put(optionsBean$$0));
        // mCommision is written first even though the class declares mLink first. The parcel order
        // is set by this method and read, not by the order of field declarations.
        parcel$$1.writeDouble(optionsBean$$0.mCommision);
        parcel$$1.writeString(optionsBean$$0.mContent);
        parcel$$1.writeString(optionsBean$$0.mLink);
        // Booleans go out as ints, 1 for true and 0 for false. read compares with 1, so any other
        // int, such as 2, comes back false.
        parcel$$1.writeInt(optionsBean$$0.mLineBottom ? 1 : 0);
        parcel$$1.writeInt(optionsBean$$0.mLineTop ? 1 : 0);
        parcel$$1.writeInt(optionsBean$$0.mError ? 1 : 0);
        parcel$$1.writeString(optionsBean$$0.mNote);
        parcel$$1.writeInt(optionsBean$$0.mSkck ? 1 : 0);
        parcel$$1.writeString(optionsBean$$0.mName);
        // mChecked is the last value of each record. In a list, the next entry's key follows it
        // directly.
        parcel$$1.writeInt(optionsBean$$0.mChecked ? 1 : 0);
    }

	public static StatusRegistrationItem.OptionsBean read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
	    final int identity$$0 = parcel$$2.readInt();
        // A known key means this entry was already built in the current read, as with a repeated
        // list entry.
        if (identityMap$$2.containsKey(identity$$0))
        {
            // A key that is only reserved points at an entry still being filled in, so the read
            // throws rather than return it.
            if (identityMap$$2.isReserved(identity$$0))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else
            {
                return (StatusRegistrationItem.OptionsBean) identityMap$$2.get(identity$$0);
            }
        }
        // The entry is registered under a new reserved key before its fields are read. It is
        // created with the public no-argument constructor.
        final int identity$$1 = identityMap$$2.reserve();
        StatusRegistrationItem.OptionsBean optionsBean1 = new StatusRegistrationItem.OptionsBean();
        final kudo.mobile.app.entity.grab.StatusRegistrationItem.OptionsBean optionsBean2 = optionsBean1;
        identityMap$$2.put(identity$$1, optionsBean2);
        optionsBean2.mCommision = parcel$$2.readDouble();
        optionsBean2.mContent = parcel$$2.readString();
        optionsBean2.mLink = parcel$$2.readString();
        optionsBean2.mLineBottom = parcel$$2.readInt() == 1;
        optionsBean2.mLineTop = parcel$$2.readInt() == 1;
        optionsBean2.mError = parcel$$2.readInt() == 1;
        optionsBean2.mNote = parcel$$2.readString();
        optionsBean2.mSkck = parcel$$2.readInt() == 1;
        optionsBean2.mName = parcel$$2.readString();
        optionsBean2.mChecked = parcel$$2.readInt() == 1;
        // Once complete, the entry is stored under the key taken from the parcel. A later
        // back-reference with that key in the same read then returns this instance.
        identityMap$$2.put(identity$$0, optionsBean2);
        optionsBean1 = optionsBean2;
        return optionsBean1;
    }

    public static final Parcelable.Creator<StatusRegistrationItem$OptionsBean$$Parcelable> CREATOR = new Parcelable.Creator<StatusRegistrationItem$OptionsBean$$Parcelable>() {

        @Override
        public final StatusRegistrationItem$OptionsBean$$Parcelable[] newArray(int size$$1){
            return new StatusRegistrationItem$OptionsBean$$Parcelable[size$$1];
        }

        @Override
        public final StatusRegistrationItem$OptionsBean$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A fresh identity map per standalone read, matching the fresh one used by
            // writeToParcel.
            return new StatusRegistrationItem$OptionsBean$$Parcelable(StatusRegistrationItem$OptionsBean$$Parcelable.read(parcel$$3,
                    new IdentityCollection()));
        }
    };
}
