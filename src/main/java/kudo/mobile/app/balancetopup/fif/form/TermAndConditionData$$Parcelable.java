/*
 * Writes a TermAndConditionData and its nested UrlData to an Android Parcel and rebuilds them, so
 * the object can travel as a Parcelable. An IdentityCollection shared by the nested write and read
 * calls gives each instance an integer identity. An object seen twice is written once and read
 * back as the same instance. write and read must handle the fields in the same order: identity,
 * body length and strings, the UrlData block, then the preface.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TermAndConditionData$$Parcelable implements Parcelable, ParcelWrapper<TermAndConditionData> {
  private TermAndConditionData termAndConditionData;

  public TermAndConditionData$$Parcelable(TermAndConditionData termAndConditionData) {
    this.termAndConditionData = termAndConditionData;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(termAndConditionData, parcel, flags, new IdentityCollection());
  }

  public static void write(TermAndConditionData termAndConditionData, Parcel parcel, int flags, IdentityCollection identitySet) {
    int identity = identitySet.getKey(termAndConditionData);
    // This object was already written in this pass, so only its identity goes out and read will
    // return the earlier instance.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(termAndConditionData));
      // A null body is marked by length -1 so that read can restore null, while an empty array
      // writes 0 and comes back empty. For the body {"a","b"} the parcel gets 2, "a", "b".
      if (termAndConditionData.mBody == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(termAndConditionData.mBody.length);
        for (String string : termAndConditionData.mBody) {
          parcel.writeString(string);
        }
      }
      TermAndConditionData$UrlData$$Parcelable.write(termAndConditionData.mUrlData, parcel, flags, identitySet);
      parcel.writeString(termAndConditionData.mPreface);
    }
  }

  @Override
  public TermAndConditionData getParcel() {
    return termAndConditionData;
  }

  public static final Creator<TermAndConditionData$$Parcelable> CREATOR = new Creator<TermAndConditionData$$Parcelable>() {
    @Override
    public TermAndConditionData$$Parcelable createFromParcel(Parcel parcel) {
      return new TermAndConditionData$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TermAndConditionData$$Parcelable[] newArray(int size) {
      return new TermAndConditionData$$Parcelable[size];
    }
  };

  public static TermAndConditionData read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    // A known identity that is still only reserved means an instance loop while the object is
    // being built, so reading stops with an exception.
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TermAndConditionData) identitySet.get(identity);
    } else {
      // The new instance sits in a reserved slot while its fields are read. Once complete it is
      // stored under the parcel identity, so later references resolve to it.
      int index = identitySet.reserve();
      TermAndConditionData termAndConditionData = new TermAndConditionData();
      identitySet.put(index, termAndConditionData);
      String[] array;

      int count = parcel.readInt();
      if (count < 0) { array = null; } else {
        array = new String[count];
        for (int i = 0; i < count; i++) {
          array[i] = parcel.readString();
        } }

      termAndConditionData.mBody = array;
      termAndConditionData.mUrlData = TermAndConditionData$UrlData$$Parcelable.read(parcel, identitySet);
      termAndConditionData.mPreface = parcel.readString();
      identitySet.put(identity, termAndConditionData);
      return termAndConditionData;
    }
  }
}
