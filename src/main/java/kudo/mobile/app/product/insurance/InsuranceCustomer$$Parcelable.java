/*
 * Parceler wrapper that writes an InsuranceCustomer's seven string fields into an Android Parcel
 * and reads them back. One IdentityCollection is shared across a whole write or read. An instance
 * already seen is written as just its integer key, and read back as the same object. write and
 * read must keep the same field order: date of birth, email, id number, unit, mobile number, name,
 * gender.
 */
package kudo.mobile.app.product.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InsuranceCustomer$$Parcelable
    implements Parcelable, ParcelWrapper<InsuranceCustomer> {

  /**
   * The wrapped customer; it is returned as-is by getParcel and serialised by writeToParcel.
   */
  private InsuranceCustomer insuranceCustomer;

  public InsuranceCustomer$$Parcelable(InsuranceCustomer customer) {
    insuranceCustomer = customer;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(insuranceCustomer, parcel, flags, new IdentityCollection());
  }

  public static void write(InsuranceCustomer customer, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet written. Any other value means it was written
    // earlier in this parcel, so only its key is written.
    int identity = identityMap.getKey(customer);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The new key is written ahead of the fields so read can register the object under it.
      parcel.writeInt(identityMap.put(customer));
      parcel.writeString(customer.mDateOfBirth);
      parcel.writeString(customer.mEmail);
      parcel.writeString(customer.mIdNumber);
      parcel.writeString(customer.mUnit);
      parcel.writeString(customer.mMobileNumber);
      parcel.writeString(customer.mName);
      parcel.writeString(customer.mGender);
    }
  }

  @Override
  public int describeContents() {
    // Only strings are written, so no special content flags are reported.
    return 0;
  }

  @Override
  public InsuranceCustomer getParcel() {
    return insuranceCustomer;
  }

  public static final Parcelable.Creator<InsuranceCustomer$$Parcelable> CREATOR
      = new Parcelable.Creator<InsuranceCustomer$$Parcelable>() {
    @Override
    public InsuranceCustomer$$Parcelable[] newArray(int size) {
      return new InsuranceCustomer$$Parcelable[size];
    }

    @Override
    public InsuranceCustomer$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel starts with an empty identity map.
      return new InsuranceCustomer$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };

  public static InsuranceCustomer read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity returns the stored instance. A reserved one means that object is still
    // being built, and that loop cannot be resolved.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((InsuranceCustomer) identityMap.get(identity));
    }
    // A slot is reserved before the fields are read and the customer is stored under it. The
    // customer is then registered under the parcel's identity once it is complete.
    int key = identityMap.reserve();
    InsuranceCustomer customer = new InsuranceCustomer();
    identityMap.put(key, customer);
    customer.mDateOfBirth = parcel.readString();
    customer.mEmail = parcel.readString();
    customer.mIdNumber = parcel.readString();
    customer.mUnit = parcel.readString();
    customer.mMobileNumber = parcel.readString();
    customer.mName = parcel.readString();
    customer.mGender = parcel.readString();
    identityMap.put(identity, customer);
    return customer;
  }

}
