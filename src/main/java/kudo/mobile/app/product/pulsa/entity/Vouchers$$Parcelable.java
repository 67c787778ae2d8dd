/*
 * Converts a Vouchers object to and from an Android Parcel field by field. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand it to the static write and read methods.
 * Those methods pass the same collection on to the VoucherList and VoucherAttributes wrappers, so
 * an object met twice in one pass is written the second time only as its integer key. read must
 * consume values in exactly the order write produces them.
 */
package kudo.mobile.app.product.pulsa.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Vouchers$$Parcelable implements Parcelable, ParcelWrapper<Vouchers> {
  private Vouchers vouchers;

  public static final Parcelable.Creator<Vouchers$$Parcelable> CREATOR = new Parcelable.Creator<Vouchers$$Parcelable>() {
    @Override
    public final Vouchers$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level parcel gets its own identity collection, because the keys it hands out mean
      // something only within one pass.
      return new Vouchers$$Parcelable(Vouchers$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final Vouchers$$Parcelable[] newArray(int size) {
      return new Vouchers$$Parcelable[size];
    }
  };

  public Vouchers$$Parcelable(Vouchers vouchers) {
    this.vouchers = vouchers;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(vouchers, parcel, flags, new IdentityCollection());
  }

  public static void write(Vouchers vouchers, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet written. An object already written is encoded only by
    // its key, so on reading, shared references come back as one instance.
    int identity = identityMap.getKey(vouchers);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // The key written here comes first in the record and is the one read looks up at its start.
    parcel.writeInt(identityMap.put(vouchers));
    parcel.writeString(vouchers.mItemIds);
    parcel.writeInt(vouchers.mId);
    // A size of -1 marks a null list, distinct from an empty list, which writes 0. A two-element
    // list writes 2 and then each element's own record.
    if (vouchers.mVoucherLists == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(vouchers.mVoucherLists.size());
      for (VoucherList voucherList : vouchers.mVoucherLists) {
        VoucherList$$Parcelable.write(voucherList, parcel, flags, identityMap);
      }
    }
    parcel.writeInt(vouchers.mVid);
    parcel.writeInt(vouchers.mProductId);
    parcel.writeString(vouchers.mImage);
    VoucherAttributes$$Parcelable.write(vouchers.mVoucherAttributes, parcel, flags, identityMap);
    parcel.writeString(vouchers.mImageThumb);
    parcel.writeInt(vouchers.mProductId2);
    parcel.writeString(vouchers.mName);
    parcel.writeInt(vouchers.mSortId);
    parcel.writeInt(vouchers.mIdQueue);
    // Same -1 convention for a null array. For example, {8, 12} writes 2, 8, 12.
    if (vouchers.mPrefix == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(vouchers.mPrefix.length);
      int[] prefix = vouchers.mPrefix;
      int length = prefix.length;
      int index = 0;
      while (index < length) {
        parcel.writeInt(prefix[index]);
        index++;
      }
    }
  }

  @Override
  public Vouchers getParcel() {
    return vouchers;
  }

  public static Vouchers read(Parcel parcel, IdentityCollection identityMap) {
    ArrayList<VoucherList> voucherLists;
    int[] prefix = null;
    int identity = parcel.readInt();
    // A known key returns the instance already built. A key that is still only reserved means an
    // object refers back to one whose construction has not finished, and that cannot be resolved.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Vouchers) identityMap.get(identity);
    }
    // The empty object is registered before its fields are read, so nested records that refer back
    // to it resolve to this same instance.
    int reservation = identityMap.reserve();
    Vouchers vouchers = new Vouchers();
    identityMap.put(reservation, vouchers);
    vouchers.mItemIds = parcel.readString();
    vouchers.mId = parcel.readInt();
    int voucherListSize = parcel.readInt();
    // A negative size restores a null list rather than an empty one.
    if (voucherListSize < 0) {
      voucherLists = null;
    } else {
      voucherLists = new ArrayList<>(voucherListSize);
      for (int index = 0; index < voucherListSize; index++) {
        voucherLists.add(VoucherList$$Parcelable.read(parcel, identityMap));
      }
    }
    vouchers.mVoucherLists = voucherLists;
    vouchers.mVid = parcel.readInt();
    vouchers.mProductId = parcel.readInt();
    vouchers.mImage = parcel.readString();
    vouchers.mVoucherAttributes = VoucherAttributes$$Parcelable.read(parcel, identityMap);
    vouchers.mImageThumb = parcel.readString();
    vouchers.mProductId2 = parcel.readInt();
    vouchers.mName = parcel.readString();
    vouchers.mSortId = parcel.readInt();
    vouchers.mIdQueue = parcel.readInt();
    int len = parcel.readInt();
    // A length of -1 leaves prefix null, matching how write encoded a null array.
    if (len >= 0) {
      prefix = new int[len];
      for (int i = 0; i < len; i++) {
        prefix[i] = parcel.readInt();
      }
    }
    vouchers.mPrefix = prefix;
    // Registering under the key read from the parcel lets later records in the same parcel that
    // carry this key return this object.
    identityMap.put(identity, vouchers);
    return vouchers;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
