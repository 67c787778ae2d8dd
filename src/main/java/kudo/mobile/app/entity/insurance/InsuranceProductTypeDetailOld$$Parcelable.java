/*
 * Carries an InsuranceProductTypeDetailOld through an Android Parcel using the Parceler library,
 * reading and writing the fields it inherits through the
 * ProductsUtilityTypeDetailOld$$PackageHelper accessors. writeToParcel and CREATOR each make a
 * fresh IdentityCollection and pass it to the static write and read, which other code can also
 * call with a shared collection. The first time an object is seen, write puts down a new identity
 * key followed by every field. A repeat sighting writes only the key. read must therefore consume
 * values in exactly the order write produces them, or every later field is misread.
 */
package kudo.mobile.app.entity.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one instance: the constructor stores it, getParcel hands it back, and writeToParcel
 * serializes it.
 */
public class InsuranceProductTypeDetailOld$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.insurance.InsuranceProductTypeDetailOld> {

  private kudo.mobile.app.entity.insurance.InsuranceProductTypeDetailOld insuranceProductTypeDetailOld$$0;

  public InsuranceProductTypeDetailOld$$Parcelable(
      kudo.mobile.app.entity.insurance.InsuranceProductTypeDetailOld insuranceProductTypeDetailOld$$2) {
    insuranceProductTypeDetailOld$$0 = insuranceProductTypeDetailOld$$2;
  }

