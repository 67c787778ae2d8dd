/*
 * Wraps a SectionsItem so that Android can carry it in a Parcel. It flattens the item's fields in
 * a fixed order with write and rebuilds them in that same order with read. Both directions share
 * an IdentityCollection: write records each instance it emits and writes only the key when that
 * instance appears again, and read returns the instance already rebuilt for a key it has seen. The
 * nested constraint and field lists go through ConstraintsItem$$Parcelable and
 * FieldItem$$Parcelable with the same collection, so shared references keep their identity across
 * the whole tree.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SectionsItem$$Parcelable
  implements Parcelable, ParcelWrapper<SectionsItem>
{
  private SectionsItem sectionsItem$$0;
  /**
   * Android calls this to rebuild the wrapper. Each call starts a fresh IdentityCollection, so
   * back-references resolve only within one top-level parcel.
   */
  public static final Parcelable.Creator<SectionsItem$$Parcelable> CREATOR = new Parcelable.Creator()
  {
    @Override
    public SectionsItem$$Parcelable createFromParcel(Parcel parcel)
    {
      return new SectionsItem$$Parcelable(SectionsItem$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public SectionsItem$$Parcelable[] newArray(int size)
    {
      return new SectionsItem$$Parcelable[size];
    }
  };

  public SectionsItem$$Parcelable(SectionsItem sectionsItem)
  {
    this.sectionsItem$$0 = sectionsItem;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // A new collection per top-level write means keys start over for each object written directly
    // to a Parcel.
    write(this.sectionsItem$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(SectionsItem sectionsItem, Parcel parcel, int flags, IdentityCollection identityCollection)
  {
    // getKey gives -1 when this instance has not yet been written in this pass. Any other value is
    // its earlier key, so a second reference costs one int and read resolves it to the same
    // object.
    int i = identityCollection.getKey(sectionsItem);
    if (i != -1)
    {
      parcel.writeInt(i);
      return;
    }
    // The key is written before any field so that read can register the new instance under that
    // key.
    parcel.writeInt(identityCollection.put(sectionsItem));
    if (sectionsItem.mConstraints == null)
    {
      // -1 marks a null list. An empty list writes 0 and no elements, and read turns any negative
      // count back into null.
      parcel.writeInt(-1);
    }
    else
    {
      // The count comes first so that read knows how many ConstraintsItem records follow. For
      // example, a count of 3 is followed by three nested records, each with its own key.
      parcel.writeInt(sectionsItem.mConstraints.size());
      Iterator constraintsIterator = sectionsItem.mConstraints.iterator();
      while (constraintsIterator.hasNext())
      {
        ConstraintsItem constraintsItem = (ConstraintsItem)constraintsIterator.next();
        ConstraintsItem$$Parcelable.write(constraintsItem, parcel, flags, identityCollection);
      }
    }
    parcel.writeString(sectionsItem.mOwnerType);
    parcel.writeString(sectionsItem.mId);
    // mUpdatedAt is private, so it is read reflectively
    parcel.writeString(InjectionUtil.getField(String.class, SectionsItem.class, sectionsItem, "mUpdatedAt"));
    parcel.writeString(sectionsItem.mExpiryDate);
    parcel.writeString(sectionsItem.mRejectReasons);
    // mVetState is the only primitive field here, so it uses writeInt. read must take it with
    // readInt at exactly this position.
    parcel.writeInt(sectionsItem.mVetState);
    parcel.writeString(sectionsItem.mVettedAt);
    parcel.writeString(sectionsItem.mCreatedAt);
    parcel.writeString(sectionsItem.mHelpText);
    if (sectionsItem.mFields == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(sectionsItem.mFields.size());
      Iterator fieldsIterator = sectionsItem.mFields.iterator();
      while (fieldsIterator.hasNext())
      {
        FieldItem fieldItem = (FieldItem)fieldsIterator.next();
        FieldItem$$Parcelable.write(fieldItem, parcel, flags, identityCollection);
      }
    }
    parcel.writeString(sectionsItem.mLabel);
    parcel.writeString(sectionsItem.mOwnerId);
    parcel.writeString(sectionsItem.mName);
    parcel.writeString(sectionsItem.mVettedByUserId);
  }

  @Override
  public SectionsItem getParcel()
  {
    return this.sectionsItem$$0;
  }

  public static SectionsItem read(Parcel parcel, IdentityCollection identityCollection)
  {
    // This int is either the key of an instance already rebuilt (a back-reference) or the key of a
    // new instance whose fields follow.
    int i = parcel.readInt();
    if (identityCollection.containsKey(i))
    {
      // A key that is reserved but not yet filled belongs to an instance still being built higher
      // in the call stack. Reaching it again is treated as a loop and aborts.
      if (identityCollection.isReserved(i))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (SectionsItem)identityCollection.get(i);
    }
    // A slot is reserved and holds the empty instance before any nested list is read. The
    // populated instance is then stored again under the written key i.
    int j = identityCollection.reserve();
    SectionsItem sectionsItem = new SectionsItem();
    identityCollection.put(j, sectionsItem);
    int k = parcel.readInt();
    ArrayList<ConstraintsItem> constraints;
    // A negative count means the writer had a null list. Otherwise exactly k nested records are
    // read in the order they were written.
    if (k < 0)
    {
      constraints = null;
    }
    else
    {
      constraints = new ArrayList<>(k);
      for (int i1 = 0; i1 < k; i1++)
        constraints.add(ConstraintsItem$$Parcelable.read(parcel, identityCollection));
    }
    sectionsItem.mConstraints = constraints;
    sectionsItem.mOwnerType = parcel.readString();
    sectionsItem.mId = parcel.readString();
    // The private mUpdatedAt is set reflectively, at the same position where write read it.
    InjectionUtil.setField(SectionsItem.class, sectionsItem, "mUpdatedAt", parcel.readString());
    sectionsItem.mExpiryDate = parcel.readString();
    sectionsItem.mRejectReasons = parcel.readString();
    sectionsItem.mVetState = parcel.readInt();
    sectionsItem.mVettedAt = parcel.readString();
    sectionsItem.mCreatedAt = parcel.readString();
    sectionsItem.mHelpText = parcel.readString();
    int m = parcel.readInt();
    ArrayList<FieldItem> fields;
    if (m < 0)
    {
      fields = null;
    }
    else
    {
      fields = new ArrayList<>(m);
      for (int n = 0; n < m; n++)
        fields.add(FieldItem$$Parcelable.read(parcel, identityCollection));
    }
    sectionsItem.mFields = fields;
    sectionsItem.mLabel = parcel.readString();
    sectionsItem.mOwnerId = parcel.readString();
    sectionsItem.mName = parcel.readString();
    sectionsItem.mVettedByUserId = parcel.readString();
    // Storing the finished object under key i makes later back-references in this parcel return
    // this same instance.
    identityCollection.put(i, sectionsItem);
    return sectionsItem;
  }
}
