/*
 * Wraps a Voucher as an Android Parcelable with the same identity scheme as the ProductOrderDetail
 * wrapper. write sends an identity int, then the amount and the code. read rebuilds a Voucher from
 * that same sequence and reuses instances already read by id.
 */
package kudo.mobile.app.entity.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Voucher$$Parcelable implements Parcelable, ParcelWrapper<Voucher> {

  private Voucher voucher;

  public static final Parcelable.Creator<Voucher$$Parcelable> CREATOR =
      new Parcelable.Creator<Voucher$$Parcelable>() {
        @Override public Voucher$$Parcelable createFromParcel(Parcel parcel) {
          return new Voucher$$Parcelable(Voucher$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override public Voucher$$Parcelable[] newArray(int size) {
          return new Voucher$$Parcelable[size];
        }
      };

  public Voucher$$Parcelable(Voucher voucher) {
    this.voucher = voucher;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(voucher, parcel, flags, new IdentityCollection());
  }

  public static void write(Voucher voucher, Parcel parcel, int flags,
      IdentityCollection identitySet) {
    // A voucher already written in this pass is sent only as its id; otherwise put assigns a new
    // id, which is written before the int amount and the String code.
    int identity = identitySet.getKey(voucher);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(voucher));
      parcel.writeInt(voucher.mAmount);
      parcel.writeString(voucher.mVoucherCode);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public Voucher getParcel() {
    return voucher;
  }

  public static Voucher read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      // A reserved id belongs to a voucher whose read has not finished, so an exception is thrown
      // rather than returning a half-filled object.
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization "
            + "cannot continue.  This error is most likely due to using @ParcelConstructor or "
            + "@ParcelFactory.");
      }
      return (Voucher) identitySet.get(identity);
    }
    int reservation = identitySet.reserve();
    Voucher voucher = new Voucher();
    identitySet.put(reservation, voucher);
    // Reads an int and then a String, matching the order in write.
    voucher.mAmount = parcel.readInt();
    voucher.mVoucherCode = parcel.readString();
    identitySet.put(identity, voucher);
    return voucher;
  }
}
