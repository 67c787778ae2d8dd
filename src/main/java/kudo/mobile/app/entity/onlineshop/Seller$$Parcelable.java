/*
 * Moves a Seller through an Android Parcel as an identity key followed by its thirteen fields,
 * nine strings and four ints, in a fixed order that differs from the declaration order in Seller.
 * write and read must keep that order in step: read takes values back by position, so a field
 * added, dropped or moved on one side shifts every later value. An IdentityCollection lets a
 * Seller met twice in one write go out once and come back as one shared instance.
 */
package kudo.mobile.app.entity.onlineshop;

import android.os.Parcelable;

public class Seller$$Parcelable implements Parcelable,org.parceler.ParcelWrapper<kudo.mobile.app.entity.onlineshop.Seller>
{
      private kudo.mobile.app.entity.onlineshop.Seller seller$$0;

      public Seller$$Parcelable(kudo.mobile.app.entity.onlineshop.Seller seller$$2)
{
          seller$$0 = seller$$2;
      }

      @Override
      public void writeToParcel(android.os.Parcel parcel$$0, int flags$$0)
{
          // Starts a new IdentityCollection, so sharing is tracked only within this call; write is
          // public and static, so a caller can pass its own collection instead.
          write(seller$$0,parcel$$0,flags$$0,new org.parceler.IdentityCollection());
      }

      public static void write(kudo.mobile.app.entity.onlineshop.Seller seller$$1,android.os.Parcel parcel$$1,int flags$$1,org.parceler.IdentityCollection identity$$0)
{
          int identityKey$$1 = identity$$0.getKey(seller$$1);
          if(identityKey$$1 != -1)
          {
              parcel$$1.writeInt(identityKey$$1);
          }
          else
          {
              // put registers the Seller and returns its new key, which is written first so read
              // can tell a fresh instance from a back-reference.
              int identityKey$$2 = identity$$0.put(seller$$1);
              parcel$$1.writeInt(identityKey$$2);
              // The order is image, recent transactions, close reason, id, negative then positive
              // feedback, last login, store-closed value, reopen date, rejected value, city, name
              // and province.
              parcel$$1.writeString(seller$$1.mImageUrl);
              parcel$$1.writeInt(seller$$1.mRecentTrans);
              parcel$$1.writeString(seller$$1.mCloseReason);
              parcel$$1.writeString(seller$$1.mId);
              parcel$$1.writeInt(seller$$1.mNegativeFeedback);
              parcel$$1.writeInt(seller$$1.mPositiveFeedback);
              parcel$$1.writeString(seller$$1.mLastLogin);
              parcel$$1.writeString(seller$$1.mStoreClosed);
              parcel$$1.writeString(seller$$1.mReopenDate);
              parcel$$1.writeInt(seller$$1.mRejected);
              parcel$$1.writeString(seller$$1.mCity);
              parcel$$1.writeString(seller$$1.mName);
              parcel$$1.writeString(seller$$1.mProvince);
          }
      }

      @Override
      public int describeContents()
{
          return 0;
      }

      @Override
      public kudo.mobile.app.entity.onlineshop.Seller getParcel()
{
          return seller$$0;
      }

      public static final android.os.Parcelable.Creator<Seller$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Seller$$Parcelable>()
{
          @Override
          public kudo.mobile.app.entity.onlineshop.Seller$$Parcelable createFromParcel(android.os.Parcel parcel$$3)
{
              return new kudo.mobile.app.entity.onlineshop.Seller$$Parcelable(read(parcel$$3,new org.parceler.IdentityCollection()));
          }

          @Override
          public kudo.mobile.app.entity.onlineshop.Seller$$Parcelable[] newArray(int size)
{
              return new kudo.mobile.app.entity.onlineshop.Seller$$Parcelable[size];
          }
      };

      public static kudo.mobile.app.entity.onlineshop.Seller read(android.os.Parcel parcel$$4,org.parceler.IdentityCollection identity$$1)
{
          // The key comes first: a known key returns the Seller already built for it, and a key
          // still only reserved stops the read with an exception.
          int identityKey$$3 = parcel$$4.readInt();
          if(identity$$1.containsKey(identityKey$$3))
          {
              if(identity$$1.isReserved(identityKey$$3))
              {
                  throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
              }
              return (kudo.mobile.app.entity.onlineshop.Seller) identity$$1.get(identityKey$$3);
          }
          else
          {
              int key$$0 = identity$$1.reserve();
              kudo.mobile.app.entity.onlineshop.Seller seller$$3 = new kudo.mobile.app.entity.onlineshop.Seller();
              identity$$1.put(key$$0, seller$$3);
              seller$$3.mImageUrl = parcel$$4.readString();
              seller$$3.mRecentTrans = parcel$$4.readInt();
              seller$$3.mCloseReason = parcel$$4.readString();
              seller$$3.mId = parcel$$4.readString();
              // Negative feedback is read before positive, as written; swapping the two reads
              // would invert getFeedbackPercentage for the rebuilt Seller.
              seller$$3.mNegativeFeedback = parcel$$4.readInt();
              seller$$3.mPositiveFeedback = parcel$$4.readInt();
              seller$$3.mLastLogin = parcel$$4.readString();
              seller$$3.mStoreClosed = parcel$$4.readString();
              seller$$3.mReopenDate = parcel$$4.readString();
              seller$$3.mRejected = parcel$$4.readInt();
              seller$$3.mCity = parcel$$4.readString();
              seller$$3.mName = parcel$$4.readString();
              seller$$3.mProvince = parcel$$4.readString();
              identity$$1.put(identityKey$$3, seller$$3);
              return seller$$3;
          }
      }
}
