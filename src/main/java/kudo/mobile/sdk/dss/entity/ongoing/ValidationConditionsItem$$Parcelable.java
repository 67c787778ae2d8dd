/*
 * Moves a ValidationConditionsItem through a Parcel. write sends an identity key followed by the
 * field, operator and value strings, and read consumes them in that same order. When another
 * wrapper calls write or read with its own IdentityCollection, an instance that is repeated within
 * that graph travels as a key only and comes back as the same object.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ValidationConditionsItem$$Parcelable
  implements Parcelable, ParcelWrapper<ValidationConditionsItem>
{
  private ValidationConditionsItem validationConditionsItem$$0;
  /**
   * Each createFromParcel starts a fresh IdentityCollection, so keys from separate top-level
   * parcels never mix.
   */
  public static final Parcelable.Creator<ValidationConditionsItem$$Parcelable> CREATOR = new Parcelable.Creator()
  {
    @Override
    public ValidationConditionsItem$$Parcelable createFromParcel(Parcel parcel)
    {
      return new ValidationConditionsItem$$Parcelable(ValidationConditionsItem$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ValidationConditionsItem$$Parcelable[] newArray(int size)
    {
      return new ValidationConditionsItem$$Parcelable[size];
    }
  };

  public ValidationConditionsItem$$Parcelable(ValidationConditionsItem validationConditionsItem)
  {
    this.validationConditionsItem$$0 = validationConditionsItem;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.validationConditionsItem$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ValidationConditionsItem validationConditionsItem, Parcel parcel, int flags, IdentityCollection identityCollection)
  {
    // -1 means this instance has not been written in the current pass. Any other key is written
    // alone as a back-reference.
    int i = identityCollection.getKey(validationConditionsItem);
    if (i != -1)
    {
      parcel.writeInt(i);
      return;
    }
    // The order here is mField, mOperator, mValue, which differs from the declaration order in the
    // class. read follows this write order, not the declaration order.
    parcel.writeInt(identityCollection.put(validationConditionsItem));
    parcel.writeString(validationConditionsItem.mField);
    parcel.writeString(validationConditionsItem.mOperator);
    parcel.writeString(validationConditionsItem.mValue);
  }

  @Override
  public ValidationConditionsItem getParcel()
  {
    return this.validationConditionsItem$$0;
  }

  public static ValidationConditionsItem read(Parcel parcel, IdentityCollection identityCollection)
  {
    int i = parcel.readInt();
    if (identityCollection.containsKey(i))
    {
      // A reserved key is an instance still under construction. Meeting it again aborts with this
      // exception rather than returning a half-built object.
      if (identityCollection.isReserved(i))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (ValidationConditionsItem)identityCollection.get(i);
    }
    // The fresh instance is registered in a reserved slot before its strings are read, and is then
    // stored under the written key i at the end.
    int j = identityCollection.reserve();
    ValidationConditionsItem validationConditionsItem = new ValidationConditionsItem();
    identityCollection.put(j, validationConditionsItem);
    validationConditionsItem.mField = parcel.readString();
    validationConditionsItem.mOperator = parcel.readString();
    validationConditionsItem.mValue = parcel.readString();
    identityCollection.put(i, validationConditionsItem);
    return validationConditionsItem;
  }
}
