/*
 * Writes a CategoryLevel0 and its CategoryLevel1 children into an Android Parcel and reads them
 * back, with Parceler's IdentityCollection making an object met twice be written once and later
 * referenced by its identity number. write and read must handle fields in exactly the same order:
 * own ids, then the child list as a length followed by each child, then the inherited Category
 * fields. The wrapper itself only holds the object for writeToParcel and getParcel.
 */
package kudo.mobile.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CategoryLevel0$$Parcelable
        implements Parcelable, ParcelWrapper<CategoryLevel0> {
    private CategoryLevel0 categoryLevel0;

    /**
     * Android looks up this static CREATOR to rebuild the wrapper; each top-level read starts with
     * a fresh identity map.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<CategoryLevel0$$Parcelable> CREATOR
            = new Parcelable.Creator<CategoryLevel0$$Parcelable>() {
        public CategoryLevel0$$Parcelable createFromParcel(Parcel parcel) {
            return new CategoryLevel0$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public CategoryLevel0$$Parcelable[] newArray(int size) {
            return new CategoryLevel0$$Parcelable[size];
        }
    };

    public CategoryLevel0$$Parcelable(CategoryLevel0 categoryLevel0) {
        this.categoryLevel0 = categoryLevel0;
    }

    public static CategoryLevel0 read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is always the identity; a number already in the map means this object was
        // decoded earlier in the same parcel.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved entry counts as an instance loop and stops decoding with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CategoryLevel0) identityMap.get(identity);
        }
        // The new instance is registered before its fields and children are read, and again under
        // the stream's identity at the end, so later references to that identity resolve to this
        // same object.
        int key = identityMap.reserve();
        CategoryLevel0 categoryLevel01 = new CategoryLevel0();
        identityMap.put(key, categoryLevel01);
        categoryLevel01.mOrderId = parcel.readInt();
        categoryLevel01.mId = parcel.readInt();
        int length = parcel.readInt();
        ArrayList<CategoryLevel1> child;
        // A negative length encodes a null list, so null and empty lists both survive: -1 reads
        // back as null, 0 as an empty list.
        if (length < 0) {
            child = null;
        } else {
            child = new ArrayList<CategoryLevel1>(length);
            for (int i = 0; i < length; i++) {
                child.add(CategoryLevel1$$Parcelable.read(parcel, identityMap));
            }
        }
        categoryLevel01.mChild = child;
        categoryLevel01.mCategoryId = parcel.readInt();
        // Booleans travel as ints, 1 meaning true and any other value false.
        categoryLevel01.mHomeDisplay = parcel.readInt() == 1;
        categoryLevel01.mIcon = parcel.readString();
        categoryLevel01.mOrderNo = parcel.readInt();
        categoryLevel01.mMenuId = parcel.readInt();
        categoryLevel01.mVendorId = parcel.readInt();
        categoryLevel01.mProductType = parcel.readString();
        categoryLevel01.mInMaintenance = parcel.readInt() == 1;
        categoryLevel01.mListIcon = parcel.readString();
        categoryLevel01.mUpdatedAt = (Date) parcel.readSerializable();
        categoryLevel01.mName = parcel.readString();
        identityMap.put(identity, categoryLevel01);
        return categoryLevel01;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(categoryLevel0, parcel, flags, new IdentityCollection());
    }

    public static void write(CategoryLevel0 categoryLevel01, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written; put then assigns its identity, which goes
        // ahead of the fields, while a known object is written as its identity alone.
        int identity = identityMap.getKey(categoryLevel01);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(categoryLevel01));
            parcel.writeInt(categoryLevel01.mOrderId);
            parcel.writeInt(categoryLevel01.mId);
            if (categoryLevel01.mChild == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(categoryLevel01.mChild.size());
                for (CategoryLevel1 categoryLevel11 : categoryLevel01.mChild) {
                    CategoryLevel1$$Parcelable.write(categoryLevel11, parcel, flags, identityMap);
                }
            }
            parcel.writeInt(categoryLevel01.mCategoryId);
            parcel.writeInt(categoryLevel01.mHomeDisplay ? 1 : 0);
            parcel.writeString(categoryLevel01.mIcon);
            parcel.writeInt(categoryLevel01.mOrderNo);
            parcel.writeInt(categoryLevel01.mMenuId);
            parcel.writeInt(categoryLevel01.mVendorId);
            parcel.writeString(categoryLevel01.mProductType);
            parcel.writeInt(categoryLevel01.mInMaintenance ? 1 : 0);
            parcel.writeString(categoryLevel01.mListIcon);
            parcel.writeSerializable(categoryLevel01.mUpdatedAt);
            parcel.writeString(categoryLevel01.mName);
        }
    }

    public CategoryLevel0 getParcel() {
        return categoryLevel0;
    }
}
