/*
 * Writes a TermOfPayment to a Parcel and rebuilds it, so a payment term can be passed between
 * Android components. Each object is written as an identity int followed, on its first occurrence,
 * by the id int and the name string. The IdentityCollection makes repeated references come back as
 * one shared instance.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TermOfPayment$$Parcelable implements Parcelable, ParcelWrapper<TermOfPayment> {
  private TermOfPayment termOfPayment;

  public TermOfPayment$$Parcelable(TermOfPayment termOfPayment) {
    this.termOfPayment = termOfPayment;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(termOfPayment, parcel, flags, new IdentityCollection());
  }

  public static void write(TermOfPayment termOfPayment, Parcel parcel, int flags, IdentityCollection identitySet) {
    int identity = identitySet.getKey(termOfPayment);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(termOfPayment));
      // The order of fields here defines the parcel layout and must match read: id first, then
      // name.
      parcel.writeInt(termOfPayment.mTermOfPaymentId);
      parcel.writeString(termOfPayment.mTermOfPaymentName);
    }
  }

  @Override
  public TermOfPayment getParcel() {
    return termOfPayment;
  }

  public static final Creator<TermOfPayment$$Parcelable> CREATOR = new Creator<TermOfPayment$$Parcelable>() {
    @Override
    public TermOfPayment$$Parcelable createFromParcel(Parcel parcel) {
      return new TermOfPayment$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TermOfPayment$$Parcelable[] newArray(int size) {
      return new TermOfPayment$$Parcelable[size];
    }
  };

  public static TermOfPayment read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      // The identity is known but still only reserved, which means a loop in the object graph, so
      // reading aborts.
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TermOfPayment) identitySet.get(identity);
    } else {
      // The empty instance is reserved and registered before its fields are read. It is mapped to
      // the parcel identity once both fields are set.
      int index = identitySet.reserve();
      TermOfPayment termOfPayment = new TermOfPayment();
      identitySet.put(index, termOfPayment);
      termOfPayment.mTermOfPaymentId = parcel.readInt();
      termOfPayment.mTermOfPaymentName = parcel.readString();
      identitySet.put(identity, termOfPayment);
      return termOfPayment;
    }
  }
}
