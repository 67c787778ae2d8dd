/*
 * Writes a TermAndConditionData.UrlData to a Parcel and rebuilds it. This happens either on its
 * own through CREATOR or nested inside the terms data through the static write and read, which
 * share an IdentityCollection. The parcel holds an identity int and, for a first occurrence only,
 * the tag and then the URL string; read must consume them in that order.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TermAndConditionData$UrlData$$Parcelable implements Parcelable, ParcelWrapper<TermAndConditionData.UrlData> {
  private TermAndConditionData.UrlData urlData;

  public TermAndConditionData$UrlData$$Parcelable(TermAndConditionData.UrlData urlData) {
    this.urlData = urlData;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(urlData, parcel, flags, new IdentityCollection());
  }

  public static void write(TermAndConditionData.UrlData urlData, Parcel parcel, int flags, IdentityCollection identitySet) {
    int identity = identitySet.getKey(urlData);
    // Repeating an object already written with this collection writes just its identity.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(urlData));
      parcel.writeString(urlData.mUrlTag);
      parcel.writeString(urlData.mUrlValue);
    }
  }

  @Override
  public TermAndConditionData.UrlData getParcel() {
    return urlData;
  }

  public static final Creator<TermAndConditionData$UrlData$$Parcelable> CREATOR = new Creator<TermAndConditionData$UrlData$$Parcelable>() {
    @Override
    public TermAndConditionData$UrlData$$Parcelable createFromParcel(Parcel parcel) {
      return new TermAndConditionData$UrlData$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TermAndConditionData$UrlData$$Parcelable[] newArray(int size) {
      return new TermAndConditionData$UrlData$$Parcelable[size];
    }
  };

  public static TermAndConditionData.UrlData read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      // A reserved but unfinished identity signals an instance loop that cannot be resolved, so
      // deserialization throws.
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TermAndConditionData.UrlData) identitySet.get(identity);
    } else {
      // A slot is reserved and the empty object placed there first, so nested lookups during the
      // read find it. The final put maps the parcel identity to the finished object.
      int index = identitySet.reserve();
      TermAndConditionData.UrlData urlData = new TermAndConditionData.UrlData();
      identitySet.put(index, urlData);
      urlData.mUrlTag = parcel.readString();
      urlData.mUrlValue = parcel.readString();
      identitySet.put(identity, urlData);
      return urlData;
    }
  }
}
