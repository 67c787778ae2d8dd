/*
 * Carries a TransactionDetail through a Parcel as an int identity key, then its title and value
 * strings, and reads it back in that order. write and read each keep an IdentityCollection for one
 * pass. A second reference to an already written instance costs only its key, and on reading it
 * resolves to the object built the first time. CREATOR and writeToParcel are the entry points the
 * Android runtime uses, and each creates its own collection.
 */
package kudo.mobile.app.entity.finance;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one TransactionDetail for Android Parcel transport. getParcel returns the wrapped object.
 */
public class TransactionDetail$$Parcelable implements Parcelable, ParcelWrapper<TransactionDetail> {
  private TransactionDetail transactionDetail$$0;
  /**
   * The Parcelable contract requires this public static CREATOR so the system can rebuild wrappers
   * and arrays of them.
   */
  public static final Parcelable.Creator<TransactionDetail$$Parcelable> CREATOR
      = new Parcelable.Creator<TransactionDetail$$Parcelable>() {
    @Override
    public TransactionDetail$$Parcelable createFromParcel(Parcel parcel) {
      return new TransactionDetail$$Parcelable(TransactionDetail$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public TransactionDetail$$Parcelable[] newArray(int size) {
      return new TransactionDetail$$Parcelable[size];
    }
  };

  public TransactionDetail$$Parcelable(TransactionDetail transactionDetail) {
    transactionDetail$$0 = transactionDetail;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(transactionDetail$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(TransactionDetail transactionDetail, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    int identity = identityMap.getKey(transactionDetail);
    // -1 means this instance has not yet been written in this pass.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // Only a first occurrence in the pass reaches this branch. The key returned by put is
      // written before the strings so read can tell it apart from a repeat.
      parcel.writeInt(identityMap.put(transactionDetail));
      // This field order is the wire format; read takes the same fields in the same order.
      parcel.writeString(transactionDetail.mTitle);
      parcel.writeString(transactionDetail.mValue);
    }
  }

  @Override
  public TransactionDetail getParcel() {
    return transactionDetail$$0;
  }

  public static TransactionDetail read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TransactionDetail) identityMap.get(identity);
    }
    // Reserving before the fields are read marks the object as under construction. A looping
    // reference to it then trips the isReserved check instead of recursing.
    int reservation = identityMap.reserve();
    TransactionDetail transactionDetail = new TransactionDetail();
    identityMap.put(reservation, transactionDetail);
    transactionDetail.mTitle = parcel.readString();
    transactionDetail.mValue = parcel.readString();
    // The parcel's own key maps to the finished object here, so repeated keys later in the stream
    // reuse it.
    identityMap.put(identity, transactionDetail);
    return transactionDetail;
  }

  @Override
  public int describeContents() {
    // The parcel holds only strings and ints, no file descriptors, so the content mask is zero.
    return 0;
  }
}
