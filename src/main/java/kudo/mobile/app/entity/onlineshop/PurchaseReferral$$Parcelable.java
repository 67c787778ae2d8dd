/*
 * Lets a PurchaseReferral travel in an Android Parcel by wrapping it and writing its two string
 * fields. write and read are paired: write emits an identity key and then, for an instance not yet
 * seen in the given IdentityCollection, mAction followed by mValue. read takes the key and either
 * returns the instance already built under it or makes a new one and reads the strings back in the
 * same order. CREATOR is the entry point Android uses to rebuild the wrapper, and getParcel hands
 * back the wrapped object.
 */
package kudo.mobile.app.entity.onlineshop;

import android.os.Parcelable;

public class PurchaseReferral$$Parcelable implements Parcelable,
   org.parceler.ParcelWrapper<kudo.mobile.app.entity.onlineshop.PurchaseReferral>
{
      private kudo.mobile.app.entity.onlineshop.PurchaseReferral purchaseReferral$$0;

      public PurchaseReferral$$Parcelable(kudo.mobile.app.entity.onlineshop.PurchaseReferral purchaseReferral$$2)
{
          purchaseReferral$$0 = purchaseReferral$$2;
      }

      @Override
      public void writeToParcel(android.os.Parcel parcel$$0, int flags$$0) {
          // A fresh IdentityCollection per call means repeated instances are only detected within
          // this single write.
          write(purchaseReferral$$0, parcel$$0, flags$$0, new org.parceler.IdentityCollection());
      }

      public static void write(kudo.mobile.app.entity.onlineshop.PurchaseReferral purchaseReferral$$1, android.os.Parcel parcel$$1, int flags$$1, org.parceler.IdentityCollection identity$$0)
{
          int identityKey$$1 = identity$$0.getKey(purchaseReferral$$1);
          // Already written under this collection: only the key goes out, so the reader links back
          // to the earlier instance instead of reading fields.
          if (identityKey$$1 != -1) {
              parcel$$1 .writeInt(identityKey$$1);
          }
          else {
              int identityKey$$2 = identity$$0.put(purchaseReferral$$1);
              parcel$$1 .writeInt(identityKey$$2);
              // Field order here must match read exactly; swapping these two writes would load
              // mAction into mValue and the reverse.
              parcel$$1 .writeString(purchaseReferral$$1.mAction);
              parcel$$1 .writeString(purchaseReferral$$1.mValue);
          }
      }

      @Override
      public int describeContents() {
          return 0;
      }

      @Override
      public kudo.mobile.app.entity.onlineshop.PurchaseReferral getParcel() {
          return purchaseReferral$$0;
      }

      public static final android.os.Parcelable.Creator<PurchaseReferral$$Parcelable> CREATOR = new Creator<PurchaseReferral$$Parcelable>() {
          @Override
          public kudo.mobile.app.entity.onlineshop.PurchaseReferral$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
              return new kudo.mobile.app.entity.onlineshop.PurchaseReferral$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
          }

          @Override
          public kudo.mobile.app.entity.onlineshop.PurchaseReferral$$Parcelable[] newArray(int size) {
              return new kudo.mobile.app.entity.onlineshop.PurchaseReferral$$Parcelable[size];
          }
      } ;

      public static kudo.mobile.app.entity.onlineshop.PurchaseReferral read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identity$$1)
{
          int identityKey$$3 = parcel$$4.readInt();
          if (identity$$1.containsKey(identityKey$$3)) {
              // A key that is still only reserved has no finished instance behind it, so reading
              // cannot go on and an exception is thrown.
              if (identity$$1.isReserved(identityKey$$3)) {
                  throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
              }
              return (kudo.mobile.app.entity.onlineshop.PurchaseReferral) identity$$1.get(identityKey$$3);
          }
          else {
              int key$$0 = identity$$1.reserve();
              kudo.mobile.app.entity.onlineshop.PurchaseReferral purchaseReferral$$3 = new kudo.mobile.app.entity.onlineshop.PurchaseReferral();
              identity$$1.put(key$$0, purchaseReferral$$3);
              purchaseReferral$$3.mAction = parcel$$4 .readString();
              purchaseReferral$$3.mValue = parcel$$4 .readString();
              identity$$1.put(identityKey$$3, purchaseReferral$$3);
              return purchaseReferral$$3;
          }
      }
}
