/*
 * Wraps a ProductOrderDetail as an Android Parcelable, using Parceler's IdentityCollection so each
 * instance is written once per parcel. write emits an identity int followed by price, name and
 * quantity, and read must consume them in that same order. CREATOR rebuilds the wrapper using a
 * fresh IdentityCollection.
 */
package kudo.mobile.app.entity.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOrderDetail$$Parcelable implements Parcelable, ParcelWrapper<ProductOrderDetail> {

  private ProductOrderDetail productOrderDetail;

  public static final Parcelable.Creator<ProductOrderDetail$$Parcelable> CREATOR =
      new Parcelable.

          Creator<ProductOrderDetail$$Parcelable>() {
        @Override public ProductOrderDetail$$Parcelable createFromParcel(Parcel parcel) {
          return new ProductOrderDetail$$Parcelable(ProductOrderDetail$$Parcelable.read(parcel,
              new IdentityCollection()));
        }

        @Override public ProductOrderDetail$$Parcelable[] newArray(int size) {
          return new ProductOrderDetail$$Parcelable[size];
        }
      };

  public ProductOrderDetail$$Parcelable(ProductOrderDetail productOrderDetail) {
    this.productOrderDetail = productOrderDetail;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(productOrderDetail, parcel, flags, new IdentityCollection());
  }

  public static void write(ProductOrderDetail productOrderDetail, Parcel parcel, int flags,
      IdentityCollection identitySet) {
    // getKey gives -1 for an instance not yet seen in this write. Such an instance is registered
    // and its fields follow; a repeated instance writes only its earlier id.
    int identity = identitySet.getKey(productOrderDetail);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(productOrderDetail));
      // The write order double, String, int must match read below; reordering either side shifts
      // every later value.
      parcel.writeDouble(productOrderDetail.mPrice);
      parcel.writeString(productOrderDetail.mName);
      parcel.writeInt(productOrderDetail.mQuantity);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public ProductOrderDetail getParcel() {
    return productOrderDetail;
  }

  public static ProductOrderDetail read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    // A known id is a back-reference to an object already read, returned without reading any
    // fields. A reserved id belongs to an object still being built, so reading stops with an
    // exception.
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization "
            + "cannot continue.  This error is most likely due to using @ParcelConstructor or "
            + "@ParcelFactory.");
      }
      return (ProductOrderDetail) identitySet.get(identity);
    }
    // The object is stored under a reservation while its fields are read. It is then stored under
    // its written identity so that later back-references to that id resolve to it.
    int reservation = identitySet.reserve();
    ProductOrderDetail productOrderDetail = new ProductOrderDetail();
    identitySet.put(reservation, productOrderDetail);
    productOrderDetail.mPrice = parcel.readDouble();
    productOrderDetail.mName = parcel.readString();
    productOrderDetail.mQuantity = parcel.readInt();
    identitySet.put(identity, productOrderDetail);
    return productOrderDetail;
  }
}
