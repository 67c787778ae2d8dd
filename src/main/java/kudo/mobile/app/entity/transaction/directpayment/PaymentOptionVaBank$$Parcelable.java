/*
 * Carries a PaymentOptionVaBank through an Android Parcel. Four strings are written first (VA
 * number, icon, title, recipient name), then the list of PaymentOptionVaMethod as a size followed
 * by elements, then the bank name. read() consumes exactly that order. Each list element goes
 * through its own wrapper with the same IdentityCollection, so repeated objects anywhere in the
 * tree are written once and rebuilt as shared instances.
 */
package kudo.mobile.app.entity.transaction.directpayment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentOptionVaBank$$Parcelable implements Parcelable, ParcelWrapper<PaymentOptionVaBank> {

    private PaymentOptionVaBank paymentOptionVaBank;

    public PaymentOptionVaBank$$Parcelable(PaymentOptionVaBank paymentOptionVaBank) {
        this.paymentOptionVaBank = paymentOptionVaBank;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paymentOptionVaBank, parcel, flags, new IdentityCollection());
    }

    /**
     * Called by the ContentVa wrapper with its identityMap, or by writeToParcel with a new one for
     * a top-level write.
     */
    public static void write(PaymentOptionVaBank paymentOptionVaBank, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(paymentOptionVaBank);
        if (identity != -1) {
            // already written once: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // The new identity number leads the record, so read() can tell a first appearance from
            // a back-reference.
            parcel.writeInt(identityMap.put(paymentOptionVaBank));
            parcel.writeString(paymentOptionVaBank.mVaNumber);
            parcel.writeString(paymentOptionVaBank.mIcon);
            parcel.writeString(paymentOptionVaBank.mTitle);
            parcel.writeString(paymentOptionVaBank.mRecipientName);
            // A null list is written as size -1, and a present list as its size followed by each
            // element. So null gives -1, an empty list gives 0, and two methods give 2 followed by
            // two method records. This lets read() tell null apart from empty.
            if (paymentOptionVaBank.mOptionVaMethods == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(paymentOptionVaBank.mOptionVaMethods.size());
                for (kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVaBank.PaymentOptionVaMethod paymentOptionVaMethod : paymentOptionVaBank.mOptionVaMethods) {
                    // Each method goes through its own wrapper with the shared identityMap. If the
                    // same method object appears twice it is stored once, and both list slots read
                    // back as one instance.
                    kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVaBank$PaymentOptionVaMethod$$Parcelable.write(paymentOptionVaMethod, parcel, flags, identityMap);
                }
            }
            // The bank name follows the list, so read() must consume every list element before
            // reading it.
            parcel.writeString(paymentOptionVaBank.mBankName);
        }
    }

    @Override
    public PaymentOptionVaBank getParcel() {
        return paymentOptionVaBank;
    }

    public static final Parcelable.Creator<PaymentOptionVaBank$$Parcelable> CREATOR = new Parcelable.Creator<PaymentOptionVaBank$$Parcelable>() {
        @Override
        public PaymentOptionVaBank$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentOptionVaBank$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PaymentOptionVaBank$$Parcelable[] newArray(int size) {
            return new PaymentOptionVaBank$$Parcelable[size];
        }
    };

    /**
     * Reverses write(). A known identity returns the instance already rebuilt; otherwise the
     * fields are read in written order into a new PaymentOptionVaBank.
     */
    public static PaymentOptionVaBank read(Parcel parcel, IdentityCollection identityMap) {
        PaymentOptionVaBank paymentOptionVaBank;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            paymentOptionVaBank = (PaymentOptionVaBank) identityMap.get(identity);
        } else {
            // Reserving and filling the slot before reading the list means a method that refers
            // back to this bank resolves to the object being built.
            int reservation = identityMap.reserve();
            paymentOptionVaBank = new PaymentOptionVaBank();
            identityMap.put(reservation, paymentOptionVaBank);
            paymentOptionVaBank.mVaNumber = parcel.readString();
            paymentOptionVaBank.mIcon = parcel.readString();
            paymentOptionVaBank.mTitle = parcel.readString();
            paymentOptionVaBank.mRecipientName = parcel.readString();
            int size = parcel.readInt();
            java.util.ArrayList<kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVaBank.PaymentOptionVaMethod> methods;
            // Any negative size, not only -1, turns into a null list; zero gives an empty list.
            if (size < 0) {
                methods = null;
            } else {
                // Always rebuilt as an ArrayList, whatever List type was written, with capacity
                // set to the stored size.
                methods = new java.util.ArrayList<kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVaBank.PaymentOptionVaMethod>(size);
                for (int i = 0; i < size; i++) {
                    methods.add(PaymentOptionVaBank$PaymentOptionVaMethod$$Parcelable.read(parcel, identityMap));
                }
            }
            paymentOptionVaBank.mOptionVaMethods = methods;
            paymentOptionVaBank.mBankName = parcel.readString();
            // Registers the finished bank under the identity read from the parcel for later
            // back-references.
            identityMap.put(identity, paymentOptionVaBank);
        }
        return paymentOptionVaBank;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
