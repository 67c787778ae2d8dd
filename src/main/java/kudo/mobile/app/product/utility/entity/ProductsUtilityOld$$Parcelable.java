/*
 * Moves a ProductsUtilityOld, together with its list of child items, across an Android Parcel
 * using Parceler's identity-tracking scheme. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read. Those two must agree field for
 * field: the identity key, then the child list, then id, image and name. Each child is handled by
 * its own Parcelable implementation through writeParcelable and readParcelable.
 */
package kudo.mobile.app.product.utility.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductsUtilityOld$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.product.utility.entity.ProductsUtilityOld> {

  private kudo.mobile.app.product.utility.entity.ProductsUtilityOld productsUtilityOld;

  public ProductsUtilityOld$$Parcelable(kudo.mobile.app.product.utility.entity.ProductsUtilityOld utility) {
    productsUtilityOld = utility;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(productsUtilityOld, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.product.utility.entity.ProductsUtilityOld utility, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this object has not been written yet in this pass. Otherwise only the existing key
    // is emitted, and read returns the instance it already built.
    int identity = identityMap.getKey(utility);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(utility));
      // The list length also acts as a null marker: -1 for a null list, otherwise the count
      // followed by that many children. An empty list writes 0 and comes back as an empty list
      // rather than null.
      if (utility.mProducts == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(utility.mProducts.size());
        for (kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld child : utility.mProducts) {
          // writeParcelable records each child's class name ahead of its data, which lets
          // readParcelable find the matching CREATOR.
          parcel.writeParcelable(child, flags);
        }
      }
      parcel.writeInt(utility.mId);
      parcel.writeString(utility.mImage);
      parcel.writeString(utility.mName);
    }
  }

  @Override public kudo.mobile.app.product.utility.entity.ProductsUtilityOld getParcel() {
    return productsUtilityOld;
  }

  @Override public int describeContents() {
    return 0;
  }

  public static kudo.mobile.app.product.utility.entity.ProductsUtilityOld read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key returns the earlier instance. A key whose slot is only reserved means the object
    // refers back to itself while it is still being built, and reading stops.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ProductsUtilityOld) identityMap.get(identity);
    }
    // Reserve a slot so that a reference back to this instance is detected while reading.
    int reservation = identityMap.reserve();
    kudo.mobile.app.product.utility.entity.ProductsUtilityOld utility = new kudo.mobile.app.product.utility.entity.ProductsUtilityOld();
    // Registered under a reserved slot while its fields are read, then under the written identity
    // once complete.
    identityMap.put(reservation, utility);
    int size = parcel.readInt();
    java.util.ArrayList<kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld> list;
    if (size < 0) {
      list = null;
    } else {
      // For example, a size of 3 reads three children into an ArrayList presized to 3. The result
      // is always an ArrayList, whatever List type was written.
      list = new java.util.ArrayList<kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld>(size);
      for (int i = 0; i < size; i++) {
        kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld child;
        // Each child's class is resolved with this wrapper's class loader.
        child = (kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld)parcel.readParcelable(kudo.mobile.app.product.utility.entity.ProductsUtilityOld$$Parcelable.class.getClassLoader());
        list.add(child);
      }
    }
    utility.mProducts = list;
    utility.mId = parcel.readInt();
    utility.mImage = parcel.readString();
    utility.mName = parcel.readString();
    identityMap.put(identity, utility);
    return utility;
  }

  public static final Parcelable.Creator<kudo.mobile.app.product.utility.entity.ProductsUtilityOld$$Parcelable> CREATOR = new Parcelable.Creator<kudo.mobile.app.product.utility.entity.ProductsUtilityOld$$Parcelable>() {
    public kudo.mobile.app.product.utility.entity.ProductsUtilityOld$$Parcelable createFromParcel(Parcel parcel) {
      return new kudo.mobile.app.product.utility.entity.ProductsUtilityOld$$Parcelable(read(parcel, new IdentityCollection()));
    }
    public kudo.mobile.app.product.utility.entity.ProductsUtilityOld$$Parcelable[] newArray(int size) {
      return new kudo.mobile.app.product.utility.entity.ProductsUtilityOld$$Parcelable[size];
    }
  };
}
