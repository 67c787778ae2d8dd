/*
 * Writes a PaymentOptionVa.ContentVa to an Android Parcel and rebuilds it, using the same field
 * order on both sides: identity, total cost, expiry date, expiry time, then the nested
 * PaymentOptionVaBank through that type's own wrapper. The IdentityCollection from the parent
 * wrapper is passed on to the bank wrapper, so identity numbers stay unique across everything
 * written in one top-level call. CREATOR starts a new collection for a top-level read.
 */
package kudo.mobile.app.entity.transaction.directpayment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentOptionVa$ContentVa$$Parcelable implements Parcelable, ParcelWrapper<PaymentOptionVa.ContentVa> {

    private PaymentOptionVa.ContentVa contentVa;

    public PaymentOptionVa$ContentVa$$Parcelable(PaymentOptionVa.ContentVa contentVa) {
        this.contentVa = contentVa;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(contentVa, parcel, flags, new IdentityCollection());
    }

    /**
     * Called by PaymentOptionVa$$Parcelable with that wrapper's identityMap, or by writeToParcel
     * with a new one.
     */
    public static void write(PaymentOptionVa.ContentVa contentVa, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(contentVa);
        if (identity != -1) {
            // already written once: only its identity is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(contentVa));
            // The writes below pair one to one with the reads in read(): double, Serializable,
            // long, then the bank. Changing one side alone shifts every later value.
            parcel.writeDouble(contentVa.mTotalCost);
            // The Date goes through Java serialization, so a null date is written and read back as
            // null.
            parcel.writeSerializable(contentVa.mExpiredDateTime);
            parcel.writeLong(contentVa.mExpireTime);
            kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVaBank paymentOptionVaBank = contentVa.mPaymentInformation;
            // The bank is written last, with its own identity number, so a bank shared by two
            // contents is stored once.
            kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVaBank$$Parcelable.write(paymentOptionVaBank, parcel, flags, identityMap);
        }
    }

    @Override
    public PaymentOptionVa.ContentVa getParcel() {
        return contentVa;
    }

    public static final Parcelable.Creator<PaymentOptionVa$ContentVa$$Parcelable> CREATOR = new Parcelable.Creator<PaymentOptionVa$ContentVa$$Parcelable>() {
        @Override
        public PaymentOptionVa$ContentVa$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentOptionVa$ContentVa$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PaymentOptionVa$ContentVa$$Parcelable[] newArray(int size) {
            return new PaymentOptionVa$ContentVa$$Parcelable[size];
        }
    };

    /**
     * Mirrors write(): it reads the identity, then either returns the instance already rebuilt for
     * that number or fills a new ContentVa field by field.
     */
    public static PaymentOptionVa.ContentVa read(Parcel parcel, IdentityCollection identityMap) {
        PaymentOptionVa.ContentVa contentVa;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            contentVa = (PaymentOptionVa.ContentVa) identityMap.get(identity);
        } else {
            // The slot is reserved and filled before the bank is read. A back-reference from
            // inside the bank then resolves to this object instead of failing.
            int reservation = identityMap.reserve();
            contentVa = new PaymentOptionVa.ContentVa();
            identityMap.put(reservation, contentVa);
            contentVa.mTotalCost = parcel.readDouble();
            // readSerializable() returns Object, so this cast depends on write() having stored a
            // Date or null at this position.
            contentVa.mExpiredDateTime = (Date) parcel.readSerializable();
            contentVa.mExpireTime = parcel.readLong();
            contentVa.mPaymentInformation = PaymentOptionVaBank$$Parcelable.read(parcel, identityMap);
            // Registers the completed content under the identity from the parcel, so that later
            // repeats return it.
            identityMap.put(identity, contentVa);
        }
        return contentVa;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
