/*
 * Wraps a ProductsUtilityGrandChild for Parceler; write and read emit and consume its fields in
 * one fixed order. ProductsUtilityChild$$Parcelable calls both methods directly with its own
 * identity map, so items shared within a parcel come back as one instance. writeToParcel and
 * CREATOR are the entry points for a grandchild parcelled on its own, and each starts a fresh
 * identity map. The nullable Double fields carry a marker int ahead of their value so that null
 * survives the round trip.
 */
package kudo.mobile.app.product.utility.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ProductsUtilityGrandChild$$Parcelable implements Parcelable, ParcelWrapper<ProductsUtilityGrandChild> {

  private ProductsUtilityGrandChild productsUtilityGrandChild;

  public ProductsUtilityGrandChild$$Parcelable(ProductsUtilityGrandChild productsUtilityGrandChild) {
    this.productsUtilityGrandChild = productsUtilityGrandChild;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh identity map is used here because this grandchild is the top-level object of its own
    // parcel.
    write(productsUtilityGrandChild, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild productsUtilityGrandChild, Parcel parcel, int flags,
      org.parceler.IdentityCollection identityMap) {
    // A grandchild already written in this map emits only its identity int.
    int identity = identityMap.getKey(productsUtilityGrandChild);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(productsUtilityGrandChild));
      parcel.writeFloat(productsUtilityGrandChild.mPrice);
      // A marker of -1 means null and no double follows, while 1 is followed by the value. A null
      // mResPrice therefore writes only -1, while 12500.0 writes 1 and then 12500.0.
      if (productsUtilityGrandChild.mResPrice == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(productsUtilityGrandChild.mResPrice);
      }
      parcel.writeInt(productsUtilityGrandChild.mId);
      if (productsUtilityGrandChild.mItemKomisi == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(productsUtilityGrandChild.mItemKomisi);
      }
      parcel.writeString(productsUtilityGrandChild.mRefId);
      parcel.writeInt(productsUtilityGrandChild.mVendorId);
      parcel.writeString(productsUtilityGrandChild.mImage);
      // Booleans are written as 1 or 0 and read back as true only when the value is 1.
      parcel.writeInt(productsUtilityGrandChild.mMaintenance ? 1 : 0);
      parcel.writeInt(productsUtilityGrandChild.mParentId);
      parcel.writeString(productsUtilityGrandChild.mName);
      parcel.writeInt(productsUtilityGrandChild.mSortId);
      parcel.writeInt(productsUtilityGrandChild.mPublished ? 1 : 0);
      parcel.writeString(productsUtilityGrandChild.mDesc);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ProductsUtilityGrandChild getParcel() {
    return productsUtilityGrandChild;
  }

  public static kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
    // The identity int comes first. An identity already seen returns the stored instance, while a
    // reserved one throws, because it marks an object still being built.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ProductsUtilityGrandChild) identityMap.get(identity);
    }
    // The new instance is stored under the reservation before its fields are read, and is bound to
    // the parcel identity only at the end.
    int reservation = identityMap.reserve();
    kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild productsUtilityGrandChild = new kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild();
    identityMap.put(reservation, productsUtilityGrandChild);
    productsUtilityGrandChild.mPrice = parcel.readFloat();
    // Any negative marker yields null. The double is read only when the marker is non-negative,
    // which keeps every later field aligned with write.
    if (parcel.readInt() < 0) {
      productsUtilityGrandChild.mResPrice = null;
    } else {
      productsUtilityGrandChild.mResPrice = parcel.readDouble();
    }
    productsUtilityGrandChild.mId = parcel.readInt();
    if (parcel.readInt() < 0) {
      productsUtilityGrandChild.mItemKomisi = null;
    } else {
      productsUtilityGrandChild.mItemKomisi = parcel.readDouble();
    }
    productsUtilityGrandChild.mRefId = parcel.readString();
    productsUtilityGrandChild.mVendorId = parcel.readInt();
    productsUtilityGrandChild.mImage = parcel.readString();
    productsUtilityGrandChild.mMaintenance = parcel.readInt() == 1;
    productsUtilityGrandChild.mParentId = parcel.readInt();
    productsUtilityGrandChild.mName = parcel.readString();
    productsUtilityGrandChild.mSortId = parcel.readInt();
    productsUtilityGrandChild.mPublished = parcel.readInt() == 1;
    productsUtilityGrandChild.mDesc = parcel.readString();
    // Binding the identity here lets later references to the same identity in this parcel return
    // this instance.
    identityMap.put(identity, productsUtilityGrandChild);
    return productsUtilityGrandChild;
  }

  @SuppressWarnings("hiding")
  public static final Creator<ProductsUtilityGrandChild$$Parcelable> CREATOR = new Creator<ProductsUtilityGrandChild$$Parcelable>() {
      @Override
      public ProductsUtilityGrandChild$$Parcelable createFromParcel(Parcel parcel) {
        // Each parcel decoded here gets a new identity map, matching the fresh map that
        // writeToParcel uses.
        return new ProductsUtilityGrandChild$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
      }

      @Override
      public ProductsUtilityGrandChild$$Parcelable[] newArray(int size) {
        return new ProductsUtilityGrandChild$$Parcelable[size];
      }
    };
}
