/*
 * Writes a TrainStoreOrder into an Android Parcel and reads it back for Parceler's ParcelWrapper
 * contract. writeToParcel and CREATOR each start with a new IdentityCollection and call the static
 * write and read, which other wrappers can reuse with a shared map. The record is an id followed
 * by twelve flat values, strings and ints only, with no nested objects. The identity map here
 * therefore only collapses repeated references to the same order.
 */
package kudo.mobile.app.entity.ticket.train;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrainStoreOrder$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.train.TrainStoreOrder> {

  private kudo.mobile.app.entity.ticket.train.TrainStoreOrder order;

  public TrainStoreOrder$$Parcelable(kudo.mobile.app.entity.ticket.train.TrainStoreOrder order$$2) {
    order = order$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(order, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.entity.ticket.train.TrainStoreOrder order$$1,
      Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
    // A repeat of an order already written in this pass is stored as just its id.
    int identity$$0 = identityMap$$0.getKey(order$$1);
    if (identity$$0 != -1) {
      // Already written: only the reference id is stored
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(order$$1));
      // This sequence of writeString and writeInt calls is the wire format, and read repeats it
      // exactly, so a new field must go in at the same position on both sides. Strings keep null
      // as null; ints carry 0 when unset.
      parcel$$1.writeString(order$$1.mImageUrl);
      parcel$$1.writeString(order$$1.mItemId);
      parcel$$1.writeString(order$$1.mItemName);
      parcel$$1.writeInt(order$$1.mMaxQty);
      parcel$$1.writeString(order$$1.mItemReferenceId);
      parcel$$1.writeInt(order$$1.mMinQty);
      parcel$$1.writeInt(order$$1.mVendorId);
      parcel$$1.writeInt(order$$1.mCommissionPrice);
      parcel$$1.writeString(order$$1.mRequireAddress);
      parcel$$1.writeInt(order$$1.mMaxSku);
      parcel$$1.writeInt(order$$1.mQuantity);
      parcel$$1.writeString(order$$1.mRequireNotes);
    }
  }

  @Override
  public kudo.mobile.app.entity.ticket.train.TrainStoreOrder getParcel() {
    return order;
  }

  public static kudo.mobile.app.entity.ticket.train.TrainStoreOrder read(Parcel parcel$$3,
      org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A known id returns the stored instance; a reserved one means that order is still being
    // built, and reading ends with ParcelerRuntimeException.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (kudo.mobile.app.entity.ticket.train.TrainStoreOrder) identityMap$$1
            .get(identity$$1);
      }
    } else {
      // The slot is reserved first and then filled with the new object, so it is never empty while
      // the fields are read.
      int reservation$$0 = identityMap$$1.reserve();
      kudo.mobile.app.entity.ticket.train.TrainStoreOrder order;
      {
        order = new kudo.mobile.app.entity.ticket.train.TrainStoreOrder();
        identityMap$$1.put(reservation$$0, order);
        // Reads go through the setters, each of which only stores its value, in the same order as
        // write.
        order.setImageUrl(parcel$$3.readString());
        order.setItemId(parcel$$3.readString());
        order.setItemName(parcel$$3.readString());
        order.setMaxQty(parcel$$3.readInt());
        order.setItemReferenceId(parcel$$3.readString());
        order.setMinQty(parcel$$3.readInt());
        order.setVendorId(parcel$$3.readInt());
        order.setCommissionPrice(parcel$$3.readInt());
        order.setRequireAddress(parcel$$3.readString());
        order.setMaxSku(parcel$$3.readInt());
        order.setQuantity(parcel$$3.readInt());
        order.setRequireNotes(parcel$$3.readString());
      }
      // Recorded under the parcel's id so later references in the same pass return this instance.
      identityMap$$1.put(identity$$1, order);
      return order;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<kudo.mobile.app.entity.ticket.train.TrainStoreOrder$$Parcelable> CREATOR =
      new Parcelable.Creator<kudo.mobile.app.entity.ticket.train.TrainStoreOrder$$Parcelable>() {
        @Override
        public kudo.mobile.app.entity.ticket.train.TrainStoreOrder$$Parcelable createFromParcel(
            Parcel parcel$$4) {
          // Each unparcel uses a fresh identity map.
          return new kudo.mobile.app.entity.ticket.train.TrainStoreOrder$$Parcelable(
              read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public kudo.mobile.app.entity.ticket.train.TrainStoreOrder$$Parcelable[] newArray(int size) {
          return new kudo.mobile.app.entity.ticket.train.TrainStoreOrder$$Parcelable[size];
        }
      };
}
