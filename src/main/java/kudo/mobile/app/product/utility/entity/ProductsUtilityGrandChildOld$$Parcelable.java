/*
 * Moves a ProductsUtilityGrandChildOld across an Android Parcel using Parceler's identity-tracking
 * scheme. writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to the
 * static write and read. Other wrappers can call write and read directly with a shared map. write
 * emits an identity key and then, for an object not yet seen, every field in a fixed order. read
 * consumes the same sequence in the same order, so the two methods must always change together.
 */
package kudo.mobile.app.product.utility.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductsUtilityGrandChildOld$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld> {

  /**
   * The wrapped entity; getParcel hands back this same reference, and a null here is passed
   * straight to write.
   */
  private kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld productsUtilityGrandChildOld;

  public ProductsUtilityGrandChildOld$$Parcelable(kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld grandChild) {
    productsUtilityGrandChildOld = grandChild;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(productsUtilityGrandChildOld, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld grandChild, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey yields -1 for an object not yet in the map. Any other value means this object was
    // already written in this pass, so only its key goes out and the reader resolves it to the
    // instance it already built.
    int identity = identityMap.getKey(grandChild);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the object and returns its new key, which is written first so read can index
      // the rebuilt instance under it.
      parcel.writeInt(identityMap.put(grandChild));
      parcel.writeFloat(grandChild.mPrice);
      parcel.writeString(grandChild.mRefId);
      // A nullable Double is preceded by a marker: -1 for null with no value after it, or 1
      // followed by the double. For example, a null resPrice writes just -1, while 2500.0 writes 1
      // and then 2500.0.
      if (grandChild.mResPrice == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(grandChild.mResPrice);
      }
      parcel.writeInt(grandChild.mVendorId);
      parcel.writeInt(grandChild.mId);
      parcel.writeString(grandChild.mImage);
      if (grandChild.mItemKomisi == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(grandChild.mItemKomisi);
      }
      parcel.writeInt(grandChild.mParentId);
      parcel.writeString(grandChild.mName);
      parcel.writeInt(grandChild.mSortId);
      // The boolean travels as an int, 1 or 0; read treats only 1 as true.
      parcel.writeInt(grandChild.mPublished ? 1 : 0);
      parcel.writeString(grandChild.mDesc);
    }
  }

  @Override public kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld getParcel() {
    return productsUtilityGrandChildOld;
  }

  @Override public int describeContents() {
    return 0;
  }

  public static kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key means this instance was already built earlier in the same read. The exception is
    // a slot that is only reserved, which means the object refers back to itself while it is still
    // being constructed.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ProductsUtilityGrandChildOld) identityMap.get(identity);
    }
    // Reserve a slot so that a reference back to this instance is detected while reading.
    int reservation = identityMap.reserve();
    kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld grandChild = new kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld();
    // The new instance is registered under the reservation before any field is read. It is
    // registered again under the written identity at the end, so later keys in the same parcel
    // resolve to it.
    identityMap.put(reservation, grandChild);
    grandChild.mPrice = parcel.readFloat();
    grandChild.mRefId = parcel.readString();
    Double resPrice;
    // A negative marker means null and no double follows. Skipping readDouble in that case keeps
    // every later field aligned with what write produced.
    if (parcel.readInt() < 0) {
      resPrice = null;
    } else {
      resPrice = parcel.readDouble();
    }
    grandChild.mResPrice = resPrice;
    grandChild.mVendorId = parcel.readInt();
    grandChild.mId = parcel.readInt();
    grandChild.mImage = parcel.readString();
    Double itemKomisi;
    if (parcel.readInt() < 0) {
      itemKomisi = null;
    } else {
      itemKomisi = parcel.readDouble();
    }
    grandChild.mItemKomisi = itemKomisi;
    grandChild.mParentId = parcel.readInt();
    grandChild.mName = parcel.readString();
    grandChild.mSortId = parcel.readInt();
    grandChild.mPublished = parcel.readInt() == 1;
    grandChild.mDesc = parcel.readString();
    identityMap.put(identity, grandChild);
    return grandChild;
  }

  public static final Parcelable.Creator<kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld$$Parcelable> CREATOR = new Parcelable.Creator<kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld$$Parcelable>() {
    public kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld$$Parcelable createFromParcel(Parcel parcel) {
      return new kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld$$Parcelable(read(parcel, new IdentityCollection()));
    }
    public kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld$$Parcelable[] newArray(int size) {
      return new kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld$$Parcelable[size];
    }
  };
}
