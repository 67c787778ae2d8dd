/*
 * Parcelable wrapper that writes a ProductsUtility into an Android Parcel and rebuilds it from
 * one. It uses Parceler's IdentityCollection so that an object seen twice in one pass is written
 * once, and each later occurrence writes only its key. write and read must visit the same
 * sequence: identity key; the product list as a size (-1 for null) followed by each child through
 * ProductsUtilityChild$$Parcelable; then mId, mImage and mName. Changing one side without the
 * other corrupts everything read after that point.
 */
package kudo.mobile.app.product.utility.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class ProductsUtility$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.product.utility.entity.ProductsUtility> {

    private kudo.mobile.app.product.utility.entity.ProductsUtility productsUtility;

    public ProductsUtility$$Parcelable(kudo.mobile.app.product.utility.entity.ProductsUtility wrapped) {
        productsUtility = wrapped;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Uses a fresh IdentityCollection per top-level write, matching the fresh one that createFromParcel uses
        // for reads.
        write(productsUtility, parcel, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.product.utility.entity.ProductsUtility utility, Parcel parcel, int flags, IdentityCollection identities) {
        // getKey gives -1 for an object not yet written in this pass; a known object is written as
        // its key only, so shared or cyclic references are not written again.
        int identity = identities.getKey(utility);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identities.put(utility);
            parcel.writeInt(identity);
            if (utility.mProducts == null) {
                // -1 stands for a null list, kept apart from size 0, which reads back as an empty
                // ArrayList.
                parcel.writeInt(-1);
            } else {
                // For example, a list of two children writes 2, then the first child's full
                // record, then the second's.
                parcel.writeInt(utility.mProducts.size());
                for (kudo.mobile.app.product.utility.entity.ProductsUtilityChild child : utility.mProducts) {
                    ProductsUtilityChild$$Parcelable.write(child, parcel, flags, identities);
                }
            }
            parcel.writeInt(utility.mId);
            parcel.writeString(utility.mImage);
            parcel.writeString(utility.mName);
        }
    }

    @Override
    public kudo.mobile.app.product.utility.entity.ProductsUtility getParcel() {
        return productsUtility;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<ProductsUtility$$Parcelable> CREATOR = new Parcelable.Creator<ProductsUtility$$Parcelable>() {

        @Override
        public ProductsUtility$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductsUtility$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductsUtility$$Parcelable[] newArray(int size) {
            return new ProductsUtility$$Parcelable[size];
        }

    };

    public static kudo.mobile.app.product.utility.entity.ProductsUtility read(Parcel parcel, IdentityCollection identities) {
        ProductsUtility utility;
        int identity = parcel.readInt();
        // A key already seen in this read refers back to an object rebuilt earlier, so that same
        // instance is returned.
        if (identities.containsKey(identity)) {
            // A key still marked reserved belongs to an object whose construction has not
            // finished; reaching it throws ParcelerRuntimeException.
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (kudo.mobile.app.product.utility.entity.ProductsUtility) identities.get(identity);
            }
        } else {
            // Registers the new empty instance under a reserved key before reading the children,
            // so a child that points back to this utility resolves to this instance. The final put
            // also files it under the key read from the parcel.
            int reservedId = identities.reserve();
            utility = new kudo.mobile.app.product.utility.entity.ProductsUtility();
            identities.put(reservedId, utility);
            java.util.List<kudo.mobile.app.product.utility.entity.ProductsUtilityChild> childList = null;
            int size = parcel.readInt();
            if (size < 0) {
                childList = null;
            } else {
                childList = new java.util.ArrayList<kudo.mobile.app.product.utility.entity.ProductsUtilityChild>(size);
                for (int i = 0; i < size; i++) {
                    kudo.mobile.app.product.utility.entity.ProductsUtilityChild child = ProductsUtilityChild$$Parcelable.read(parcel, identities);
                    childList.add(child);
                }
            }
            utility.mProducts = childList;
            utility.mId = parcel.readInt();
            utility.mImage = parcel.readString();
            utility.mName = parcel.readString();
            identities.put(identity, utility);
        }
        return utility;
    }

}
