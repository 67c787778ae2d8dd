/*
 * Writes an InquiryResult, including its list of AdditionalCustomerData, into a Parcel and reads
 * it back. write emits an identity id and then the fields in a fixed order, and read consumes them
 * in that same order. A field added or moved on one side must be matched on the other, or every
 * later value shifts. One IdentityCollection is passed down to the item writer and reader, so an
 * item instance that appears twice in the list is stored once and comes back as one shared object.
 */
package kudo.mobile.app.billpay.entity.inquiry;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InquiryResult$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.billpay.entity.inquiry.InquiryResult> {

  /**
   * Each rebuild starts a fresh identity map, so ids from one parcel never carry over into
   * another.
   */
  public static final Parcelable.Creator<InquiryResult$$Parcelable> CREATOR = new Parcelable.Creator<InquiryResult$$Parcelable>() {
    @Override
    public InquiryResult$$Parcelable createFromParcel(Parcel parcel) {
      return new InquiryResult$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public InquiryResult$$Parcelable[] newArray(int size) {
      return new InquiryResult$$Parcelable[size];
    }
  };
  private kudo.mobile.app.billpay.entity.inquiry.InquiryResult inquiryResult;

  public InquiryResult$$Parcelable(kudo.mobile.app.billpay.entity.inquiry.InquiryResult inquiryResult) {
    this.inquiryResult = inquiryResult;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(inquiryResult, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.billpay.entity.inquiry.InquiryResult result, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(result);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(result));
      // Field order is total price, product code, expiry time, partner price, customer number,
      // transaction amount, item list, admin fee, then reference number; read must follow exactly
      // this order.
      parcel.writeInt(result.mTotalPrice);
      parcel.writeString(result.mProductCode);
      parcel.writeString(result.mExpiryTime);
      parcel.writeInt(result.mPartnerPrice);
      parcel.writeString(result.mCustomerNumber);
      parcel.writeInt(result.mTransactionAmount);
      // A null list is marked by size -1, so an empty list (size 0) and a missing one stay
      // distinct after the round trip; for example, two items write 2 and then each item's id and
      // fields.
      if (result.mAdditionalCustomerData == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(result.mAdditionalCustomerData.size());
        for (kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData additionalCustomerData : result.mAdditionalCustomerData) {
          kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData$$Parcelable.write(additionalCustomerData, parcel, flags, identityMap);
        }
      }
      parcel.writeInt(result.mAdminFee);
      parcel.writeString(result.mTransactionReferenceNumber);
    }
  }

  @Override
  public kudo.mobile.app.billpay.entity.inquiry.InquiryResult getParcel() {
    return inquiryResult;
  }

  public static kudo.mobile.app.billpay.entity.inquiry.InquiryResult read(Parcel parcel, IdentityCollection identityMap) {
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      // A reserved id means this result is still being filled higher up the stack, so it cannot be
      // returned.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (kudo.mobile.app.billpay.entity.inquiry.InquiryResult) identityMap.get(id);
      }
    } else {
      int reservedId = identityMap.reserve();
      kudo.mobile.app.billpay.entity.inquiry.InquiryResult result = new kudo.mobile.app.billpay.entity.inquiry.InquiryResult();
      identityMap.put(reservedId, result);
      result.mTotalPrice = parcel.readInt();
      result.mProductCode = parcel.readString();
      result.mExpiryTime = parcel.readString();
      result.mPartnerPrice = parcel.readInt();
      result.mCustomerNumber = parcel.readString();
      result.mTransactionAmount = parcel.readInt();
      // Any negative size restores null; otherwise exactly that many items are read, so a prefix
      // of 2 yields a two-element list.
      int size = parcel.readInt();
      java.util.ArrayList<kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData> list;
      if (size < 0) {
        list = null;
      } else {
        // The list comes back as an ArrayList presized to the count, whatever List type was
        // written.
        list = new java.util.ArrayList<kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData>(size);
        for (int i = 0; i < size; i++) {
          list.add(kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData$$Parcelable.read(parcel, identityMap));
        }
      }
      result.mAdditionalCustomerData = list;
      result.mAdminFee = parcel.readInt();
      result.mTransactionReferenceNumber = parcel.readString();
      // Only now is the finished result stored under the parcel's id, so later references to that
      // id within the same parcel return this object.
      identityMap.put(id, result);
      return result;
    }
  }
}
