/*
 * Wraps a TopUpInvoice so it can travel through an Android Parcel, writing and reading its two
 * string fields under Parceler's IdentityCollection scheme. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and call the static write or
 * read. Other wrappers can call that pair with a shared collection, so an instance reached twice
 * is written once and read back as the same object. Both methods must keep the same field order:
 * identity, title, then description.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpInvoice$$Parcelable implements Parcelable, ParcelWrapper<TopUpInvoice> {

  /**
   * Identities are matched only within one parcel, because each rebuild starts a new
   * IdentityCollection.
   */
  public static final Parcelable.Creator<TopUpInvoice$$Parcelable> CREATOR = new Parcelable.Creator<TopUpInvoice$$Parcelable>() {

    @Override
    public TopUpInvoice$$Parcelable createFromParcel(Parcel parcel) {
      return new TopUpInvoice$$Parcelable(TopUpInvoice$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public TopUpInvoice$$Parcelable[] newArray(int size) {
      return new TopUpInvoice$$Parcelable[size];
    }
  };
  private TopUpInvoice topUpInvoice;

  public TopUpInvoice$$Parcelable(TopUpInvoice invoice) {
    topUpInvoice = invoice;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(topUpInvoice, parcel, flags, new IdentityCollection());
  }

  /**
   * The leading int tells read which case follows: a repeat instance is only that int, while a new
   * one is the key returned by put followed by its fields.
   */
  public static void write(TopUpInvoice invoice, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(invoice);
    if (identity != -1) {
      // Instance already written: only its identity is stored.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(invoice));
      parcel.writeString(invoice.mTitle);
      parcel.writeString(invoice.mTopUpDescription);
    }
  }

  @Override
  public TopUpInvoice getParcel() {
    return topUpInvoice;
  }

  /**
   * Mirror of write: an identity already in the map returns the stored instance, while a new one
   * is built from the fields in the order write put them.
   */
  public static TopUpInvoice read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key names an instance still being built higher up in this same read, so it
      // cannot be handed back finished.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (TopUpInvoice) identityMap.get(identity);
      }
    } else {
      // Reserve an id while the instance is being built.
      int reservation = identityMap.reserve();
      TopUpInvoice invoice = new TopUpInvoice();
      // The half-built object is registered under the reservation before any field is read.
      identityMap.put(reservation, invoice);
      String title = parcel.readString();
      invoice.mTitle = title;
      String topUpDescription = parcel.readString();
      invoice.mTopUpDescription = topUpDescription;
      // Binding the written identity lets later references to the same id in this parcel return
      // this object.
      identityMap.put(identity, invoice);
      return invoice;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
