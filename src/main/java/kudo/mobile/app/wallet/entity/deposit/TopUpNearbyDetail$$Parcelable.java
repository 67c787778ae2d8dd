/*
 * Moves a TopUpNearbyDetail through an Android Parcel with Parceler's identity tracking, so a
 * repeated instance is written once and read back as one object. write emits the identity, the
 * icon list, the nested payment detail through its own wrapper, then the three titles and the
 * description. read consumes them in the same order, so the two must change together. The nested
 * payment detail shares the caller's IdentityCollection, which keeps identities consistent across
 * the whole object graph in one parcel.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpNearbyDetail$$Parcelable implements Parcelable, ParcelWrapper<TopUpNearbyDetail> {

  public static final Parcelable.Creator<TopUpNearbyDetail$$Parcelable> CREATOR = new Parcelable.Creator<TopUpNearbyDetail$$Parcelable>() {

    @Override
    public TopUpNearbyDetail$$Parcelable createFromParcel(Parcel parcel) {
      return new TopUpNearbyDetail$$Parcelable(TopUpNearbyDetail$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public TopUpNearbyDetail$$Parcelable[] newArray(int size) {
      return new TopUpNearbyDetail$$Parcelable[size];
    }
  };
  private TopUpNearbyDetail topUpNearbyDetail;

  public TopUpNearbyDetail$$Parcelable(TopUpNearbyDetail detail) {
    topUpNearbyDetail = detail;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(topUpNearbyDetail, parcel, flags, new IdentityCollection());
  }

  /**
   * mTitle1, mTitle2, mTitle3 and mDescription are not declared in TopUpNearbyDetail, so they come
   * from its PaymentDetail superclass.
   */
  public static void write(TopUpNearbyDetail detail, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(detail);
    if (identity != -1) {
      // Instance already written: only its identity is stored.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(detail));
      // A null list is written as count -1 so read can restore null rather than an empty list; an
      // empty list writes 0 and no strings.
      if (detail.mIconList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(detail.mIconList.size());
        for (String icon : detail.mIconList) {
          parcel.writeString(icon);
        }
      }
      // Passing the same identityMap means a payment detail also reachable elsewhere in this
      // parcel is written in full only once.
      TopUpDetailManual$PaymentDetail$$Parcelable.write(detail.mPaymentDetail, parcel, flags, identityMap);
      // The titles go out in the order 3, 1, 2, and read must follow this exact order, not the
      // numeric one.
      parcel.writeString(detail.mTitle3);
      parcel.writeString(detail.mTitle1);
      parcel.writeString(detail.mTitle2);
      parcel.writeString(detail.mDescription);
    }
  }

  @Override
  public TopUpNearbyDetail getParcel() {
    return topUpNearbyDetail;
  }

  /**
   * Returns the instance already read for a known identity; otherwise it builds a new one from the
   * fields in write's order.
   */
  public static TopUpNearbyDetail read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A hit on a reserved key signals a cycle back to an object that is still under
      // construction.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (TopUpNearbyDetail) identityMap.get(identity);
      }
    } else {
      // Reserve an id while the instance is being built.
      int reservation = identityMap.reserve();
      TopUpNearbyDetail detail = new TopUpNearbyDetail();
      // Registering under a reservation first means a nested read that refers back to this object
      // sees it as reserved.
      identityMap.put(reservation, detail);
      List<String> iconList;
      int iconCount = parcel.readInt();
      // Any negative count, as written for a null list, restores null; a count of 2 reads two
      // strings into a list sized 2.
      if (iconCount < 0) {
        iconList = null;
      } else {
        iconList = new ArrayList<String>(iconCount);
        for (int index = 0; index < iconCount; index++) {
          String icon;
          icon = parcel.readString();
          iconList.add(icon);
        }
      }
      detail.mIconList = iconList;
      TopUpDetailManual.PaymentDetail paymentDetail;
      paymentDetail = TopUpDetailManual$PaymentDetail$$Parcelable.read(parcel, identityMap);
      detail.mPaymentDetail = paymentDetail;
      String title3 = parcel.readString();
      detail.mTitle3 = title3;
      String title1 = parcel.readString();
      detail.mTitle1 = title1;
      String title2 = parcel.readString();
      detail.mTitle2 = title2;
      String description = parcel.readString();
      detail.mDescription = description;
      // Binds the written identity to the finished object for later references in this parcel.
      identityMap.put(identity, detail);
      return detail;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
