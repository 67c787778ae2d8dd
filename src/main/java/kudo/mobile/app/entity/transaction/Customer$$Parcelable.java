/*
 * Writes a Customer into an Android Parcel and reads it back through Parceler's
 * IdentityCollection, so a customer seen twice in one pass is written once and afterwards only as
 * its integer key. The static write and read do the work; writeToParcel and CREATOR each start a
 * fresh collection. Fields go out in the order email, hp, id, name, last order, and read must
 * follow that same order.
 */
package kudo.mobile.app.entity.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Customer$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.transaction.Customer> {
  private kudo.mobile.app.entity.transaction.Customer customer;

  public static final Parcelable.Creator<Customer$$Parcelable> CREATOR = new Parcelable.Creator<Customer$$Parcelable>() {
    @Override
    public Customer$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new Customer$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Customer$$Parcelable[] newArray(int size) {
      return new Customer$$Parcelable[size];
    }
  };

  public Customer$$Parcelable(kudo.mobile.app.entity.transaction.Customer customer$$2) {
    customer = customer$$2;
  }

  @Override public void writeToParcel(Parcel parcel$$0, int flags) {
    write(customer, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.entity.transaction.Customer customer$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(customer$$1);
    // A key other than -1 means this customer was already written in this pass, so only the key is
    // written.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(customer$$1));
      parcel$$1.writeString(customer$$1.mEmail);
      parcel$$1.writeString(customer$$1.mHp);
      // id is a primitive int, so it is written without a null marker, unlike the strings.
      parcel$$1.writeInt(customer$$1.mId);
      parcel$$1.writeString(customer$$1.mName);
      // Parcel has no method for Date, so it goes through Java serialization; read casts the
      // result back to Date, and a null date comes back as null.
      parcel$$1.writeSerializable(customer$$1.mLastOrder);
    }
  }

  @Override
  public kudo.mobile.app.entity.transaction.Customer getParcel() {
    return customer;
  }

  public static kudo.mobile.app.entity.transaction.Customer read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    kudo.mobile.app.entity.transaction.Customer customer$$3;
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      customer$$3 = (kudo.mobile.app.entity.transaction.Customer)identityMap$$1.get(identity$$1);
    } else {
      // The customer is registered under a reserved key before its fields are read, then stored
      // again under the key read from the parcel.
      int key$$1 = identityMap$$1.reserve();
      customer$$3 = new kudo.mobile.app.entity.transaction.Customer();
      identityMap$$1.put(key$$1, customer$$3);
      customer$$3.mEmail = parcel$$4.readString();
      customer$$3.mHp = parcel$$4.readString();
      customer$$3.mId = parcel$$4.readInt();
      customer$$3.mName = parcel$$4.readString();
      customer$$3.mLastOrder = (Date)parcel$$4.readSerializable();
      identityMap$$1.put(identity$$1, customer$$3);
    }
    return customer$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
