/*
 * Wraps a QuantityLimit so it can be stored in an Android Parcel as an identity key followed by
 * two ints. write records each instance in an IdentityCollection and, the first time it is seen,
 * emits mMaximumQty then mMinimumQty. read takes the key, reuses any instance already registered
 * for it, and otherwise builds a new QuantityLimit and reads the two ints back in the same order.
 * writeToParcel and CREATOR each start a fresh collection.
 */
package kudo.mobile.app.entity.onlineshop;

import android.os.Parcelable;

public class QuantityLimit$$Parcelable implements Parcelable,
   org.parceler.ParcelWrapper<kudo.mobile.app.entity.onlineshop.QuantityLimit>
{
      private kudo.mobile.app.entity.onlineshop.QuantityLimit quantityLimit$$0;

      public QuantityLimit$$Parcelable(kudo.mobile.app.entity.onlineshop.QuantityLimit quantityLimit$$2)
{
          quantityLimit$$0 = quantityLimit$$2;
      }

      @Override
      public void writeToParcel(android.os.Parcel parcel$$0, int flags$$0) {
          write(quantityLimit$$0, parcel$$0, flags$$0, new org.parceler.IdentityCollection());
      }

      public static void write(kudo.mobile.app.entity.onlineshop.QuantityLimit quantityLimit$$1, android.os.Parcel parcel$$1, int flags$$1, org.parceler.IdentityCollection identity$$0)
{
          int identityKey$$1 = identity$$0.getKey(quantityLimit$$1);
          // getKey gives -1 for an instance this collection has not seen; any other key means the
          // fields were already written once, so only the key is sent.
          if (identityKey$$1 != -1) {
              parcel$$1 .writeInt(identityKey$$1);
          }
          else {
              int identityKey$$2 = identity$$0.put(quantityLimit$$1);
              parcel$$1 .writeInt(identityKey$$2);
              // Max is written before min; read relies on the same order, so swapping the two ints
              // on one side would quietly exchange the limits.
              parcel$$1 .writeInt(quantityLimit$$1.mMaximumQty);
              parcel$$1 .writeInt(quantityLimit$$1.mMinimumQty);
          }
      }

      @Override
      public int describeContents() {
          return 0;
      }

      @Override
      public kudo.mobile.app.entity.onlineshop.QuantityLimit getParcel() {
          return quantityLimit$$0;
      }

      public static final android.os.Parcelable.Creator<QuantityLimit$$Parcelable> CREATOR = new Creator<QuantityLimit$$Parcelable>() {
          @Override
          public kudo.mobile.app.entity.onlineshop.QuantityLimit$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
              return new kudo.mobile.app.entity.onlineshop.QuantityLimit$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
          }

          @Override
          public kudo.mobile.app.entity.onlineshop.QuantityLimit$$Parcelable[] newArray(int size) {
              return new kudo.mobile.app.entity.onlineshop.QuantityLimit$$Parcelable[size];
          }
      } ;

      public static kudo.mobile.app.entity.onlineshop.QuantityLimit read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identity$$1)
{
          int identityKey$$3 = parcel$$4.readInt();
          if (identity$$1.containsKey(identityKey$$3)) {
              if (identity$$1.isReserved(identityKey$$3)) {
                  throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
              }
              return (kudo.mobile.app.entity.onlineshop.QuantityLimit) identity$$1.get(identityKey$$3);
          }
          else {
              // The reserved slot is filled with the new object before the ints are read;
              // afterwards it is also stored under the key taken from the parcel, so later
              // references to that key return this instance.
              int key$$0 = identity$$1.reserve();
              kudo.mobile.app.entity.onlineshop.QuantityLimit quantityLimit$$3 = new kudo.mobile.app.entity.onlineshop.QuantityLimit();
              identity$$1.put(key$$0, quantityLimit$$3);
              quantityLimit$$3.mMaximumQty = parcel$$4 .readInt();
              quantityLimit$$3.mMinimumQty = parcel$$4 .readInt();
              identity$$1.put(identityKey$$3, quantityLimit$$3);
              return quantityLimit$$3;
          }
      }
}
