/*
 * Wraps a ProductsUtilityChild so it can travel inside an Android Parcel, using Parceler's
 * identity tracking. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it
 * to the static write and read methods, which must visit the fields in exactly the same order. The
 * type detail and each item are handed to ProductsUtilityTypeDetail$$Parcelable and
 * ProductsUtilityGrandChild$$Parcelable with the same map. As a result, an object met twice within
 * one parcel is written once and read back as one shared instance.
 */
package kudo.mobile.app.product.utility.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductsUtilityChild$$Parcelable
    implements Parcelable, ParcelWrapper<ProductsUtilityChild> {

  public static final Parcelable.Creator<ProductsUtilityChild$$Parcelable> CREATOR =
      new Parcelable.Creator<ProductsUtilityChild$$Parcelable>() {
        public ProductsUtilityChild$$Parcelable createFromParcel(Parcel parcel) {
          // A new identity map for each parcel means instances are shared only within this one
          // parcel, never across separate parcels.
          return new ProductsUtilityChild$$Parcelable(
              ProductsUtilityChild$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ProductsUtilityChild$$Parcelable[] newArray(int size) {
          return new ProductsUtilityChild$$Parcelable[size];
        }
      };
  /**
   * The wrapped instance; getParcel returns exactly what the constructor received.
   */
  private ProductsUtilityChild productsUtilityChild;

  public ProductsUtilityChild$$Parcelable(ProductsUtilityChild productsUtilityChild) {
    this.productsUtilityChild = productsUtilityChild;
  }

  /**
   * Reads the identity int first. An identity already in the map returns that earlier instance
   * without reading any fields, because write emitted only the int for a repeat. An identity the
   * map reports as reserved belongs to an object still being built, so reading stops with an
   * exception.
   */
  public static ProductsUtilityChild read(Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error "
            + "is most"
            + " likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ProductsUtilityChild) identityMap.get(identity);
      }
    }
    // The empty instance goes into the reserved slot before any nested read, and is bound to its
    // parcel identity only after every field has been filled.
    int reservation = identityMap.reserve();
    ProductsUtilityChild productsUtilityChild;
    productsUtilityChild = new ProductsUtilityChild();
    identityMap.put(reservation, productsUtilityChild);
    productsUtilityChild.mTypeDetail =
        ProductsUtilityTypeDetail$$Parcelable.read(parcel, identityMap);
    productsUtilityChild.mUrlInq = parcel.readString();
    productsUtilityChild.mCurrentTimeMillis = parcel.readLong();
    java.util.ArrayList<kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild> list;
    // A size of -1 stands for a null list and comes back as null, while 0 gives an empty list. For
    // example, two items are read as size 2 followed by two grandchild records.
    int size = parcel.readInt();
    if (size < 0) {
      list = null;
    } else {
      list =
          new java.util.ArrayList<kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild>(
              size);
      for (int i = 0; i < size; i++) {
        kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild productsUtilityGrandChild;
        productsUtilityGrandChild =
            kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild$$Parcelable.read(
                parcel, identityMap);
        list.add(productsUtilityGrandChild);
      }
    }
    productsUtilityChild.mItems = list;
    productsUtilityChild.mCommissionDetails = parcel.readDouble();
    productsUtilityChild.mId = parcel.readInt();
    productsUtilityChild.mImage = parcel.readString();
    productsUtilityChild.mIdParent = parcel.readInt();
    productsUtilityChild.mName = parcel.readString();
    productsUtilityChild.mDesc = parcel.readString();
    productsUtilityChild.mType = parcel.readInt();
    // Booleans travel as ints, and only 1 reads back as true.
    productsUtilityChild.mVisible = parcel.readInt() == 1;
    identityMap.put(identity, productsUtilityChild);
    return productsUtilityChild;
  }

  public static void write(ProductsUtilityChild productsUtilityChild, Parcel parcel,
      int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an object not yet written in this map. In that case put assigns a new
    // identity, which is written ahead of the fields. An object seen before writes only its
    // identity.
    int identity = identityMap.getKey(productsUtilityChild);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(productsUtilityChild));
      // The field order from here on must match read exactly, or every later value is taken from
      // the wrong position.
      ProductsUtilityTypeDetail$$Parcelable.write(productsUtilityChild.mTypeDetail, parcel,
          flags, identityMap);
      parcel.writeString(productsUtilityChild.mUrlInq);
      parcel.writeLong(productsUtilityChild.mCurrentTimeMillis);
      if (productsUtilityChild.mItems == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(productsUtilityChild.mItems.size());
        for (kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild
            productsUtilityGrandChild : productsUtilityChild.mItems) {
          kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild$$Parcelable
              .write(productsUtilityGrandChild, parcel, flags, identityMap);
        }
      }
      parcel.writeDouble(productsUtilityChild.mCommissionDetails);
      parcel.writeInt(productsUtilityChild.mId);
      parcel.writeString(productsUtilityChild.mImage);
      parcel.writeInt(productsUtilityChild.mIdParent);
      parcel.writeString(productsUtilityChild.mName);
      parcel.writeString(productsUtilityChild.mDesc);
      parcel.writeInt(productsUtilityChild.mType);
      parcel.writeInt(productsUtilityChild.mVisible ? 1 : 0);
    }
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh map on each call makes identities meaningful only within this parcel.
    write(productsUtilityChild, parcel, flags, new IdentityCollection());
  }

  public ProductsUtilityChild getParcel() {
    return productsUtilityChild;
  }
}
