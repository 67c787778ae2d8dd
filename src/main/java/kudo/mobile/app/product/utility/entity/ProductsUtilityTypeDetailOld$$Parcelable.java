/*
 * Wraps a ProductsUtilityTypeDetailOld so it can travel through an Android Parcel, using
 * Parceler's IdentityCollection so that each instance is written only once per parcel. The write
 * method emits an identity number and then, for a first occurrence, every field in a fixed order.
 * The read method consumes the same sequence, and the CREATOR rebuilds the wrapper by calling read
 * with a fresh collection. The field order in write and read must stay identical. It also differs
 * from the order that the entity's own writeToParcel uses, so the two formats cannot read each
 * other's data.
 */
package kudo.mobile.app.product.utility.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductsUtilityTypeDetailOld$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld> {

  private kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld productsUtilityTypeDetailOld;

  public ProductsUtilityTypeDetailOld$$Parcelable(kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld wrapped) {
    productsUtilityTypeDetailOld = wrapped;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A new IdentityCollection for each top-level write means identities are numbered only within
    // this one parcel.
    write(productsUtilityTypeDetailOld, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld detail, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // The code treats -1 as "not yet written". Any other value means the instance is already in
    // this parcel, so only its identity is written and the reader resolves it to the same object.
    int identity = identityMap.getKey(detail);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The put call assigns the new identity, which is written ahead of the fields so the reader
      // can register the object under it.
      parcel.writeInt(identityMap.put(detail));
      parcel.writeString(detail.mVendorIcon);
      parcel.writeInt(detail.mId);
      parcel.writeString(detail.mAgreementConfirmationText);
      // The boolean goes out as int 1 or 0, and read accepts only 1 as true.
      parcel.writeInt(detail.mShowPrice ? 1 : 0);
      parcel.writeString(detail.mPlaceholder2);
      parcel.writeString(detail.mOkButtonTitle);
      parcel.writeString(detail.mPlaceholder1);
      parcel.writeString(detail.mIcon1);
      parcel.writeString(detail.mAgreementText);
      parcel.writeString(detail.mTitle1);
      parcel.writeInt(detail.mParentId);
      parcel.writeString(detail.mTitle2);
      parcel.writeString(detail.mIcon2);
      // A length of -1 marks a null array, which keeps it distinct from an empty one. An empty
      // array writes 0 and no strings. For example, {"a","b"} writes 2, then "a", then "b".
      if (detail.mDetailImage == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(detail.mDetailImage.length);
        for (String string : detail.mDetailImage) {
          parcel.writeString(string);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld getParcel() {
    return productsUtilityTypeDetailOld;
  }

  public static final Creator<kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld$$Parcelable> CREATOR = new Creator<kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld$$Parcelable>() {

    @Override
    public kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld$$Parcelable createFromParcel(Parcel parcel) {
      // Each incoming parcel starts with an empty identity map, matching the fresh map used in
      // writeToParcel.
      return new kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld$$Parcelable[] newArray(int size) {
      return new kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity that was seen before returns the object already built. A reserved but still
    // unfilled slot means the object refers back to itself while it is being constructed, which
    // cannot be resolved.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld) identityMap.get(identity);
    }
    // The slot is reserved and the empty object registered before any fields are read, so any
    // nested reference to it during reading finds the instance.
    int key = identityMap.reserve();
    kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld detail = new kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld();
    identityMap.put(key, detail);
    detail.mVendorIcon = parcel.readString();
    detail.mId = parcel.readInt();
    detail.mAgreementConfirmationText = parcel.readString();
    // Any value other than 1, not just 0, reads as false.
    detail.mShowPrice = parcel.readInt() == 1;
    detail.mPlaceholder2 = parcel.readString();
    detail.mOkButtonTitle = parcel.readString();
    detail.mPlaceholder1 = parcel.readString();
    detail.mIcon1 = parcel.readString();
    detail.mAgreementText = parcel.readString();
    detail.mTitle1 = parcel.readString();
    detail.mParentId = parcel.readInt();
    detail.mTitle2 = parcel.readString();
    detail.mIcon2 = parcel.readString();
    int length = parcel.readInt();
    // Only a negative length restores null. A length of 0 gives an empty array.
    if (length < 0) {
      detail.mDetailImage = null;
    } else {
      String[] detailImage = new String[length];
      for (int i = 0; i < length; i++) {
        detailImage[i] = parcel.readString();
      }
      detail.mDetailImage = detailImage;
    }
    // The object is also stored under the identity read from the parcel, so later occurrences of
    // that number in the same parcel return this instance.
    identityMap.put(identity, detail);
    return detail;
  }
}
