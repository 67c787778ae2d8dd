/*
 * Lets a SubVariant travel through an Android Parcel by writing its fields in one fixed order and
 * reading them back in that same order. The static write and read take an IdentityCollection, so
 * an instance met twice in one graph is written in full once and afterwards only as its key. The
 * nested QuantityLimit uses the same collection. CREATOR starts reading with a fresh collection,
 * and writeToParcel starts writing with one.
 */
package kudo.mobile.app.entity.onlineshop;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubVariant$$Parcelable
    implements Parcelable, ParcelWrapper<SubVariant> {
  private SubVariant subVariant;
  public static final Parcelable.Creator<SubVariant$$Parcelable> CREATOR = new Parcelable.Creator<SubVariant$$Parcelable>() {
    @Override
    public SubVariant$$Parcelable createFromParcel(Parcel parcel) {
      return new SubVariant$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SubVariant$$Parcelable[] newArray(int size) {
      return new SubVariant$$Parcelable[size];
    }
  };

  public SubVariant$$Parcelable(SubVariant subVariant) {
    this.subVariant = subVariant;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(subVariant, parcel, flags, new IdentityCollection());
  }

  public static void write(SubVariant subVariant, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet written. Any other value means only that key is
    // written, and read then returns the instance already built under it.
    int identity = identityMap.getKey(subVariant);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(subVariant));
      parcel.writeDouble(subVariant.mPrice);
      parcel.writeDouble(subVariant.mOriginalPrice);
      parcel.writeString(subVariant.mSku);
      // A null array is marked by length -1 so that read can tell it from an empty array, which
      // writes 0 and no strings.
      if (subVariant.mImages == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(subVariant.mImages.length);
        for (String image : subVariant.mImages) {
          parcel.writeString(image);
        }
      }
      parcel.writeInt(subVariant.mMaxQuantity);
      // Passing the same identityMap keeps a QuantityLimit instance that is shared before writing
      // shared after reading.
      QuantityLimit$$Parcelable.write(subVariant.mQuantityLimit, parcel, flags, identityMap);
      parcel.writeDouble(subVariant.mWeight);
      parcel.writeString(subVariant.mColorHexa);
      parcel.writeDouble(subVariant.mCommission);
      parcel.writeString(subVariant.mName);
      parcel.writeString(subVariant.mExpiryDate);
      parcel.writeInt(subVariant.mQuantity);
    }
  }

  @Override
  public SubVariant getParcel() {
    return subVariant;
  }

  public static SubVariant read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key is a back-reference. A key that is still only reserved means the instance is
    // needed before it is finished, so reading stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SubVariant) identityMap.get(identity);
    }
    int id = identityMap.reserve();
    SubVariant subVariant = new SubVariant();
    identityMap.put(id, subVariant);
    subVariant.mPrice = parcel.readDouble();
    subVariant.mOriginalPrice = parcel.readDouble();
    subVariant.mSku = parcel.readString();
    int imagesLength = parcel.readInt();
    String[] images;
    if (imagesLength < 0) {
      images = null;
    } else {
      images = new String[imagesLength];
      for (int i = 0; i < imagesLength; i++) {
        images[i] = parcel.readString();
      }
    }
    subVariant.mImages = images;
    subVariant.mMaxQuantity = parcel.readInt();
    subVariant.mQuantityLimit = QuantityLimit$$Parcelable.read(parcel, identityMap);
    subVariant.mWeight = parcel.readDouble();
    subVariant.mColorHexa = parcel.readString();
    subVariant.mCommission = parcel.readDouble();
    subVariant.mName = parcel.readString();
    subVariant.mExpiryDate = parcel.readString();
    subVariant.mQuantity = parcel.readInt();
    // Maps the key read from the stream to the finished instance, so later back-references with
    // that key return this same object.
    identityMap.put(identity, subVariant);
    return subVariant;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
