/*
 * Lets a VerificationStoreStep4 travel through an Android Parcel by wrapping it and flattening its
 * five fields into a fixed sequence of strings and numbers. writeToParcel and CREATOR each start a
 * new IdentityCollection and hand off to the static write and read, which can also be called with
 * a shared collection. Every record opens with an int identity, so an instance met twice in one
 * pass is written once and read back as the same object. Write and read must list the fields in
 * the same order.
 */
package kudo.mobile.app.entity.verification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerificationStoreStep4$$Parcelable
    implements Parcelable, ParcelWrapper<VerificationStoreStep4> {
  private VerificationStoreStep4 verificationStoreStep4$$0;
  /**
   * Android looks up this static CREATOR to rebuild the wrapper; each createFromParcel uses a
   * fresh IdentityCollection, so identities only match within one top-level read.
   */
  public static final Parcelable.Creator<VerificationStoreStep4$$Parcelable> CREATOR
      = new Parcelable.Creator<VerificationStoreStep4$$Parcelable>() {
    @Override
    public VerificationStoreStep4$$Parcelable createFromParcel(Parcel parcel) {
      return new VerificationStoreStep4$$Parcelable(
          VerificationStoreStep4$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public VerificationStoreStep4$$Parcelable[] newArray(int size) {
      return new VerificationStoreStep4$$Parcelable[size];
    }
  };

  public VerificationStoreStep4$$Parcelable(VerificationStoreStep4 verificationstorestep4$$2) {
    verificationStoreStep4$$0 = verificationstorestep4$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    VerificationStoreStep4$$Parcelable.write(verificationStoreStep4$$0, parcel, flags,
        new IdentityCollection());
  }

  public static void write(VerificationStoreStep4 verificationstorestep4$$2, Parcel parcel,
      int flags, IdentityCollection parcelidentitymap$$3) {
    // An instance already written is stored only as a reference to its identity
    int identity$$4 = parcelidentitymap$$3.getKey(verificationstorestep4$$2);
    // With a shared collection, writing one instance twice gives the identity plus five fields the
    // first time and only the identity int the second time.
    if (identity$$4 != -1) {
      parcel.writeInt(identity$$4);
    } else {
      // put registers the instance and returns its new identity, which goes out before the fields
      // so read can cache the object under it.
      parcel.writeInt(parcelidentitymap$$3.put(verificationstorestep4$$2));
      parcel.writeString(verificationstorestep4$$2.mOtherDocument);
      parcel.writeInt(verificationstorestep4$$2.mRevamp);
      parcel.writeLong(verificationstorestep4$$2.mStoreId);
      parcel.writeLong(verificationstorestep4$$2.mStoreOwnerId);
      parcel.writeInt(verificationstorestep4$$2.mRegistrationStep);
    }
  }

  @Override
  public VerificationStoreStep4 getParcel() {
    return verificationStoreStep4$$0;
  }

  public static VerificationStoreStep4 read(Parcel parcel,
      IdentityCollection parcelidentitymap$$5) {
    int identity$$6 = parcel.readInt();
    // A known identity refers to an instance that was already read
    if (parcelidentitymap$$5.containsKey(identity$$6)) {
      // An identity still marked reserved has no usable instance behind it, so reading stops with
      // this exception.
      if (parcelidentitymap$$5.isReserved(identity$$6)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (VerificationStoreStep4) parcelidentitymap$$5.get(identity$$6);
    }
    // The empty instance is stored under a reserved slot before any field is read, so a reference
    // to it met while reading resolves to this object.
    int realIdentity$$7 = parcelidentitymap$$5.reserve();
    VerificationStoreStep4 verificationstorestep4$$8 = new VerificationStoreStep4();
    parcelidentitymap$$5.put(realIdentity$$7, verificationstorestep4$$8);
    // Reads follow the write order exactly: other document, revamp, store id, owner id,
    // registration step; changing either side alone shifts later values into the wrong fields.
    verificationstorestep4$$8.mOtherDocument = parcel.readString();
    verificationstorestep4$$8.mRevamp = parcel.readInt();
    verificationstorestep4$$8.mStoreId = parcel.readLong();
    verificationstorestep4$$8.mStoreOwnerId = parcel.readLong();
    verificationstorestep4$$8.mRegistrationStep = parcel.readInt();
    parcelidentitymap$$5.put(identity$$6, verificationstorestep4$$8);
    return verificationstorestep4$$8;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
