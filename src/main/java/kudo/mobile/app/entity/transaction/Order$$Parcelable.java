/*
 * Turns an Order into an Android Parcel and back, so an Order can be passed in Intents or kept in
 * saved state. writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to the
 * static write and read methods. Those methods pass the same collection to the Voucher,
 * ShippingDetails, OrderItem, Customer and DetailTicket wrappers, so an object reached twice is
 * written once and afterwards referred to only by its key. The parcel carries no field names, so
 * write and read must handle the fields in exactly the same order and with the same types.
 */
package kudo.mobile.app.entity.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import kudo.mobile.app.entity.shipping.ShippingDetails$$Parcelable;
import kudo.mobile.app.entity.ticket.detail.DetailTicket;
import kudo.mobile.app.entity.ticket.detail.DetailTicket$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one Order; getParcel returns either the instance passed to the constructor or the one
 * rebuilt by CREATOR.
 */
public class Order$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.transaction.Order> {

  @SuppressWarnings("UnusedDeclaration")
  public static final Creator<Order$$Parcelable> CREATOR =
      new Creator<Order$$Parcelable>() {
        @Override public Order$$Parcelable createFromParcel(Parcel parcel) {
          // Each top-level unparcel gets its own identity map, so shared references are resolved
          // only within a single parcel.
          return new Order$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public Order$$Parcelable[] newArray(int size) {
          return new Order$$Parcelable[size];
        }
      };
  private kudo.mobile.app.entity.transaction.Order order;

  public Order$$Parcelable(kudo.mobile.app.entity.transaction.Order order) {
    this.order = order;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new identity map per top-level write matches the new map CREATOR uses, so the keys written
    // here are the keys read back.
    write(order, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.entity.transaction.Order order,
      Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 when this order has not yet been written in this pass; otherwise only its
    // key is written, and read returns the instance it already built for that key.
    int identity = identityMap.getKey(order);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The newly assigned key goes before the fields, matching the readInt at the start of read.
      parcel.writeInt(identityMap.put(order));
      Voucher$$Parcelable.write(order.mVoucher, parcel, flags, identityMap);
      parcel.writeDouble(order.mTotalCommissions);
      parcel.writeString(order.mEcommerceOrderMessage);
      parcel.writeDouble(order.mShippingCharges);
      // Dates go through Java serialization, which carries null as well as a value.
      parcel.writeSerializable(order.mPaymentTimeLimit);
      ShippingDetails$$Parcelable.write(order.mShippingDetails, parcel, flags, identityMap);
      parcel.writeDouble(order.mKudoFee);
      parcel.writeString(order.mReference);
      parcel.writeSerializable(order.mExpiryDate);
      parcel.writeInt(order.mLastPaymentMethodId);
      // A count of -1 marks a null list, so read restores null rather than an empty list; an empty
      // list writes 0 and comes back empty.
      if (order.mOrderItems == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(order.mOrderItems.size());
        for (kudo.mobile.app.entity.transaction.OrderItem orderItem : order.mOrderItems) {
          OrderItem$$Parcelable.write(orderItem, parcel, flags, identityMap);
        }
      }
      parcel.writeDouble(order.mTotalPaid);
      kudo.mobile.app.entity.transaction.OrderProductType
          orderProductType =
          order.mOrderProductType;
      // The enum travels as its constant name, and read maps it back with Enum.valueOf, so that
      // name must still exist when the parcel is read.
      parcel.writeString(orderProductType == null ? null : orderProductType.name());
      parcel.writeInt(order.mVendorId);
      parcel.writeString(order.mImage);
      parcel.writeString(order.mQueueNo);
      parcel.writeString(order.mOrderSplitId);
      parcel.writeString(order.mId);
      parcel.writeInt(order.mKudoboxId);
      parcel.writeInt(order.mStatusTrx);
      parcel.writeInt(order.mOrderPaymentType);
      // Booleans are written as 1 or 0; read treats only 1 as true.
      parcel.writeInt(order.mHide ? 1 : 0);
      parcel.writeSerializable(order.mCreatedAt);
      parcel.writeInt(order.mExpanded ? 1 : 0);
      parcel.writeInt(order.mEcommerceOrderStatus);
      parcel.writeInt(order.mVendorTypeId);
      Customer$$Parcelable.write(order.mCustomer, parcel, flags, identityMap);
      parcel.writeInt(order.mOrderId);
      // Same -1 null marker as the order item list.
      if (order.mDetailTicket == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(order.mDetailTicket.size());
        for (kudo.mobile.app.entity.ticket.detail.DetailTicket detailTicket : order.mDetailTicket) {
          DetailTicket$$Parcelable.write(detailTicket, parcel, flags, identityMap);
        }
      }
      // This is the last field; any new field must be appended here and at the same position in
      // read.
      parcel.writeInt(order.mLastStatus);
    }
  }

  @Override
  public kudo.mobile.app.entity.transaction.Order getParcel() {
    return order;
  }

  public static kudo.mobile.app.entity.transaction.Order read(Parcel parcel,
      IdentityCollection identityMap) {
    // This first int is either a key already seen in this parcel or the key written just before a
    // fresh object's fields.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is reserved but not yet filled belongs to an object still under construction
      // further up the call stack, so deserialization cannot continue.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot"
                + " continue.  This error is most likely due to using @ParcelConstructor or"
                + " @ParcelFactory.");
      }
      return (kudo.mobile.app.entity.transaction.Order) identityMap.get(identity);
    } else {
      int reservedIdentity = identityMap.reserve();
      kudo.mobile.app.entity.transaction.Order
          order =
          new kudo.mobile.app.entity.transaction.Order();
      // The empty order is registered before its fields are read, so a nested object that points
      // back to it receives this same instance instead of hitting the reserved-key error.
      identityMap.put(reservedIdentity, order);
      order.mVoucher = Voucher$$Parcelable.read(parcel, identityMap);
      order.mTotalCommissions = parcel.readDouble();
      order.mEcommerceOrderMessage = parcel.readString();
      order.mShippingCharges = parcel.readDouble();
      order.mPaymentTimeLimit = (Date) parcel.readSerializable();
      order.mShippingDetails = ShippingDetails$$Parcelable.read(parcel, identityMap);
      order.mKudoFee = parcel.readDouble();
      order.mReference = parcel.readString();
      order.mExpiryDate = (Date) parcel.readSerializable();
      order.mLastPaymentMethodId = parcel.readInt();
      ArrayList<OrderItem> orderItems;
      int orderItemCount = parcel.readInt();
      // A negative count is the null marker written by write.
      if (orderItemCount < 0) {
        orderItems = null;
      } else {
        orderItems = new ArrayList<kudo.mobile.app.entity.transaction.OrderItem>(orderItemCount);
        int i = 0;
        while (i < orderItemCount) {
          orderItems.add(OrderItem$$Parcelable.read(parcel, identityMap));
          i++;
        }
      }
      order.mOrderItems = orderItems;
      order.mTotalPaid = parcel.readDouble();
      String productTypeName = parcel.readString();
      // A null name restores a null enum; any other name must match an existing OrderProductType
      // constant, or valueOf throws.
      order.mOrderProductType = productTypeName == null ? null : Enum.valueOf(OrderProductType.class, productTypeName);
      order.mVendorId = parcel.readInt();
      order.mImage = parcel.readString();
      order.mQueueNo = parcel.readString();
      order.mOrderSplitId = parcel.readString();
      order.mId = parcel.readString();
      order.mKudoboxId = parcel.readInt();
      order.mStatusTrx = parcel.readInt();
      order.mOrderPaymentType = parcel.readInt();
      order.mHide = parcel.readInt() == 1;
      order.mCreatedAt = (Date) parcel.readSerializable();
      order.mExpanded = parcel.readInt() == 1;
      order.mEcommerceOrderStatus = parcel.readInt();
      order.mVendorTypeId = parcel.readInt();
      order.mCustomer = Customer$$Parcelable.read(parcel, identityMap);
      order.mOrderId = parcel.readInt();
      ArrayList<DetailTicket> detailTickets;
      int detailTicketCount = parcel.readInt();
      if (detailTicketCount < 0) {
        detailTickets = null;
      } else {
        detailTickets =
            new ArrayList<kudo.mobile.app.entity.ticket.detail.DetailTicket>(detailTicketCount);
        int i = 0;
        while (i < detailTicketCount) {
          detailTickets.add(DetailTicket$$Parcelable.read(parcel, identityMap));
          i++;
        }
      }
      order.mDetailTicket = detailTickets;
      order.mLastStatus = parcel.readInt();
      // Registers the finished order under the key read from the parcel, so later references
      // carrying that key resolve to it.
      identityMap.put(identity, order);
      return order;
    }
  }

  @Override
  public int describeContents() {
    // Nothing written here needs special Parcelable content flags, so 0 is returned.
    return 0;
  }
}