  /**
   * A new IdentityCollection per call means repeated references are only shared within this single
   * write, not across separate parcels.
   */
  @Override public void writeToParcel(Parcel parcel$$2, int flags) {
    write(insuranceProductTypeDetailOld$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * The sequence of writeInt and writeString calls below is the wire format, and read mirrors it
   * one for one, so adding, removing or reordering a field here needs the same change in read.
   */
  public static void write(
      kudo.mobile.app.entity.insurance.InsuranceProductTypeDetailOld insuranceProductTypeDetailOld$$2,
      android.os.Parcel parcel$$2, int flags, IdentityCollection identity$$1) {
    int identity$$2 = identity$$1.getKey(insuranceProductTypeDetailOld$$2);
    // The object was already written earlier with this collection, so only its key goes out and
    // the reader resolves it to the instance it built before.
    if (identity$$2 != -1) {
      parcel$$2.writeInt(identity$$2);
    } else {
      // First sighting: the object is registered to get a key, the key is written, and then the
      // fields follow.
      identity$$2 = identity$$1.put(insuranceProductTypeDetailOld$$2);
      parcel$$2.writeInt(identity$$2);

      parcel$$2.writeString(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mVendorIcon(insuranceProductTypeDetailOld$$2));
      parcel$$2.writeInt(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mId(insuranceProductTypeDetailOld$$2));
      parcel$$2.writeString(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mAgreementConfirmationText(insuranceProductTypeDetailOld$$2));
      // The boolean is stored as 1 or 0, and read treats only 1 as true.
      parcel$$2.writeInt(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mShowPrice(insuranceProductTypeDetailOld$$2) ? 1 : 0);
      parcel$$2.writeString(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mPlaceholder2(insuranceProductTypeDetailOld$$2));
      parcel$$2.writeString(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mOkButtonTitle(insuranceProductTypeDetailOld$$2));
      parcel$$2.writeString(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mPlaceholder1(insuranceProductTypeDetailOld$$2));
      parcel$$2.writeString(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mIcon1(insuranceProductTypeDetailOld$$2));
      parcel$$2.writeString(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mAgreementText(insuranceProductTypeDetailOld$$2));
      parcel$$2.writeString(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mTitle1(insuranceProductTypeDetailOld$$2));
      parcel$$2.writeInt(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mParentId(insuranceProductTypeDetailOld$$2));
      parcel$$2.writeString(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mTitle2(insuranceProductTypeDetailOld$$2));
      parcel$$2.writeString(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mIcon2(insuranceProductTypeDetailOld$$2));
      // A null array is written as length -1, and a non-null array as its length followed by each
      // element. For example, {"a","b"} becomes 2, "a", "b", while an empty array writes just 0
      // and comes back as an empty array rather than null.
      if (ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mDetailImage(insuranceProductTypeDetailOld$$2) == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mDetailImage(insuranceProductTypeDetailOld$$2).length);
        for (String string : ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FG$mDetailImage(insuranceProductTypeDetailOld$$2)) {
          parcel$$2.writeString(string);
        }
      }
    }
  }

  @Override public kudo.mobile.app.entity.insurance.InsuranceProductTypeDetailOld getParcel() {
    return insuranceProductTypeDetailOld$$0;
  }

  /**
   * Returning 0 tells Android the parcel holds no special objects such as file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Android finds this static CREATOR field to rebuild wrappers. Each createFromParcel starts its
   * own IdentityCollection, matching the fresh one used by writeToParcel.
   */
  public static final Parcelable.Creator<InsuranceProductTypeDetailOld$$Parcelable> CREATOR = new Creator<InsuranceProductTypeDetailOld$$Parcelable>() {
        @Override public InsuranceProductTypeDetailOld$$Parcelable createFromParcel(
            android.os.Parcel parcel$$0) {
          return new InsuranceProductTypeDetailOld$$Parcelable(
              read(parcel$$0, new IdentityCollection()));
        }

        @Override public InsuranceProductTypeDetailOld$$Parcelable[] newArray(int size) {
          return new InsuranceProductTypeDetailOld$$Parcelable[size];
        }
      };

  /**
   * Reads the key first, then either returns an instance already built under that key or builds a
   * new one from the fields that follow, in the same order write used.
   */
  public static kudo.mobile.app.entity.insurance.InsuranceProductTypeDetailOld read(
      android.os.Parcel parcel$$1, IdentityCollection identity$$0) {
    int identity$$1 = parcel$$1.readInt();
    // A known key means write emitted only the key, so no field data follows and nothing more is
    // read from the parcel for this object.
    if (identity$$0.containsKey(identity$$1)) {
      // A key that is reserved but has no object yet means an object refers back to itself before
      // it could be built, so reading stops with ParcelerRuntimeException instead of recursing.
      if (identity$$0.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (InsuranceProductTypeDetailOld) identity$$0.get(identity$$1);
      }
    } else {
      // The empty instance is registered before any fields are read so that a nested reference
      // back to it resolves to this same object rather than starting another build.
      int identity$$3 = identity$$0.reserve();

      // Requires InsuranceProductTypeDetailOld to have a no-argument constructor, since fields are
      // filled in afterwards through the setter accessors.
      kudo.mobile.app.entity.insurance.InsuranceProductTypeDetailOld insuranceProductTypeDetailOld$$1 = new InsuranceProductTypeDetailOld();
      identity$$0.put(identity$$3, insuranceProductTypeDetailOld$$1);

      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mVendorIcon(insuranceProductTypeDetailOld$$1, parcel$$1.readString());
      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mId(insuranceProductTypeDetailOld$$1, parcel$$1.readInt());
      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mAgreementConfirmationText(insuranceProductTypeDetailOld$$1, parcel$$1.readString());
      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mShowPrice(insuranceProductTypeDetailOld$$1, parcel$$1.readInt() == 1);
      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mPlaceholder2(insuranceProductTypeDetailOld$$1, parcel$$1.readString());
      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mOkButtonTitle(insuranceProductTypeDetailOld$$1, parcel$$1.readString());
      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mPlaceholder1(insuranceProductTypeDetailOld$$1, parcel$$1.readString());
      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mIcon1(insuranceProductTypeDetailOld$$1, parcel$$1.readString());
      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mAgreementText(insuranceProductTypeDetailOld$$1, parcel$$1.readString());
      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mTitle1(insuranceProductTypeDetailOld$$1, parcel$$1.readString());
      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mParentId(insuranceProductTypeDetailOld$$1, parcel$$1.readInt());
      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mTitle2(insuranceProductTypeDetailOld$$1, parcel$$1.readString());
      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mIcon2(insuranceProductTypeDetailOld$$1, parcel$$1.readString());
      String[] strings$$0;
      // A negative length is the -1 marker from write and restores null. Any other value is the
      // element count to read.
      int int$$0 = parcel$$1.readInt();
      if (int$$0 < 0) {
        strings$$0 = null;
      } else {
        strings$$0 = new String[int$$0];
        for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
          strings$$0[i$$0] = parcel$$1.readString();
        }
      }
      ProductsUtilityTypeDetailOld$$PackageHelper.accessProductsUtilityTypeDetailOld$FS$mDetailImage(insuranceProductTypeDetailOld$$1, strings$$0);
      // Records the finished object under the key taken from the parcel, so later key-only entries
      // carrying that number return this same instance.
      identity$$0.put(identity$$1, insuranceProductTypeDetailOld$$1);
      return insuranceProductTypeDetailOld$$1;
    }
  }
}
