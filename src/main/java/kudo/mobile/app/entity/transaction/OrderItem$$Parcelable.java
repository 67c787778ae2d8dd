/*
 * Flattens an OrderItem into an Android Parcel and rebuilds it, so the item can travel between
 * components. write emits an identity key followed by every field in a fixed order, and hands the
 * nested SellerInfo, RemittanceStoreOrderData, QuantityLimit and OrderItemBillCustomInfo objects
 * to their own wrappers along with the same IdentityCollection. read consumes the stream in
 * exactly that order. The shared IdentityCollection lets an object met twice be written once and
 * come back as one instance. Any field added to OrderItem must be written and read at the same
 * position in both methods, or every later value is misread.
 */
package kudo.mobile.app.entity.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import kudo.mobile.app.common.entity.RemittanceStoreOrderData$$Parcelable;
import kudo.mobile.app.entity.onlineshop.QuantityLimit$$Parcelable;
import kudo.mobile.app.entity.onlineshop.SellerInfo$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderItem$$Parcelable
        implements Parcelable, ParcelWrapper<OrderItem> {
    /**
     * The wrapped item; getParcel hands back this same reference, and writeToParcel serializes it.
     */
    private OrderItem orderItem;

    public OrderItem$$Parcelable(OrderItem orderItem) {
        this.orderItem = orderItem;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection for each top-level write means identity keys only remove
        // repeats inside this one parcel.
        write(this.orderItem, parcel, flags, new IdentityCollection());
    }

    public static void write(OrderItem orderItem, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an object not yet written. Any other value means the item already
        // went out earlier in this parcel, so only its key is written, and read will return the
        // instance it stored for that key.
        int identity = identityCollection.getKey(orderItem);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the key that read later consumes first. It is registered before the
            // nested writes below, so a reference back to this item from a nested object is
            // emitted as a key instead of being written again.
            identity = identityCollection.put(orderItem);
            parcel.writeInt(identity);
            parcel.writeDouble(orderItem.mPrice);
            parcel.writeString(orderItem.mItemVendorName);
            parcel.writeInt(orderItem.mPack);
            parcel.writeString(orderItem.mItemImage);
            parcel.writeDouble(orderItem.mShippingCharges);
            parcel.writeInt(orderItem.mStatus);
            SellerInfo$$Parcelable.write(orderItem.mSellerInfo, parcel, flags, identityCollection);
            RemittanceStoreOrderData$$Parcelable.write(orderItem.mRemittanceStoreOrderData, parcel, flags, identityCollection);
            parcel.writeInt(orderItem.mShopItemId);
            parcel.writeString(orderItem.mItemBillDocPrintUrl);
            parcel.writeDouble(orderItem.mRetailPrice);
            QuantityLimit$$Parcelable.write(orderItem.mQuantityLimit, parcel, flags, identityCollection);
            parcel.writeInt(orderItem.mItemVendorId);
            parcel.writeString(orderItem.mItemRefId);
            parcel.writeDouble(orderItem.mRefundShippingCharges);
            parcel.writeInt(orderItem.mMaxSku);
            parcel.writeString(orderItem.mOrderItemSerialNumber);
            parcel.writeString(orderItem.mItemName);
            // Booleans travel as the ints 1 or 0; read turns only a value equal to 1 back into
            // true.
            parcel.writeInt(orderItem.mItemHide ? 1 : 0);
            parcel.writeInt(orderItem.mOutOfStock ? 1 : 0);
            parcel.writeString(orderItem.mOrderItemBuyerNotes);
            parcel.writeString(orderItem.mOrderItemId);
            parcel.writeInt(orderItem.mShippingGeneratedItem ? 1 : 0);
            parcel.writeString(orderItem.mItemBillDocDownloadUrl);
            parcel.writeInt(orderItem.mItemId);
            OrderItemBillCustomInfo$$Parcelable.write(orderItem.mOrderItemBillCustomInfo, parcel, flags, identityCollection);
            parcel.writeInt(orderItem.mWholesale);
            parcel.writeDouble(orderItem.mCommissionDetails);
            parcel.writeString(orderItem.mOrderItemNoToken);
            parcel.writeString(orderItem.mAttributes);
            parcel.writeInt(orderItem.mQuantity);
        }
    }

    public OrderItem getParcel() {
        return this.orderItem;
    }

    public static OrderItem read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key is either a finished object, which is returned as is, or a slot still
        // reserved by an object under construction. The reserved case means a cycle that cannot be
        // resolved, so it aborts with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderItem) identityCollection.get(identity);
        }
        // Reserve the slot first so nested references back to this item are detected
        int reservation = identityCollection.reserve();
        // Fields are assigned directly below, which works because they are package-private and
        // this wrapper sits in the same package.
        OrderItem orderItem = new OrderItem();
        identityCollection.put(reservation, orderItem);
        orderItem.mPrice = parcel.readDouble();
        orderItem.mItemVendorName = parcel.readString();
        orderItem.mPack = parcel.readInt();
        orderItem.mItemImage = parcel.readString();
        orderItem.mShippingCharges = parcel.readDouble();
        orderItem.mStatus = parcel.readInt();
        orderItem.mSellerInfo = SellerInfo$$Parcelable.read(parcel, identityCollection);
        orderItem.mRemittanceStoreOrderData = RemittanceStoreOrderData$$Parcelable.read(parcel, identityCollection);
        orderItem.mShopItemId = parcel.readInt();
        orderItem.mItemBillDocPrintUrl = parcel.readString();
        orderItem.mRetailPrice = parcel.readDouble();
        orderItem.mQuantityLimit = QuantityLimit$$Parcelable.read(parcel, identityCollection);
        orderItem.mItemVendorId = parcel.readInt();
        orderItem.mItemRefId = parcel.readString();
        orderItem.mRefundShippingCharges = parcel.readDouble();
        orderItem.mMaxSku = parcel.readInt();
        orderItem.mOrderItemSerialNumber = parcel.readString();
        orderItem.mItemName = parcel.readString();
        orderItem.mItemHide = parcel.readInt() == 1;
        orderItem.mOutOfStock = parcel.readInt() == 1;
        orderItem.mOrderItemBuyerNotes = parcel.readString();
        orderItem.mOrderItemId = parcel.readString();
        orderItem.mShippingGeneratedItem = parcel.readInt() == 1;
        orderItem.mItemBillDocDownloadUrl = parcel.readString();
        orderItem.mItemId = parcel.readInt();
        orderItem.mOrderItemBillCustomInfo = OrderItemBillCustomInfo$$Parcelable.read(parcel, identityCollection);
        orderItem.mWholesale = parcel.readInt();
        orderItem.mCommissionDetails = parcel.readDouble();
        orderItem.mOrderItemNoToken = parcel.readString();
        orderItem.mAttributes = parcel.readString();
        orderItem.mQuantity = parcel.readInt();
        // Stores the finished item under the key read from the stream, so later occurrences of
        // that key resolve to this instance.
        identityCollection.put(identity, orderItem);
        return orderItem;
    }

    public static final Creator<OrderItem$$Parcelable> CREATOR = new Creator<OrderItem$$Parcelable>() {
        public OrderItem$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel is read with its own IdentityCollection, matching the fresh one that
            // writeToParcel uses.
            return new OrderItem$$Parcelable(OrderItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public OrderItem$$Parcelable[] newArray(int size) {
            return new OrderItem$$Parcelable[size];
        }
    };
}
