/*
 * Writes a BankLink's seven path strings into a Parcel and rebuilds it, using the same key scheme
 * as the other wrappers here. Bank's write and read call it with their shared IdentityCollection.
 * CREATOR and writeToParcel start a fresh map for a link parcelled on its own.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BankLink$$Parcelable implements Parcelable, ParcelWrapper<BankLink> {

  public static final BankLink$$Parcelable.Creator<BankLink$$Parcelable> CREATOR
      = new BankLink$$Parcelable.Creator<BankLink$$Parcelable>() {
    public BankLink$$Parcelable createFromParcel(Parcel parcel) {
      return new BankLink$$Parcelable(BankLink$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public BankLink$$Parcelable[] newArray(int size) {
      return new BankLink$$Parcelable[size];
    }
  };
  private BankLink bankLink$$0;

  public BankLink$$Parcelable(BankLink bankLink) {
    this.bankLink$$0 = bankLink;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(bankLink$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(BankLink bankLink, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(bankLink);
    // -1 means this link has not yet been written in the current pass.
    if (identity != -1) {
      // Already written: only its id is stored
      parcel.writeInt(identity);
    } else {
      // The parcel order is cancel, request status, manual top-up, top-up, detail, request VA,
      // eligibility, which differs from the field declaration order. read must list them the same
      // way, or the strings land in the wrong fields.
      parcel.writeInt(identityMap.put(bankLink));
      parcel.writeString(bankLink.mCancelRequestUrl);
      parcel.writeString(bankLink.mCheckRequestStatus);
      parcel.writeString(bankLink.mRequestManualTopUpUrl);
      parcel.writeString(bankLink.mRequestTopUpUrl);
      // Reads the field directly rather than calling getDetailTopUpUrl, so whatever value the
      // field holds is what goes into the parcel.
      parcel.writeString(bankLink.mDetailTopUpUrl);
      parcel.writeString(bankLink.mRequestVa);
      parcel.writeString(bankLink.mCheckEligibility);
    }
  }

  public BankLink getParcel() {
    return this.bankLink$$0;
  }

  public static BankLink read(Parcel parcel, IdentityCollection identityMap) {
    BankLink bankLink;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key still marked reserved has no finished link behind it, so this throws rather than
      // return one.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
                "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (BankLink) identityMap.get(identity);
      }
    } else {
      int reservedId = identityMap.reserve();
      bankLink = new BankLink();
      // Registered before its strings are read.
      identityMap.put(reservedId, bankLink);
      bankLink.mCancelRequestUrl = parcel.readString();
      bankLink.mCheckRequestStatus = parcel.readString();
      bankLink.mRequestManualTopUpUrl = parcel.readString();
      bankLink.mRequestTopUpUrl = parcel.readString();
      bankLink.mDetailTopUpUrl = parcel.readString();
      bankLink.mRequestVa = parcel.readString();
      bankLink.mCheckEligibility = parcel.readString();
      identityMap.put(identity, bankLink);
    }
    return bankLink;
  }
}
