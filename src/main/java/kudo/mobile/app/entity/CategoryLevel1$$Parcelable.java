/*
 * Writes a CategoryLevel1 into an Android Parcel and reads it back, using an IdentityCollection so
 * an instance met twice in one parcel is written once and afterwards only as its identity number.
 * read and write list the fields in one fixed order, own fields then inherited Category fields,
 * and a change to one must be mirrored in the other. CategoryLevel0$$Parcelable calls read and
 * write directly for each child, so children share the parent's identity map.
 */
package kudo.mobile.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CategoryLevel1$$Parcelable
        implements Parcelable, ParcelWrapper<CategoryLevel1> {
    private CategoryLevel1 categoryLevel1;

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<CategoryLevel1$$Parcelable> CREATOR
            = new Parcelable.Creator<CategoryLevel1$$Parcelable>() {
        public CategoryLevel1$$Parcelable createFromParcel(Parcel parcel) {
            return new CategoryLevel1$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public CategoryLevel1$$Parcelable[] newArray(int size) {
            return new CategoryLevel1$$Parcelable[size];
        }
    };

    public CategoryLevel1$$Parcelable(CategoryLevel1 categoryLevel1) {
        this.categoryLevel1 = categoryLevel1;
    }

    public static CategoryLevel1 read(Parcel parcel, IdentityCollection identityMap) {
        // An identity already in the map returns the object decoded earlier, unless the entry is
        // only reserved, which aborts with an exception.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CategoryLevel1) identityMap.get(identity);
        }
        // Registers the empty instance under a reserved key before reading fields, then under the
        // stream identity once complete.
        int key = identityMap.reserve();
        CategoryLevel1 categoryLevel11 = new CategoryLevel1();
        identityMap.put(key, categoryLevel11);
        categoryLevel11.mWholesale = parcel.readInt();
        categoryLevel11.mOrderId = parcel.readInt();
        categoryLevel11.mId = parcel.readInt();
        categoryLevel11.mOriginCategoryId = parcel.readInt();
        categoryLevel11.mParentId = parcel.readInt();
        // Stored as an int, 1 for true; any other value reads back as false.
        categoryLevel11.mHomeDisplay = parcel.readInt() == 1;
        categoryLevel11.mIcon = parcel.readString();
        categoryLevel11.mOrderNo = parcel.readInt();
        categoryLevel11.mMenuId = parcel.readInt();
        categoryLevel11.mVendorId = parcel.readInt();
        categoryLevel11.mProductType = parcel.readString();
        categoryLevel11.mInMaintenance = parcel.readInt() == 1;
        categoryLevel11.mListIcon = parcel.readString();
        categoryLevel11.mUpdatedAt = (Date) parcel.readSerializable();
        categoryLevel11.mName = parcel.readString();
        identityMap.put(identity, categoryLevel11);
        return categoryLevel11;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(categoryLevel1, parcel, flags, new IdentityCollection());
    }

    public static void write(CategoryLevel1 categoryLevel11, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the object is new: put assigns an identity written ahead of the fields;
        // otherwise only the known identity is written, so a child appearing twice costs one int
        // the second time.
        int identity = identityMap.getKey(categoryLevel11);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(categoryLevel11));
            parcel.writeInt(categoryLevel11.mWholesale);
            parcel.writeInt(categoryLevel11.mOrderId);
            parcel.writeInt(categoryLevel11.mId);
            parcel.writeInt(categoryLevel11.mOriginCategoryId);
            parcel.writeInt(categoryLevel11.mParentId);
            parcel.writeInt(categoryLevel11.mHomeDisplay ? 1 : 0);
            parcel.writeString(categoryLevel11.mIcon);
            parcel.writeInt(categoryLevel11.mOrderNo);
            parcel.writeInt(categoryLevel11.mMenuId);
            parcel.writeInt(categoryLevel11.mVendorId);
            parcel.writeString(categoryLevel11.mProductType);
            parcel.writeInt(categoryLevel11.mInMaintenance ? 1 : 0);
            parcel.writeString(categoryLevel11.mListIcon);
            parcel.writeSerializable(categoryLevel11.mUpdatedAt);
            parcel.writeString(categoryLevel11.mName);
        }
    }

    public CategoryLevel1 getParcel() {
        return categoryLevel1;
    }
}
