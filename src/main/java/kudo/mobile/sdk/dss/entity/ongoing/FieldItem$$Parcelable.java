/*
 * Carries a FieldItem through an Android Parcel, together with its constraint list, field options
 * and validation-condition list. The top-level write and read create one IdentityCollection and
 * pass it down into ConstraintsItem$$Parcelable, FieldOptions$$Parcelable and
 * ValidationConditionsItem$$Parcelable. Because of that shared map, nested objects repeated
 * anywhere in one field are written once and restored as a single instance. The layout is an
 * identity int, then the constraint list, the field options, thirteen strings and the validation
 * list, and read must consume it in that same order.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FieldItem$$Parcelable
    implements Parcelable, ParcelWrapper<FieldItem> {

  private FieldItem fieldItem$$0;

  public FieldItem$$Parcelable(FieldItem fieldItem$$2) {
    fieldItem$$0 = fieldItem$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    FieldItem$$Parcelable.write(fieldItem$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(FieldItem fieldItem$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means this field has not been written in this pass. A repeat writes only its earlier
    // identity.
    int identity$$0 = identityMap$$0.getKey((Object) fieldItem$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put((Object) fieldItem$$1));
      // A null list is written as the count -1, while an empty list is written as 0. For example,
      // two constraints write 2 followed by two constraint records.
      if (fieldItem$$1.mConstraints == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(fieldItem$$1.mConstraints.size());
        for (ConstraintsItem constraintsItem$$2: fieldItem$$1.mConstraints) {
          ConstraintsItem$$Parcelable.write(constraintsItem$$2, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      // The options object is written inline within this field's record using the same identity
      // map, so its bytes sit between the constraint list and the strings.
      FieldOptions$$Parcelable.write(fieldItem$$1.mFieldOptions, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(fieldItem$$1.mPartnerId);
      parcel$$1.writeString(fieldItem$$1.mId);
      parcel$$1.writeString(fieldItem$$1.mUpdatedAt);
      parcel$$1.writeString(fieldItem$$1.mValue);
      parcel$$1.writeString(fieldItem$$1.mType);
      parcel$$1.writeString(fieldItem$$1.mCreatedAt);
      parcel$$1.writeString(fieldItem$$1.mHelpText);
      parcel$$1.writeString(fieldItem$$1.mSectionId);
      parcel$$1.writeString(fieldItem$$1.mPlaceholder);
      parcel$$1.writeString(fieldItem$$1.mLabel);
      parcel$$1.writeString(fieldItem$$1.mName);
      // mRealS3ImageUrl is private in FieldItem, so it is read reflectively by its name string
      // rather than through the field.
      parcel$$1.writeString(InjectionUtil.getField(String.class, FieldItem.class, fieldItem$$1, "mRealS3ImageUrl"));
      parcel$$1.writeString(fieldItem$$1.mSubmissionId);
      // Same count convention as the constraint list: -1 for null, otherwise the size followed by
      // one record per item.
      if (fieldItem$$1.mValidationConditions == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(fieldItem$$1.mValidationConditions.size());
        for (ValidationConditionsItem validationConditionsItem$$2: fieldItem$$1.mValidationConditions) {
          ValidationConditionsItem$$Parcelable.write(validationConditionsItem$$2, parcel$$1, flags$$0, identityMap$$0);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public FieldItem getParcel() {
    return fieldItem$$0;
  }

  public static FieldItem read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
    // The identity comes first so a repeated field resolves to the object already rebuilt. A
    // reserved identity signals that the field is still being built, and reading stops with an
    // exception.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey((int) identity$$1)) {
      if (identityMap$$1.isReserved((int) identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FieldItem) identityMap$$1.get((int) identity$$1);
    }
    // The new field is parked under a reserved slot before any nested reads. Nested objects read
    // next can then refer back to it through the shared map.
    int identity$$2 =  identityMap$$1.reserve();
    FieldItem fieldItem$$3 = new FieldItem();
    identityMap$$1.put((int) identity$$2, (Object) fieldItem$$3);
    int collectionSize$$0 = parcel$$3.readInt();
    List<ConstraintsItem> list$$0;
    // A negative count restores null, keeping null distinct from an empty list. A count of 0
    // yields an empty ArrayList.
    if (collectionSize$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<ConstraintsItem>(collectionSize$$0);
      for (int i$$0 = 0;i$$0 < collectionSize$$0; i$$0++) {
        list$$0.add(ConstraintsItem$$Parcelable.read(parcel$$3, identityMap$$1));
      }
    }
    fieldItem$$3.mConstraints = list$$0;
    // Options are read at the same position they were written, between the constraints and the
    // first string.
    fieldItem$$3.mFieldOptions = FieldOptions$$Parcelable.read(parcel$$3, identityMap$$1);
    fieldItem$$3.mPartnerId = parcel$$3.readString();
    fieldItem$$3.mId = parcel$$3.readString();
    fieldItem$$3.mUpdatedAt = parcel$$3.readString();
    fieldItem$$3.mValue = parcel$$3.readString();
    fieldItem$$3.mType = parcel$$3.readString();
    fieldItem$$3.mCreatedAt = parcel$$3.readString();
    fieldItem$$3.mHelpText = parcel$$3.readString();
    fieldItem$$3.mSectionId = parcel$$3.readString();
    fieldItem$$3.mPlaceholder = parcel$$3.readString();
    fieldItem$$3.mLabel = parcel$$3.readString();
    fieldItem$$3.mName = parcel$$3.readString();
    // Set reflectively by the field's name string, matching the reflective read in write();
    // renaming that field without this string breaks unparcelling.
    InjectionUtil.setField(FieldItem.class, fieldItem$$3, "mRealS3ImageUrl", parcel$$3.readString());
    fieldItem$$3.mSubmissionId = parcel$$3.readString();
    int collectionSize$$1 = parcel$$3.readInt();
    List<ValidationConditionsItem> list$$1;
    if (collectionSize$$1 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new ArrayList<ValidationConditionsItem>(collectionSize$$1);
      for (int i$$1 = 0;i$$1 < collectionSize$$1; i$$1++) {
        list$$1.add(ValidationConditionsItem$$Parcelable.read(parcel$$3, identityMap$$1));
      }
    }
    fieldItem$$3.mValidationConditions = list$$1;
    // Binding the parcel's identity only after every member is set marks the field as fully built
    // for later lookups.
    identityMap$$1.put((int) identity$$1, (Object) fieldItem$$3);
    return fieldItem$$3;
  }

  public static final Parcelable.Creator<FieldItem$$Parcelable> CREATOR = new Parcelable.Creator<FieldItem$$Parcelable>() {
    @Override
    public FieldItem$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      // A new map per top-level unparcel, so identities from separate parcels never collide.
      return new FieldItem$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public FieldItem$$Parcelable[] newArray(int size) {
      return new FieldItem$$Parcelable[size];
    }
  };
}
