/*
 * Lets a ProductsUtilityTypeDetail travel through an Android Parcel using the Parceler library's
 * wrapper contract. Writing goes through writeToParcel into the static write, and reading goes
 * through CREATOR into the static read. Both use an IdentityCollection that gives each instance an
 * integer id, so an object met again is sent as just that id. The field order in write and read
 * must match exactly, since a Parcel carries values by position and has no names.
 */
package kudo.mobile.app.product.utility.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one detail object; getParcel hands it back after a round trip through CREATOR.
 */
public class ProductsUtilityTypeDetail$$Parcelable implements Parcelable, ParcelWrapper<ProductsUtilityTypeDetail> {
    private ProductsUtilityTypeDetail productsUtilityTypeDetail;

    public ProductsUtilityTypeDetail$$Parcelable(ProductsUtilityTypeDetail productsUtilityTypeDetail) {
        this.productsUtilityTypeDetail = productsUtilityTypeDetail;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write, so ids are numbered only within this one
        // parcel.
        write(productsUtilityTypeDetail, parcel, flags, new IdentityCollection());
    }

    public static void write(ProductsUtilityTypeDetail detail, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written; any other value is the id it was given
        // before.
        int identity = identityMap.getKey(detail);
        if (identity != -1) {
            // already written: only its identity goes into the parcel
            parcel.writeInt(identity);
        } else {
            // put assigns the new id, and it is written before the fields so read can register the
            // object under it.
            parcel.writeInt(identityMap.put(detail));
            // From here the order is fixed: read consumes the same sequence, so adding, removing
            // or moving a field here needs the identical change in read.
            parcel.writeString(detail.mVendorIcon);
            parcel.writeString(detail.mPickerTitle);
            parcel.writeInt(detail.mId);
            parcel.writeString(detail.mAgreementConfirmationText);
            parcel.writeString(detail.mPickerTitleSelected);
            parcel.writeString(detail.mPlaceholderOption1);
            parcel.writeString(detail.mTitleOption1);
            // The boolean travels as an int, 1 for true and 0 for false.
            parcel.writeInt(detail.mShowPrice ? 1 : 0);
            parcel.writeString(detail.mPlaceholder2);
            parcel.writeString(detail.mOkButtonTitle);
            parcel.writeString(detail.mValidatePrefixPhone);
            parcel.writeString(detail.mTitle3);
            parcel.writeString(detail.mPlaceholder1);
            parcel.writeString(detail.mIcon1);
            parcel.writeString(detail.mAgreementText);
            parcel.writeString(detail.mTitle1);
            parcel.writeInt(detail.mParentId);
            parcel.writeString(detail.mTitle2);
            parcel.writeString(detail.mIcon2);
            // The array goes as a length prefix and then its elements; -1 stands for null, so for
            // example {"a","b"} writes 2, "a", "b", while an empty array writes only 0.
            if (detail.mDetailImage == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(detail.mDetailImage.length);
                String[] images = detail.mDetailImage;
                int length = images.length;
                for (int i = 0; i < length; i++) {
                    String string = images[i];
                    parcel.writeString(string);
                }
            }
        }
    }

    @Override
    public ProductsUtilityTypeDetail getParcel() {
        return productsUtilityTypeDetail;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper on the receiving side.
     */
    public static final Parcelable.Creator<ProductsUtilityTypeDetail$$Parcelable> CREATOR = new Parcelable.Creator<ProductsUtilityTypeDetail$$Parcelable>() {
        @Override
        public ProductsUtilityTypeDetail$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read also starts a fresh IdentityCollection, matching the one used by
            // writeToParcel.
            return new ProductsUtilityTypeDetail$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductsUtilityTypeDetail$$Parcelable[] newArray(int size) {
            return new ProductsUtilityTypeDetail$$Parcelable[size];
        }
    };

    public static ProductsUtilityTypeDetail read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is always the identity written by write.
        int identity = parcel.readInt();
        // A known identity means the object was already rebuilt, so the cached instance is
        // returned and no fields are read.
        if (identityMap.containsKey(identity)) {
            // A reserved but unfilled slot means this object is still being built further up the
            // stack, which is the loop case rejected here.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductsUtilityTypeDetail) identityMap.get(identity);
        }
        // The slot is reserved and then filled with the new empty object before any field is read,
        // so back-references during the reads resolve to this instance.
        int reservedIndex = identityMap.reserve();
        ProductsUtilityTypeDetail detail = new ProductsUtilityTypeDetail();
        identityMap.put(reservedIndex, detail);
        detail.mVendorIcon = parcel.readString();
        detail.mPickerTitle = parcel.readString();
        detail.mId = parcel.readInt();
        detail.mAgreementConfirmationText = parcel.readString();
        detail.mPickerTitleSelected = parcel.readString();
        detail.mPlaceholderOption1 = parcel.readString();
        detail.mTitleOption1 = parcel.readString();
        // Only 1 maps to true; 0 or any other int gives false.
        detail.mShowPrice = parcel.readInt() == 1;
        detail.mPlaceholder2 = parcel.readString();
        detail.mOkButtonTitle = parcel.readString();
        detail.mValidatePrefixPhone = parcel.readString();
        detail.mTitle3 = parcel.readString();
        detail.mPlaceholder1 = parcel.readString();
        detail.mIcon1 = parcel.readString();
        detail.mAgreementText = parcel.readString();
        detail.mTitle1 = parcel.readString();
        detail.mParentId = parcel.readInt();
        detail.mTitle2 = parcel.readString();
        detail.mIcon2 = parcel.readString();
        // Reads the length prefix written by write: -1 gives null, 0 gives an empty array, not
        // null, and n reads n strings.
        int length = parcel.readInt();
        // a negative length marks a null array
        if (length < 0) {
            detail.mDetailImage = null;
        } else {
            String[] strings = new String[length];
            for (int i = 0; i < length; i++) {
                strings[i] = parcel.readString();
            }
            detail.mDetailImage = strings;
        }
        // Registers the finished object under the identity that was in the parcel, so later
        // references carrying that id get this same instance.
        identityMap.put(identity, detail);
        return detail;
    }

}
