/*
 * Serializes an OrderItemBillCustomInfo into an Android Parcel and back. It works either alone,
 * through CREATOR and writeToParcel, or nested inside OrderItem$$Parcelable, which passes in its
 * own IdentityCollection. write emits an identity key and then five fields in the order admin fee,
 * customer name, fine, customer address, fee. read consumes them in the same order, so the two
 * lists must change together. The amounts travel as floats, matching the field types.
 */
package kudo.mobile.app.entity.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderItemBillCustomInfo$$Parcelable
        implements Parcelable, ParcelWrapper<OrderItemBillCustomInfo> {
    private OrderItemBillCustomInfo orderItemBillCustomInfo;

    public OrderItemBillCustomInfo$$Parcelable(OrderItemBillCustomInfo orderItemBillCustomInfo) {
        this.orderItemBillCustomInfo = orderItemBillCustomInfo;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.orderItemBillCustomInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(OrderItemBillCustomInfo orderItemBillCustomInfo, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means the object has not been written in this parcel yet. Otherwise only the earlier
        // key is written, and read returns the instance it already rebuilt for that key.
        int identity = identityCollection.getKey(orderItemBillCustomInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Registering the object and writing its new key happen in one step, before any field,
            // because read takes the key first.
            parcel.writeInt(identityCollection.put(orderItemBillCustomInfo));
            parcel.writeFloat(orderItemBillCustomInfo.mOrderItemBillAdminFee);
            parcel.writeString(orderItemBillCustomInfo.mOrderItemBillCustomerName);
            parcel.writeFloat(orderItemBillCustomInfo.mOrderItemBillFine);
            parcel.writeString(orderItemBillCustomInfo.mOrderItemBillCustomerAddress);
            parcel.writeFloat(orderItemBillCustomInfo.mOrderItemBillFee);
        }
    }

    public OrderItemBillCustomInfo getParcel() {
        return this.orderItemBillCustomInfo;
    }

    public static OrderItemBillCustomInfo read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key that is still reserved belongs to an object whose read has not finished, so
        // reaching it again means a cycle and the read aborts.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderItemBillCustomInfo) identityCollection.get(identity);
        }
        // Reserve the slot first so nested references back to this object are detected
        int reservation = identityCollection.reserve();
        OrderItemBillCustomInfo orderItemBillCustomInfo = new OrderItemBillCustomInfo();
        identityCollection.put(reservation, orderItemBillCustomInfo);
        orderItemBillCustomInfo.mOrderItemBillAdminFee = parcel.readFloat();
        orderItemBillCustomInfo.mOrderItemBillCustomerName = parcel.readString();
        orderItemBillCustomInfo.mOrderItemBillFine = parcel.readFloat();
        orderItemBillCustomInfo.mOrderItemBillCustomerAddress = parcel.readString();
        orderItemBillCustomInfo.mOrderItemBillFee = parcel.readFloat();
        // Records the completed object under the key read from the stream, so repeated keys later
        // in the parcel map to it.
        identityCollection.put(identity, orderItemBillCustomInfo);
        return orderItemBillCustomInfo;
    }

    public static final Creator<OrderItemBillCustomInfo$$Parcelable> CREATOR = new Creator<OrderItemBillCustomInfo$$Parcelable>() {
        public OrderItemBillCustomInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderItemBillCustomInfo$$Parcelable(OrderItemBillCustomInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public OrderItemBillCustomInfo$$Parcelable[] newArray(int size) {
            return new OrderItemBillCustomInfo$$Parcelable[size];
        }
    };
}
