/*
 * Moves an InsuranceProductTypeDetail into and out of an Android Parcel using Parceler's identity
 * scheme. write emits a key, and for an object not yet seen in the shared IdentityCollection,
 * writes every field in a fixed order; read takes the values in exactly that order and rebuilds
 * the object. Every field is declared on ProductsUtilityTypeDetail and is reached through static
 * get and set accessors of ProductsUtilityTypeDetail$$PackageHelper. The wrapper instance only
 * holds one object for writeToParcel and hands it back through getParcel.
 */
package kudo.mobile.app.entity.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetail$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InsuranceProductTypeDetail$$Parcelable implements Parcelable, ParcelWrapper<InsuranceProductTypeDetail> {
    private InsuranceProductTypeDetail insuranceProductTypeDetail;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<InsuranceProductTypeDetail$$Parcelable> CREATOR = new Creator<InsuranceProductTypeDetail$$Parcelable>() {

        @Override
        public InsuranceProductTypeDetail$$Parcelable createFromParcel(Parcel parcel) {
            return new InsuranceProductTypeDetail$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public InsuranceProductTypeDetail$$Parcelable[] newArray(int size) {
            return new InsuranceProductTypeDetail$$Parcelable[size];
        }

    };

    public InsuranceProductTypeDetail$$Parcelable(InsuranceProductTypeDetail insuranceProductTypeDetail) {
        this.insuranceProductTypeDetail = insuranceProductTypeDetail;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection matches the empty one createFromParcel reads with, so the keys
        // written here line up with the keys read there.
        write(insuranceProductTypeDetail, parcel, flags, new IdentityCollection());
    }

    public static void write(InsuranceProductTypeDetail detail, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A key other than -1 means this object was already written in the same pass, so only that
        // key goes out and the fields are skipped, and a repeated reference is never written
        // twice.
        int identity = identityCollection.getKey(detail);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put registers the object and returns its new key, which read later checks to decide
        // whether it has seen the object.
        parcel.writeInt(identityCollection.put(detail));
        // The field order from here on is the wire format, and read must take the same values in
        // the same order. For example, the int mId comes after the strings for vendor icon and
        // picker title, so inserting or moving any line here needs the matching change in read.
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mVendorIcon(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mPickerTitle(detail));
        parcel.writeInt(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mId(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mAgreementConfirmationText(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mPickerTitleSelected(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mPlaceholderOption1(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mTitleOption1(detail));
        // The flag is written as 1 or 0 and read back as true only for 1.
        parcel.writeInt(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mShowPrice(detail) ? 1 : 0);
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mPlaceholder2(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mOkButtonTitle(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mValidatePrefixPhone(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mTitle3(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mPlaceholder1(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mIcon1(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mAgreementText(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mTitle1(detail));
        parcel.writeInt(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mParentId(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mTitle2(detail));
        parcel.writeString(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mIcon2(detail));
        // A null image array writes -1; otherwise the length comes first and then each string, so
        // ["a","b"] writes 2, "a", "b", and an empty array writes just 0.
        if (ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mDetailImage(detail) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mDetailImage(detail).length);
            for (String detailImage :
                    ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FG$mDetailImage(detail)) {
                parcel.writeString(detailImage);
            }
        }
    }

    @Override
    public InsuranceProductTypeDetail getParcel() {
        return insuranceProductTypeDetail;
    }

    /**
     * Reads a key first; a key already known returns the existing instance, while a new key builds
     * an object from the fields that follow.
     */
    public static InsuranceProductTypeDetail read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key means the object with that key is still being built further up the
            // call stack, so it cannot be returned and reading stops with
            // ParcelerRuntimeException.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (InsuranceProductTypeDetail) identityCollection.get(identity);
        }
        // The object is created empty and stored under a reserved key before its fields are
        // filled, then stored under the parcel's key once it is complete.
        int reservation = identityCollection.reserve();
        InsuranceProductTypeDetail detail = new InsuranceProductTypeDetail();
        identityCollection.put(reservation, detail);
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mVendorIcon(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mPickerTitle(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mId(detail, parcel.readInt());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mAgreementConfirmationText(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mPickerTitleSelected(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mPlaceholderOption1(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mTitleOption1(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mShowPrice(detail, parcel.readInt() == 1);
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mPlaceholder2(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mOkButtonTitle(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mValidatePrefixPhone(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mTitle3(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mPlaceholder1(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mIcon1(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mAgreementText(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mTitle1(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mParentId(detail, parcel.readInt());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mTitle2(detail, parcel.readString());
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mIcon2(detail, parcel.readString());
        // A size of -1 restores null, and any other size allocates an array of exactly that
        // length, so null and empty arrays stay distinct across the round trip.
        int size = parcel.readInt();
        String[] detailImages;
        if (size < 0) {
            detailImages = null;
        } else {
            detailImages = new String[
                    size];
            for (int i = 0; i < size; i++) {
                detailImages[i] = parcel.readString();
            }
        }
        ProductsUtilityTypeDetail$$PackageHelper.accessProductsUtilityTypeDetail$FS$mDetailImage(detail, detailImages);
        identityCollection.put(identity, detail);
        return detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
