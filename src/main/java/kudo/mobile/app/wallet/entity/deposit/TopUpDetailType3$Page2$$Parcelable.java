/*
 * Moves a TopUpDetailType3.Page2 through an Android Parcel as three nested objects: an invoice, a
 * nominal and a description. Each is handed to its own wrapper together with the shared
 * IdentityCollection. The same wrapper also carries the first page of TopUpDetailType4, so
 * changing this layout changes both. The write order is invoice, nominal, description, which
 * differs from the declaration order, and read repeats it.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpDetailType3$Page2$$Parcelable implements Parcelable, ParcelWrapper<TopUpDetailType3.Page2> {
  private TopUpDetailType3.Page2 page2;
  public static final Creator<TopUpDetailType3$Page2$$Parcelable> CREATOR = new Creator<TopUpDetailType3$Page2$$Parcelable>() {
    @Override public TopUpDetailType3$Page2$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection here means a Page2 parcelled on its own has its own identity
      // space.
      return new TopUpDetailType3$Page2$$Parcelable(TopUpDetailType3$Page2$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override public TopUpDetailType3$Page2$$Parcelable[] newArray(int size) {
      return new TopUpDetailType3$Page2$$Parcelable[size];
    }
  };

  public TopUpDetailType3$Page2$$Parcelable(TopUpDetailType3.Page2 page2) {
    this.page2 = page2;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(page2, parcel, flags, new IdentityCollection());
  }

  public static void write(TopUpDetailType3.Page2 page2, Parcel parcel, int i, IdentityCollection identityMap) {
      int identity = identityMap.getKey(page2);
    // an instance already written is stored as a reference to its identity
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(page2));
      // Example: the same TopUpInvoice instance may also be Page3's invoice inside a
      // TopUpDetailType3. Page3 is written first there, so only the invoice's identity int is
      // written here, and the nested read gets the same map to return the object already built.
      TopUpInvoice$$Parcelable.write(page2.mTopUpInvoice, parcel, i, identityMap);
      TopUpNominal$$Parcelable.write(page2.mTopUpNominal, parcel, i, identityMap);
      TopUpDescription$$Parcelable.write(page2.mTopUpDescription, parcel, i, identityMap);
    }
  }

  @Override public TopUpDetailType3.Page2 getParcel() {
    return page2;
  }

  public static TopUpDetailType3.Page2 read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel.readInt();
    // a known identity is either a cycle still being built or an instance already read
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity))
			throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		return (TopUpDetailType3.Page2)identityMap.get(identity);
    } else {
      int reservation = identityMap.reserve();
      TopUpDetailType3.Page2 page2 = new TopUpDetailType3.Page2();
      identityMap.put(reservation, page2);
      // These reads must stay in step with write; swapping two of them would feed the nominal's
      // data to the invoice reader.
      page2.mTopUpInvoice = TopUpInvoice$$Parcelable.read(parcel, identityMap);
      page2.mTopUpNominal = TopUpNominal$$Parcelable.read(parcel, identityMap);
      page2.mTopUpDescription = TopUpDescription$$Parcelable.read(parcel, identityMap);
      identityMap.put(identity, page2);
      return page2;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
