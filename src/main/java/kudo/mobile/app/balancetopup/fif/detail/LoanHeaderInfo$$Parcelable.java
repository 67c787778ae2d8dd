/*
 * Copies a LoanHeaderInfo to and from a Parcel. write puts the three header strings after an
 * identity key, and read takes them back in the same order. An IdentityCollection shared across
 * one parcel makes an instance that has already been written appear again only as its key, and
 * come back as the same object.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LoanHeaderInfo$$Parcelable
    implements Parcelable, ParcelWrapper<LoanHeaderInfo> {
  private LoanHeaderInfo loanHeaderInfo;

  public LoanHeaderInfo$$Parcelable(LoanHeaderInfo loanHeaderInfo) {
    this.loanHeaderInfo = loanHeaderInfo;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(this.loanHeaderInfo, parcel, flags, new IdentityCollection());
  }

  public static void write(LoanHeaderInfo loanHeaderInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet written. A known instance writes just its key and
    // no fields.
    int identity = identityMap.getKey(loanHeaderInfo);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns a new key, and that key is written before the fields so the reader can
      // register the object under it.
      parcel.writeInt(identityMap.put(loanHeaderInfo));
      // The order here (description, icon URL, title) has to match read exactly, because a Parcel
      // has no field names.
      parcel.writeString(loanHeaderInfo.mHeaderDescription);
      parcel.writeString(loanHeaderInfo.mHeaderIconUrl);
      parcel.writeString(loanHeaderInfo.mHeaderTitle);
    }
  }

  public int describeContents() {
    return 0;
  }

  public LoanHeaderInfo getParcel() {
    return this.loanHeaderInfo;
  }

  public static final Parcelable.Creator<LoanHeaderInfo$$Parcelable> CREATOR = new Creator<LoanHeaderInfo$$Parcelable>() {
    @SuppressWarnings({"unchecked"})
    public LoanHeaderInfo$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a new identity map, so keys are only meaningful within one
      // parcel.
      return new LoanHeaderInfo$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public LoanHeaderInfo$$Parcelable[] newArray(int size) {
      return new LoanHeaderInfo$$Parcelable[size];
    }
  };

  @SuppressWarnings({"unchecked"})
  public static LoanHeaderInfo read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already in the map means an earlier instance is reused. A key that is reserved but not
    // yet filled means an object is referring to itself while being built, so reading throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LoanHeaderInfo) identityMap.get(identity);
    }
    // Reserving a key before reading the fields keeps the reader's key count in step with the
    // writer, which assigned this object's key before its fields.
    int key = identityMap.reserve();
    LoanHeaderInfo loanHeaderInfo = new LoanHeaderInfo();
    identityMap.put(key, loanHeaderInfo);
    loanHeaderInfo.mHeaderDescription = parcel.readString();
    loanHeaderInfo.mHeaderIconUrl = parcel.readString();
    loanHeaderInfo.mHeaderTitle = parcel.readString();
    // Registers the object under the key from the parcel, so later back-references resolve to this
    // instance.
    identityMap.put(identity, loanHeaderInfo);
    return loanHeaderInfo;
  }
}
