/*
 * Copies a TopUpDetailType1.VaDetail, six plain strings, into an Android Parcel and rebuilds it. A
 * fresh IdentityCollection comes from writeToParcel or CREATOR, or the caller's registry is passed
 * in when VaDetail is nested inside TopUpDetailType1. Each instance is sent in full once and after
 * that only as its integer id. The string order in write is the only format, so read must follow
 * it exactly.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpDetailType1$VaDetail$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1.VaDetail> {

  private kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1.VaDetail vaDetail;

  public TopUpDetailType1$VaDetail$$Parcelable(
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1.VaDetail vaDetail) {
    this.vaDetail = vaDetail;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(vaDetail, parcel, flags, new IdentityCollection());
  }

  public static void write(
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1.VaDetail vaDetail,
      Parcel parcel, int flags, IdentityCollection identityRegistry) {
    // A result other than -1 means this VaDetail was already sent in this payload, so only that id
    // is needed.
    int identity = identityRegistry.getKey(vaDetail);
    if (identity != -1) {
      // already written once: only its id goes into the parcel
      parcel.writeInt(identity);
    } else {
      // The new id comes before the strings, so read can check it before reading any field.
      parcel.writeInt(identityRegistry.put(vaDetail));
      // The order is title3, title1, title2, value1, value3, value2, not numeric. read depends on
      // this exact sequence, so reordering either side alone garbles every title and value.
      parcel.writeString(vaDetail.mTitle3);
      parcel.writeString(vaDetail.mTitle1);
      parcel.writeString(vaDetail.mTitle2);
      parcel.writeString(vaDetail.mValue1);
      parcel.writeString(vaDetail.mValue3);
      parcel.writeString(vaDetail.mValue2);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1.VaDetail getParcel() {
    return vaDetail;
  }

  public static final Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$VaDetail$$Parcelable> CREATOR
      = new Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$VaDetail$$Parcelable>() {
    @Override
    public final kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$VaDetail$$Parcelable createFromParcel(
        Parcel parcel) {
      // Each top-level read gets its own registry; ids from another parcel mean nothing here.
      return new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$VaDetail$$Parcelable(
          read(parcel, new IdentityCollection()));
    }

    @Override
    public final kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$VaDetail$$Parcelable[] newArray(
        int size) {
      return new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$VaDetail$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1.VaDetail read(
      Parcel parcel, IdentityCollection identityRegistry) {
    // This is the id write put first: either an id seen earlier in this read or a new one whose
    // strings follow.
    int identity = parcel.readInt();
    if (identityRegistry.containsKey(identity)) {
      // A reserved id with no finished instance cannot be returned, so the read stops with
      // ParcelerRuntimeException.
      if (identityRegistry.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Returning the earlier instance keeps one VaDetail shared wherever it was shared before
      // writing.
      return (kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1.VaDetail) identityRegistry.get(
          identity);
    } else {
      // register the instance before reading its fields so back-references resolve to it
      int key = identityRegistry.reserve();
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1.VaDetail vaDetail
          = new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1.VaDetail();
      // The empty instance is registered before its strings are read. A null string written by
      // writeString comes back as null from readString.
      identityRegistry.put(key, vaDetail);
      // Reads follow write's sequence exactly, starting with title3.
      vaDetail.mTitle3 = parcel.readString();
      vaDetail.mTitle1 = parcel.readString();
      vaDetail.mTitle2 = parcel.readString();
      vaDetail.mValue1 = parcel.readString();
      vaDetail.mValue3 = parcel.readString();
      vaDetail.mValue2 = parcel.readString();
      // Filing the instance under the id from the parcel lets later ids in the same payload
      // resolve to it.
      identityRegistry.put(identity, vaDetail);
      return vaDetail;
    }
  }
}
