/*
 * Flattens an OnlineShopItem into an Android Parcel and rebuilds it from one, so the item can be
 * passed between components. The static write and read methods walk the same fields in the same
 * fixed order. Nested objects go to their own write and read methods, and the variant list goes
 * through VariantListParcelConverter. An IdentityCollection shared across one whole write or read
 * stores an object reached twice only once and refers to it by key afterwards. The instance form
 * holds one item, writeToParcel starts a fresh collection, and CREATOR rebuilds the wrapper on the
 * receiving side.
 */
package kudo.mobile.app.entity.onlineshop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kudo.mobile.app.entity.onlineshop.parcelconverter.VariantListParcelConverter;
import kudo.mobile.app.entity.transaction.OrderConstraints$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OnlineShopItem$$Parcelable implements Parcelable, ParcelWrapper<OnlineShopItem> {
    /**
     * The wrapped item, set by the constructor and handed back unchanged by getParcel.
     */
    private OnlineShopItem onlineShopItem$$0;

    public OnlineShopItem$$Parcelable(OnlineShopItem onlineShopItem$$2) {
        this.onlineShopItem$$0 = onlineShopItem$$2;
    }

    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection for each top-level write means identity keys only have meaning
        // within this one parcel; the reading side likewise starts its own collection.
        write(this.onlineShopItem$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(OnlineShopItem onlineShopItem, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an object not yet written in this parcel. Any other value means
        // this same instance was already written, so only its key is emitted and the reader
        // resolves it from its own collection instead of reading fields.
        int identity = identityCollection.getKey(onlineShopItem);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The item is registered before its fields are written, so a nested object that refers
        // back to this item writes just the key instead of recursing without end.
        parcel.writeInt(identityCollection.put(onlineShopItem));
        // From here on, every field must stay in exactly the order that read consumes it. A Parcel
        // carries no field names, so adding, removing or swapping one line here without the
        // matching change in read shifts every later value.
        parcel.writeDouble(onlineShopItem.mPrice);
        parcel.writeDouble(onlineShopItem.mOriginalPrice);
        parcel.writeInt(onlineShopItem.mFreeShipping);
        SellerInfo$$Parcelable.write(onlineShopItem.mSellerInfo, parcel, flags, identityCollection);
        // Booleans travel as ints, 1 for true and 0 for false, and read restores them by comparing
        // with 1.
        parcel.writeInt(onlineShopItem.mRequireAddress ? 1 : 0);
        parcel.writeString(onlineShopItem.mCategoryName);
        parcel.writeDouble(onlineShopItem.mWholesalePriceSaving);
        parcel.writeString(onlineShopItem.mDescription);
        parcel.writeString(onlineShopItem.mVendorRating);
        parcel.writeString(onlineShopItem.mExpiryDate);
        parcel.writeString(onlineShopItem.mBrand);
        parcel.writeString(onlineShopItem.mVendorName);
        parcel.writeString(onlineShopItem.mExpiryType);
        parcel.writeInt(onlineShopItem.mProductPublishedStatus ? 1 : 0);
        parcel.writeInt(onlineShopItem.mTrustedSeller);
        parcel.writeString(onlineShopItem.mVendorImg);
        parcel.writeInt(onlineShopItem.mWholesaleState ? 1 : 0);
        parcel.writeInt(onlineShopItem.mVendorId);
        new VariantListParcelConverter().toParcel(onlineShopItem.mVariants, parcel);
        parcel.writeString(onlineShopItem.mThumbnailImage);
        parcel.writeInt(onlineShopItem.mIsMultipleBukaLapak ? 1 : 0);
        parcel.writeInt(onlineShopItem.mProductFavouriteStatus ? 1 : 0);
        parcel.writeInt(onlineShopItem.mMaxSku);
        OnlineMessageMulitpleItem$$Parcelable.write(onlineShopItem.mOnlineMessageMulitpleItem, parcel, flags, identityCollection);
        // The list is written as a length prefix followed by each element, with -1 reserved for a
        // null list. An empty list writes 0 and so comes back as an empty list, not null. For
        // example, two schemes give the int 2 followed by the two scheme records.
        if (onlineShopItem.mWholesaleScheme == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(onlineShopItem.mWholesaleScheme.size());
            for (WholesaleScheme wholesaleScheme : onlineShopItem.mWholesaleScheme) {
                WholesaleScheme$$Parcelable.write(wholesaleScheme, parcel, flags, identityCollection);
            }
        }
        parcel.writeDouble(onlineShopItem.mMinimumFreeShipping);
        parcel.writeInt(onlineShopItem.mServiceAbility);
        parcel.writeString(onlineShopItem.mSellerName);
        parcel.writeString(onlineShopItem.mOriginCity);
        parcel.writeInt(onlineShopItem.mExpiryTime);
        parcel.writeInt(onlineShopItem.mId);
        parcel.writeInt(onlineShopItem.mRating);
        parcel.writeString(onlineShopItem.mSpecs);
        parcel.writeInt(onlineShopItem.mRequireNote ? 1 : 0);
        parcel.writeDouble(onlineShopItem.mWholesaleStartingPrice);
        parcel.writeString(onlineShopItem.mVendorLocation);
        parcel.writeInt(onlineShopItem.mSoldCount);
        OrderConstraints$$Parcelable.write(onlineShopItem.mOrderConstraints, parcel, flags, identityCollection);
        parcel.writeInt(onlineShopItem.mWholesale);
        parcel.writeString(onlineShopItem.mItemReferenceId);
        parcel.writeInt(onlineShopItem.mVendorHide ? 1 : 0);
        parcel.writeDouble(onlineShopItem.mCommissionDetails);
        parcel.writeInt(onlineShopItem.mUiType);
        parcel.writeString(onlineShopItem.mMerk);
        parcel.writeString(onlineShopItem.mName);
        parcel.writeInt(onlineShopItem.mBestSeller);
        parcel.writeInt(onlineShopItem.mQuantity);
        parcel.writeString(onlineShopItem.mCategoryId);
    }

    public OnlineShopItem getParcel() {
        return this.onlineShopItem$$0;
    }

    public static OnlineShopItem read(Parcel parcel, IdentityCollection identityCollection) {
        ArrayList arrayList;
        // The first int is the identity key from write: either a new key followed by all the
        // fields, or the key of an item already read earlier in this parcel.
        int identity = parcel.readInt();
        if (!identityCollection.containsKey(identity)) {
            // A new key is reserved and the empty item is stored under it before any field is
            // read, so the item is already in the collection while its nested objects are rebuilt.
            int reservation = identityCollection.reserve();
            OnlineShopItem onlineShopItem = new OnlineShopItem();
            identityCollection.put(reservation, onlineShopItem);
            onlineShopItem.mPrice = parcel.readDouble();
            onlineShopItem.mOriginalPrice = parcel.readDouble();
            onlineShopItem.mFreeShipping = parcel.readInt();
            onlineShopItem.mSellerInfo = SellerInfo$$Parcelable.read(parcel, identityCollection);
            onlineShopItem.mRequireAddress = parcel.readInt() == 1;
            onlineShopItem.mCategoryName = parcel.readString();
            onlineShopItem.mWholesalePriceSaving = parcel.readDouble();
            onlineShopItem.mDescription = parcel.readString();
            onlineShopItem.mVendorRating = parcel.readString();
            onlineShopItem.mExpiryDate = parcel.readString();
            onlineShopItem.mBrand = parcel.readString();
            onlineShopItem.mVendorName = parcel.readString();
            onlineShopItem.mExpiryType = parcel.readString();
            onlineShopItem.mProductPublishedStatus = parcel.readInt() == 1;
            onlineShopItem.mTrustedSeller = parcel.readInt();
            onlineShopItem.mVendorImg = parcel.readString();
            onlineShopItem.mWholesaleState = parcel.readInt() == 1;
            onlineShopItem.mVendorId = parcel.readInt();
            onlineShopItem.mVariants = new VariantListParcelConverter().fromParcel(parcel);
            onlineShopItem.mThumbnailImage = parcel.readString();
            onlineShopItem.mIsMultipleBukaLapak = parcel.readInt() == 1;
            onlineShopItem.mProductFavouriteStatus = parcel.readInt() == 1;
            onlineShopItem.mMaxSku = parcel.readInt();
            onlineShopItem.mOnlineMessageMulitpleItem = OnlineMessageMulitpleItem$$Parcelable.read(parcel, identityCollection);
            // Mirror of the length prefix in write: a negative size restores null, otherwise
            // exactly size scheme records follow.
            int size = parcel.readInt();
            if (size < 0) {
                arrayList = null;
            } else {
                ArrayList schemes = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    schemes.add(WholesaleScheme$$Parcelable.read(parcel, identityCollection));
                }
                arrayList = schemes;
            }
            onlineShopItem.mWholesaleScheme = arrayList;
            onlineShopItem.mMinimumFreeShipping = parcel.readDouble();
            onlineShopItem.mServiceAbility = parcel.readInt();
            onlineShopItem.mSellerName = parcel.readString();
            onlineShopItem.mOriginCity = parcel.readString();
            onlineShopItem.mExpiryTime = parcel.readInt();
            onlineShopItem.mId = parcel.readInt();
            onlineShopItem.mRating = parcel.readInt();
            onlineShopItem.mSpecs = parcel.readString();
            onlineShopItem.mRequireNote = parcel.readInt() == 1;
            onlineShopItem.mWholesaleStartingPrice = parcel.readDouble();
            onlineShopItem.mVendorLocation = parcel.readString();
            onlineShopItem.mSoldCount = parcel.readInt();
            onlineShopItem.mOrderConstraints = OrderConstraints$$Parcelable.read(parcel, identityCollection);
            onlineShopItem.mWholesale = parcel.readInt();
            onlineShopItem.mItemReferenceId = parcel.readString();
            onlineShopItem.mVendorHide = parcel.readInt() == 1;
            onlineShopItem.mCommissionDetails = parcel.readDouble();
            onlineShopItem.mUiType = parcel.readInt();
            onlineShopItem.mMerk = parcel.readString();
            onlineShopItem.mName = parcel.readString();
            onlineShopItem.mBestSeller = parcel.readInt();
            onlineShopItem.mQuantity = parcel.readInt();
            onlineShopItem.mCategoryId = parcel.readString();
            // Storing the finished item under the key from the parcel lets a later occurrence of
            // that key return this same instance instead of reading another record.
            identityCollection.put(identity, onlineShopItem);
            return onlineShopItem;
        } else if (identityCollection.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // A key that is already filled in returns the shared instance, so two references
            // written from one object come back as one object.
            return (OnlineShopItem) identityCollection.get(identity);
        }
    }

    /**
     * Android calls CREATOR to rebuild the wrapper, and each call starts a new IdentityCollection,
     * matching the fresh one that writeToParcel uses.
     */
    public static final Creator<OnlineShopItem$$Parcelable> CREATOR = new Creator<OnlineShopItem$$Parcelable>() {
        public OnlineShopItem$$Parcelable createFromParcel(Parcel parcel) {
            return new OnlineShopItem$$Parcelable(OnlineShopItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        // Used when Android unparcels arrays of wrappers; every slot starts as null.
        public OnlineShopItem$$Parcelable[] newArray(int size) {
            return new OnlineShopItem$$Parcelable[size];
        }
    };
}
