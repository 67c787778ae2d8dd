/*
 * Writes a PaymentOptionVaBank.PaymentOptionVaMethod to an Android Parcel and rebuilds it. The
 * record holds an identity number, the title, and the step strings stored as a count followed by
 * each string. read() follows the same order and uses the IdentityCollection passed down from the
 * bank wrapper. A method object seen earlier in the same write is stored only as its number and
 * comes back as the same instance.
 */
package kudo.mobile.app.entity.transaction.directpayment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentOptionVaBank$PaymentOptionVaMethod$$Parcelable implements Parcelable, ParcelWrapper<PaymentOptionVaBank.PaymentOptionVaMethod> {

    private PaymentOptionVaBank.PaymentOptionVaMethod paymentOptionVaMethod;

    public PaymentOptionVaBank$PaymentOptionVaMethod$$Parcelable(PaymentOptionVaBank.PaymentOptionVaMethod paymentOptionVaMethod) {
        this.paymentOptionVaMethod = paymentOptionVaMethod;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paymentOptionVaMethod, parcel, flags, new IdentityCollection());
    }

    /**
     * Called once per list element by PaymentOptionVaBank$$Parcelable, sharing that wrapper's
     * identityMap.
     */
    public static void write(PaymentOptionVaBank.PaymentOptionVaMethod paymentOptionVaMethod, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(paymentOptionVaMethod);
        if (identity != -1) {
            // already written once: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // Claims the next identity number for this method and writes it first, ahead of the
            // fields.
            parcel.writeInt(identityMap.put(paymentOptionVaMethod));
            parcel.writeString(paymentOptionVaMethod.mTitle);
            // A null step list becomes -1, and a present list becomes its size followed by each
            // string. For example, ["a", "b"] writes 2, "a", "b", while an empty list writes only
            // 0.
            if (paymentOptionVaMethod.mStep == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(paymentOptionVaMethod.mStep.size());
                // Strings are written directly, without identity numbers, so a repeated step text
                // is stored each time it occurs.
                for (java.lang.String string : paymentOptionVaMethod.mStep) {
                    parcel.writeString(string);
                }
            }
        }
    }

    @Override
    public PaymentOptionVaBank.PaymentOptionVaMethod getParcel() {
        return paymentOptionVaMethod;
    }

    public static final Parcelable.Creator<PaymentOptionVaBank$PaymentOptionVaMethod$$Parcelable> CREATOR = new Parcelable.Creator<PaymentOptionVaBank$PaymentOptionVaMethod$$Parcelable>() {
        @Override
        public PaymentOptionVaBank$PaymentOptionVaMethod$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentOptionVaBank$PaymentOptionVaMethod$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PaymentOptionVaBank$PaymentOptionVaMethod$$Parcelable[] newArray(int size) {
            return new PaymentOptionVaBank$PaymentOptionVaMethod$$Parcelable[size];
        }
    };

    /**
     * Reads the identity, then either returns the method already rebuilt for that number or reads
     * the title and steps into a new instance.
     */
    public static PaymentOptionVaBank.PaymentOptionVaMethod read(Parcel parcel, IdentityCollection identityMap) {
        PaymentOptionVaBank.PaymentOptionVaMethod paymentOptionVaMethod;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            paymentOptionVaMethod = (PaymentOptionVaBank.PaymentOptionVaMethod) identityMap.get(identity);
        } else {
            // The slot is filled with the new object before its fields are read, keeping
            // reservation numbers in step with the order write() used.
            int reservation = identityMap.reserve();
            paymentOptionVaMethod = new PaymentOptionVaBank.PaymentOptionVaMethod();
            identityMap.put(reservation, paymentOptionVaMethod);
            paymentOptionVaMethod.mTitle = parcel.readString();
            int size = parcel.readInt();
            java.util.ArrayList<java.lang.String> steps;
            // A negative count restores null, and zero gives an empty ArrayList, so null and empty
            // stay distinct after the round trip.
            if (size < 0) {
                steps = null;
            } else {
                steps = new java.util.ArrayList<java.lang.String>(size);
                for (int i = 0; i < size; i++) {
                    // readString returns null for an entry written as null, so null steps survive
                    // as null list elements.
                    steps.add(parcel.readString());
                }
            }
            paymentOptionVaMethod.mStep = steps;
            // Registers the method under its parcel identity so that later repeats in the same
            // read return it.
            identityMap.put(identity, paymentOptionVaMethod);
        }
        return paymentOptionVaMethod;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
