/*
 * Moves a PaymentOptionVa through an Android Parcel by wrapping it and writing or reading its
 * fields in a fixed order. write() stores an identity number first, then the nested ContentVa
 * through that type's own wrapper, then the title; read() consumes the same sequence in the same
 * order. The caller creates one IdentityCollection and passes it down the chain of wrappers. An
 * object met a second time is then written only as its number and comes back as the same instance.
 */
package kudo.mobile.app.entity.transaction.directpayment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentOptionVa$$Parcelable implements Parcelable, ParcelWrapper<PaymentOptionVa> {

    private PaymentOptionVa paymentOptionVa;

    public PaymentOptionVa$$Parcelable(PaymentOptionVa paymentOptionVa) {
        this.paymentOptionVa = paymentOptionVa;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paymentOptionVa, parcel, flags, new IdentityCollection());
    }

    /**
     * Static so that enclosing wrappers can pass their shared identityMap in; writeToParcel starts
     * a new map for a top-level write.
     */
    public static void write(PaymentOptionVa paymentOptionVa, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(paymentOptionVa);
        if (identity != -1) {
            // already written once: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // put() gives this object the next identity number. That number goes first, so read()
            // can tell a new object from a repeat.
            parcel.writeInt(identityMap.put(paymentOptionVa));
            kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVa.ContentVa contentVa = paymentOptionVa.mContent;
            // The content goes before the title, and read() takes them in that order. Swapping
            // either side alone makes every later field come from the wrong bytes.
            kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVa$ContentVa$$Parcelable.write(contentVa, parcel, flags, identityMap);
            parcel.writeString(paymentOptionVa.mTitle);
        }
    }

    @Override
    public PaymentOptionVa getParcel() {
        return paymentOptionVa;
    }

    public static final Parcelable.Creator<PaymentOptionVa$$Parcelable> CREATOR = new Parcelable.Creator<PaymentOptionVa$$Parcelable>() {
        @Override
        public PaymentOptionVa$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentOptionVa$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PaymentOptionVa$$Parcelable[] newArray(int size) {
            return new PaymentOptionVa$$Parcelable[size];
        }
    };

    /**
     * Returns the instance already rebuilt for a repeated identity, or else builds a new
     * PaymentOptionVa from the bytes that follow.
     */
    public static PaymentOptionVa read(Parcel parcel, IdentityCollection identityMap) {
        PaymentOptionVa paymentOptionVa;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A slot that was reserved but never filled cannot be returned, so reading stops with
            // an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            paymentOptionVa = (PaymentOptionVa) identityMap.get(identity);
        } else {
            // The slot is reserved and filled with the empty object before the content is read. A
            // back-reference met while reading nested fields then resolves to this object.
            int reservation = identityMap.reserve();
            paymentOptionVa = new PaymentOptionVa();
            identityMap.put(reservation, paymentOptionVa);
            paymentOptionVa.mContent = PaymentOptionVa$ContentVa$$Parcelable.read(parcel, identityMap);
            paymentOptionVa.mTitle = parcel.readString();
            // Registers the finished object under the number read from the parcel, so a later
            // repeat of that number returns this instance.
            identityMap.put(identity, paymentOptionVa);
        }
        return paymentOptionVa;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
