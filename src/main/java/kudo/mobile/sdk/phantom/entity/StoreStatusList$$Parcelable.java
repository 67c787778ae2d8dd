/*
 * Writes a StoreStatusList into an Android Parcel and rebuilds it field by field, in one fixed
 * order shared by write and read. An IdentityCollection tracks the instances handled in one pass.
 * An instance met again is written as its index alone and read back as the same object. The
 * platform builds wrappers through CREATOR, which starts a fresh collection for each top-level
 * read, and writeToParcel starts a fresh one for each write. getParcel hands back the wrapped
 * object.
 */
package kudo.mobile.sdk.phantom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreStatusList$$Parcelable
        implements Parcelable, ParcelWrapper<StoreStatusList> {
    private StoreStatusList storeStatusList;


	public static final Parcelable.Creator<StoreStatusList$$Parcelable> CREATOR
			= new Parcelable.Creator<StoreStatusList$$Parcelable>() {


                @Override
                public StoreStatusList$$Parcelable createFromParcel(Parcel parcel) {
                    // Each top-level read gets its own identity collection, so indices from one
                    // parcel never resolve against another.
                    return new StoreStatusList$$Parcelable(StoreStatusList$$Parcelable.read(parcel, new IdentityCollection()));
                }

        @Override
		public StoreStatusList$$Parcelable[] newArray(int size) {
			return new StoreStatusList$$Parcelable[size];
		}
	};

    public StoreStatusList$$Parcelable(StoreStatusList storeStatusList) {
        this.storeStatusList = storeStatusList;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(storeStatusList, parcel, flags, new IdentityCollection());
    }

    public static void write(final StoreStatusList storeStatusList, final Parcel parcel, int flags, IdentityCollection
            identityMap) {
        // A value of -1 means this instance has not been written in this pass yet; any other value
        // is its index.
        int i = identityMap.getKey(storeStatusList);
        if (i != -1) {
            parcel.writeInt(i);
        }

        else {
            // put assigns the next index and stores the instance; that index is written first so
            // read can match it.
            parcel.writeInt(identityMap.put(storeStatusList));
            // The fields below must keep exactly the order read uses. A field added to
            // StoreStatusList has to go in at the same position in both methods.
            parcel.writeString(storeStatusList.mColorCode);
            parcel.writeString(storeStatusList.mOwnerImage);
            parcel.writeString(storeStatusList.mStoreStreet);
            parcel.writeInt(storeStatusList.mStatus);
            parcel.writeLong(storeStatusList.mStoreId);
            parcel.writeString(storeStatusList.mFailureReason);
            parcel.writeString(storeStatusList.mStoreImage);
            parcel.writeInt(storeStatusList.mRegistrationStep);
            parcel.writeDouble(storeStatusList.mStoreLatitude);
            parcel.writeDouble(storeStatusList.mPaidCommission1);
            parcel.writeString(storeStatusList.mDescription);
            parcel.writeDouble(storeStatusList.mPaidCommission2);
            parcel.writeString(storeStatusList.mPostCode);
            parcel.writeString(storeStatusList.mOwnerName);
            parcel.writeDouble(storeStatusList.mCommission2);
            parcel.writeString(storeStatusList.mStoreName);
            parcel.writeDouble(storeStatusList.mCommission1);
            parcel.writeDouble(storeStatusList.mStoreLongitude);
            parcel.writeString(storeStatusList.mPhoneNumber);
            parcel.writeLong(storeStatusList.mStoreOwnerId);
            parcel.writeInt(storeStatusList.mStoreType);
        }

    }

    @Override
    public StoreStatusList getParcel() {
        return storeStatusList;
    }

    public static StoreStatusList read(Parcel parcel, IdentityCollection identityMap) {
        int i = parcel.readInt();
        if (identityMap.containsKey(i)) {
            // A reserved but still unfilled index means the object refers back to itself while it
            // is being built.
            if (identityMap.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StoreStatusList) identityMap.get(i);
        } else {
            StoreStatusList storeStatusList;
            // The index is reserved and the new object stored under it before its fields are read,
            // so nested references to it can resolve.
            int i2 = identityMap.reserve();
            storeStatusList = new StoreStatusList();
            identityMap.put(i2, storeStatusList);
            storeStatusList.mColorCode = parcel.readString();
            storeStatusList.mOwnerImage = parcel.readString();
            storeStatusList.mStoreStreet = parcel.readString();
            storeStatusList.mStatus = parcel.readInt();
            storeStatusList.mStoreId = parcel.readLong();
            storeStatusList.mFailureReason = parcel.readString();
            storeStatusList.mStoreImage = parcel.readString();
            storeStatusList.mRegistrationStep = parcel.readInt();
            storeStatusList.mStoreLatitude = parcel.readDouble();
            storeStatusList.mPaidCommission1 = parcel.readDouble();
            storeStatusList.mDescription = parcel.readString();
            storeStatusList.mPaidCommission2 = parcel.readDouble();
            storeStatusList.mPostCode = parcel.readString();
            storeStatusList.mOwnerName = parcel.readString();
            storeStatusList.mCommission2 = parcel.readDouble();
            storeStatusList.mStoreName = parcel.readString();
            storeStatusList.mCommission1 = parcel.readDouble();
            storeStatusList.mStoreLongitude = parcel.readDouble();
            storeStatusList.mPhoneNumber = parcel.readString();
            storeStatusList.mStoreOwnerId = parcel.readLong();
            storeStatusList.mStoreType = parcel.readInt();
            // Also records the object under the index read from the parcel, so later
            // back-references written as that index return this same instance.
            identityMap.put(i, storeStatusList);
            return storeStatusList;
        }
    }
}
