/*
 * Wraps a ProductsUtilityChildOld for Parceler and writes and reads its fields in a fixed order,
 * using one identity map per parcel. Unlike the newer child wrapper, this one writes the type
 * detail and each item with Parcel.writeParcelable, so they go through their own Parcelable code
 * and stay outside the identity map. Only the ProductsUtilityChildOld itself is shared when it is
 * met twice. The field order here differs from ProductsUtilityChildOld's own writeToParcel, so the
 * two formats are not interchangeable.
 */
package kudo.mobile.app.product.utility.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductsUtilityChildOld$$Parcelable
    implements Parcelable, ParcelWrapper<ProductsUtilityChildOld> {

  public static final Parcelable.Creator<ProductsUtilityChildOld$$Parcelable> CREATOR =
      new Parcelable.Creator<ProductsUtilityChildOld$$Parcelable>() {
        public ProductsUtilityChildOld$$Parcelable createFromParcel(Parcel parcel) {
          return new ProductsUtilityChildOld$$Parcelable(
              ProductsUtilityChildOld$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ProductsUtilityChildOld$$Parcelable[] newArray(int size) {
          return new ProductsUtilityChildOld$$Parcelable[size];
        }
      };
  private ProductsUtilityChildOld productsUtilityChildOld;

  public ProductsUtilityChildOld$$Parcelable(
      ProductsUtilityChildOld productsUtilityChildOld) {
    this.productsUtilityChildOld = productsUtilityChildOld;
  }

  /**
   * Returns the earlier instance for a known identity and throws for an identity still reserved.
   * Otherwise it builds a new object from the fields that follow.
   */
  public static ProductsUtilityChildOld read(Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error "
            + "is most"
            + " likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ProductsUtilityChildOld) identityMap.get(identity);
      }
    }
    int reservation = identityMap.reserve();
    ProductsUtilityChildOld productsUtilityChildOld;
    productsUtilityChildOld = new ProductsUtilityChildOld();
    identityMap.put(reservation, productsUtilityChildOld);
    // readParcelable loads the class named in the parcel through this wrapper's class loader,
    // matching the writeParcelable call in write.
    productsUtilityChildOld.mTypeDetail =
        parcel.readParcelable(ProductsUtilityChildOld$$Parcelable.class.getClassLoader());
    productsUtilityChildOld.mUrlInq = parcel.readString();
    java.util.ArrayList<ProductsUtilityGrandChildOld> list;
    // A size of -1 restores a null list; otherwise that many Parcelable items follow, so a size of
    // 3 reads three items.
    int size = parcel.readInt();
    if (size < 0) {
      list = null;
    } else {
      list = new java.util.ArrayList<ProductsUtilityGrandChildOld>(size);
      for (int i = 0; i < size; i++) {
        list.add((ProductsUtilityGrandChildOld) parcel.readParcelable(
            ProductsUtilityChildOld$$Parcelable.class.getClassLoader()));
      }
    }
    productsUtilityChildOld.mItems = list;
    productsUtilityChildOld.mCommissionDetails = parcel.readDouble();
    productsUtilityChildOld.mId = parcel.readInt();
    productsUtilityChildOld.mImage = parcel.readString();
    productsUtilityChildOld.mIdParent = parcel.readInt();
    productsUtilityChildOld.mName = parcel.readString();
    productsUtilityChildOld.mDesc = parcel.readString();
    productsUtilityChildOld.mType = parcel.readInt();
    // Only 1 reads back as true; any other value reads as false.
    productsUtilityChildOld.mVisible = parcel.readInt() == 1;
    identityMap.put(identity, productsUtilityChildOld);
    return productsUtilityChildOld;
  }

  public static void write(ProductsUtilityChildOld productsUtilityChildOld, Parcel parcel,
      int flags, IdentityCollection identityMap) {
    // A result of -1 means the object has not been written yet, so a new identity and all its
    // fields follow. A known instance writes only its identity, which read resolves back to the
    // same object.
    int identity = identityMap.getKey(productsUtilityChildOld);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(productsUtilityChildOld));
      // Nested objects are written as their class plus contents, outside the identity map, so an
      // item that repeats is written in full each time.
      parcel.writeParcelable(productsUtilityChildOld.mTypeDetail, flags);
      parcel.writeString(productsUtilityChildOld.mUrlInq);
      if (productsUtilityChildOld.mItems == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(productsUtilityChildOld.mItems.size());
        for (ProductsUtilityGrandChildOld productsUtilityGrandChildOld : productsUtilityChildOld.mItems) {
          parcel.writeParcelable(productsUtilityGrandChildOld, flags);
        }
      }
      parcel.writeDouble(productsUtilityChildOld.mCommissionDetails);
      parcel.writeInt(productsUtilityChildOld.mId);
      parcel.writeString(productsUtilityChildOld.mImage);
      parcel.writeInt(productsUtilityChildOld.mIdParent);
      parcel.writeString(productsUtilityChildOld.mName);
      parcel.writeString(productsUtilityChildOld.mDesc);
      parcel.writeInt(productsUtilityChildOld.mType);
      parcel.writeInt(productsUtilityChildOld.mVisible ? 1 : 0);
    }
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    // Each call starts a fresh identity map, so sharing applies only within this parcel.
    write(productsUtilityChildOld, parcel, flags, new IdentityCollection());
  }

  public ProductsUtilityChildOld getParcel() {
    return productsUtilityChildOld;
  }
}
