/*
 * Lets a TransferMeta travel through an Android Parcel. The constructor wraps an instance for
 * writeToParcel, the CREATOR rebuilds a wrapper through read, and getParcel hands the object back.
 * The static write and read share an IdentityCollection, so an instance met twice in one pass is
 * written once and then referred to by its integer key. A Parcel holds no field names, so both
 * methods must handle the fields in the same order and with the same types.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransferMeta$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.deposit.TransferMeta> {

  private kudo.mobile.app.wallet.entity.deposit.TransferMeta meta;

  public TransferMeta$$Parcelable(
      kudo.mobile.app.wallet.entity.deposit.TransferMeta transferMeta) {
    meta = transferMeta;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection per call means shared instances are tracked only within this one
    // top-level write.
    write(meta, parcel, flags, new IdentityCollection());
  }

  public static void write(
      kudo.mobile.app.wallet.entity.deposit.TransferMeta transferMeta, Parcel parcel, int flags,
      IdentityCollection identityCollection) {
    // getKey gives -1 for an instance not yet written in this pass; any other value means only
    // that key goes out, and read hands back the object it already built for it.
    int identity = identityCollection.getKey(transferMeta);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // The key from put is written before the fields so that read can file the new object under it.
    // From here on the field order must match read exactly.
    parcel.writeInt(identityCollection.put(transferMeta));
    parcel.writeString(transferMeta.mVaNumber);
    parcel.writeString(transferMeta.mAmount);
    parcel.writeSerializable(transferMeta.mDateNow);
    parcel.writeString(transferMeta.mCompanyCode);
    parcel.writeString(transferMeta.mImgUrl);
    parcel.writeString(transferMeta.mPaymentCode);
    parcel.writeSerializable(transferMeta.mLastPayment);
    // mBankId is the only int in the sequence; if it were read with readString, every later field
    // would come out shifted.
    parcel.writeInt(transferMeta.mBankId);
    parcel.writeString(transferMeta.mTotalAmount);
    parcel.writeString(transferMeta.mPaymentMethod);
    parcel.writeString(transferMeta.mCompanyRekName);
    parcel.writeString(transferMeta.mCompanyRekNo);
    parcel.writeString(transferMeta.mAdminFee);
    parcel.writeString(transferMeta.mBankName);
  }

  @Override public kudo.mobile.app.wallet.entity.deposit.TransferMeta getParcel() {
    return meta;
  }

  /**
   * Android looks up this public static CREATOR to unparcel the wrapper, and each call starts a
   * new IdentityCollection.
   */
  public static final Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TransferMeta$$Parcelable>
      CREATOR = new Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TransferMeta$$Parcelable>() {
    @Override
    public kudo.mobile.app.wallet.entity.deposit.TransferMeta$$Parcelable createFromParcel(
        Parcel parcel) {
      return new TransferMeta$$Parcelable(
          read(parcel, new IdentityCollection()));
    }

    @Override public kudo.mobile.app.wallet.entity.deposit.TransferMeta$$Parcelable[] newArray(
        int size) {
      return new TransferMeta$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.wallet.entity.deposit.TransferMeta read(Parcel parcel,
      IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    // A key that is already held means the object was seen earlier in this read. A key that is
    // only reserved belongs to an object still being built, so the read stops with an exception.
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (kudo.mobile.app.wallet.entity.deposit.TransferMeta) identityCollection.get(identity);
    }
    // The object is registered under a reservation before its fields are read, and is stored under
    // the key from the Parcel only at the end.
    int reservation = identityCollection.reserve();
    TransferMeta transferMeta = new TransferMeta();
    identityCollection.put(reservation, transferMeta);
    transferMeta.mVaNumber = parcel.readString();
    transferMeta.mAmount = parcel.readString();
    // Both Dates were written with writeSerializable, so readSerializable and a cast to Date
    // restore them.
    transferMeta.mDateNow = (Date) parcel.readSerializable();
    transferMeta.mCompanyCode = parcel.readString();
    transferMeta.mImgUrl = parcel.readString();
    transferMeta.mPaymentCode = parcel.readString();
    transferMeta.mLastPayment = (Date) parcel.readSerializable();
    transferMeta.mBankId = parcel.readInt();
    transferMeta.mTotalAmount = parcel.readString();
    transferMeta.mPaymentMethod = parcel.readString();
    transferMeta.mCompanyRekName = parcel.readString();
    transferMeta.mCompanyRekNo = parcel.readString();
    transferMeta.mAdminFee = parcel.readString();
    transferMeta.mBankName = parcel.readString();
    identityCollection.put(identity, transferMeta);
    return transferMeta;
  }

  @Override public int describeContents() {
    return 0;
  }
}
