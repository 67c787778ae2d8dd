/*
 * Converts a RemittanceTutorialItemEntity to and from an Android Parcel for Parceler, so the
 * entity can travel inside a Bundle. write and read share one IdentityCollection per parcel
 * operation. The first time an instance appears, a new key and its three fields are written. Later
 * appearances write only the key, which read maps back to the same object. The field order in
 * write (subtitle, title, image) must match read exactly, or values land in the wrong fields.
 */
package kudo.mobile.app.remittance.screen.tutorial.tutorialitem;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RemittanceTutorialItemEntity$$Parcelable implements Parcelable, ParcelWrapper<RemittanceTutorialItemEntity> {
    private RemittanceTutorialItemEntity remittanceTutorialItemEntity;

    /**
     * Each unparcel starts a fresh IdentityCollection, so shared instances are only recognised
     * within a single parcel.
     */
    public static final Parcelable.Creator<RemittanceTutorialItemEntity$$Parcelable> CREATOR = new Creator<RemittanceTutorialItemEntity$$Parcelable>() {
        public RemittanceTutorialItemEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new RemittanceTutorialItemEntity$$Parcelable(RemittanceTutorialItemEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public RemittanceTutorialItemEntity$$Parcelable[] newArray(int size) {
            return new RemittanceTutorialItemEntity$$Parcelable[size];
        }
    };

    public RemittanceTutorialItemEntity$$Parcelable(RemittanceTutorialItemEntity entity) {
        this.remittanceTutorialItemEntity = entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.remittanceTutorialItemEntity, parcel, flags, new IdentityCollection());
    }

    public static void write(RemittanceTutorialItemEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 from getKey means this instance has not yet been written in the current
        // pass.
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(entity));
            parcel.writeString(entity.mSubtitle);
            parcel.writeString(entity.mTitle);
            parcel.writeInt(entity.mTutorialImage);
        }
    }

    public RemittanceTutorialItemEntity getParcel() {
        return this.remittanceTutorialItemEntity;
    }

    public static RemittanceTutorialItemEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an instance whose fields are still being read, so meeting
            // it again means a reference cycle this reader cannot resolve.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RemittanceTutorialItemEntity) identityMap.get(identity);
        }

        RemittanceTutorialItemEntity entity = new RemittanceTutorialItemEntity();
        // The new object is registered under a freshly reserved key before its fields are read. It
        // is registered under the key from the parcel afterwards, so later references to that key
        // return this same instance.
        int key = identityMap.reserve();
        identityMap.put(key, entity);
        entity.mSubtitle = parcel.readString();
        entity.mTitle = parcel.readString();
        entity.mTutorialImage = parcel.readInt();
        identityMap.put(identity, entity);
        return entity;
    }
}
