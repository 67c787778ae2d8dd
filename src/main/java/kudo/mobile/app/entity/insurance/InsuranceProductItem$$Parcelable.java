/*
 * Writes and rebuilds an InsuranceProductItem through an Android Parcel. It is used on its own
 * through writeToParcel and CREATOR, or nested inside a product, where
 * InsuranceProduct$$Parcelable calls the static write and read with its own IdentityCollection.
 * That shared collection lets an item instance that occurs more than once in one parcel be written
 * once and then referenced by key. Fields go out and come back in one fixed order (price, ref id,
 * mResPrice, vendor, id, image, mItemKomisi, parent, name, sort id, published, description), so a
 * new field must be placed identically in both methods.
 */
package kudo.mobile.app.entity.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InsuranceProductItem$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.insurance.InsuranceProductItem> {
	
	private kudo.mobile.app.entity.insurance.InsuranceProductItem insuranceProductItem;

@SuppressWarnings("UnusedDeclaration")
	public static final Parcelable.Creator<InsuranceProductItem$$Parcelable> CREATOR = new Parcelable.Creator<InsuranceProductItem$$Parcelable>() {
		public InsuranceProductItem$$Parcelable createFromParcel(Parcel parcel) {
			// A standalone unparcel starts with an empty context, so the first int read is always
			// treated as a new object's key.
			return new InsuranceProductItem$$Parcelable(read(parcel, new IdentityCollection()));
		}
		public InsuranceProductItem$$Parcelable[] newArray(int size) {
			return new InsuranceProductItem$$Parcelable[size];
		}
	};

	public InsuranceProductItem$$Parcelable(kudo.mobile.app.entity.insurance.InsuranceProductItem insuranceProductItem$$2) {
		insuranceProductItem = insuranceProductItem$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(insuranceProductItem, parcel, flags, new IdentityCollection());
	}

	public static void write(kudo.mobile.app.entity.insurance.InsuranceProductItem insuranceProductItem$$1, Parcel parcel, int flags, IdentityCollection context) {
		// -1 means this item was not yet written in this context; any other value is its existing
		// key and nothing else is written.
		int identity = context.getKey(insuranceProductItem$$1);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// The key from put is written before the fields so read can register the instance
			// under the same key.
			parcel.writeInt(context.put(insuranceProductItem$$1));
			parcel.writeFloat(insuranceProductItem$$1.mPrice);
			parcel.writeString(insuranceProductItem$$1.mRefId);
			// A nullable Double gets a marker int first: -1 for null, or 1 followed by the double,
			// so null survives the trip instead of turning into 0.
			if (insuranceProductItem$$1.mResPrice == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeDouble(insuranceProductItem$$1.mResPrice);
			}
			parcel.writeInt(insuranceProductItem$$1.mVendorId);
			parcel.writeInt(insuranceProductItem$$1.mId);
			parcel.writeString(insuranceProductItem$$1.mImage);
			if (insuranceProductItem$$1.mItemKomisi == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeDouble(insuranceProductItem$$1.mItemKomisi);
			}
			parcel.writeInt(insuranceProductItem$$1.mParentId);
			parcel.writeString(insuranceProductItem$$1.mName);
			parcel.writeInt(insuranceProductItem$$1.mSortId);
			// Written as 1 or 0; read accepts only 1 as true.
			parcel.writeInt(insuranceProductItem$$1.mPublished ? 1 : 0);
			parcel.writeString(insuranceProductItem$$1.mDesc);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public kudo.mobile.app.entity.insurance.InsuranceProductItem getParcel() {
		return insuranceProductItem;
	}

	public static kudo.mobile.app.entity.insurance.InsuranceProductItem read(Parcel parcel, IdentityCollection context) {
		int identity = parcel.readInt();
		// A known key returns the instance already built, unless that key is only reserved, in
		// which case reading stops with ParcelerRuntimeException.
		if(context.containsKey(identity)) {
			if(context.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (InsuranceProductItem) context.get(identity);
		} else {
			int identity$$0 = context.reserve();
			kudo.mobile.app.entity.insurance.InsuranceProductItem insuranceProductItem$$1;
			insuranceProductItem$$1 = new kudo.mobile.app.entity.insurance.InsuranceProductItem();
			// The empty item is registered under a reserved key before its fields are read.
			context.put(identity$$0, insuranceProductItem$$1);
			insuranceProductItem$$1.mPrice = parcel.readFloat();
			insuranceProductItem$$1.mRefId = parcel.readString();
			// Any negative marker means null and no double follows; the double is read only in the
			// other branch, which keeps the later fields aligned with what write emitted.
			boolean bool = parcel.readInt() < 0;
			insuranceProductItem$$1.mResPrice = bool ? null : Double.valueOf(parcel.readDouble());
			insuranceProductItem$$1.mVendorId = parcel.readInt();
			insuranceProductItem$$1.mId = parcel.readInt();
			insuranceProductItem$$1.mImage = parcel.readString();
			boolean bool$$0 = parcel.readInt() < 0;
			insuranceProductItem$$1.mItemKomisi = bool$$0 ? null : Double.valueOf(parcel.readDouble());
			insuranceProductItem$$1.mParentId = parcel.readInt();
			insuranceProductItem$$1.mName = parcel.readString();
			insuranceProductItem$$1.mSortId = parcel.readInt();
			insuranceProductItem$$1.mPublished = parcel.readInt() == 1;
			insuranceProductItem$$1.mDesc = parcel.readString();
			// Registers the item under the key written by write, so later references in the same
			// parcel resolve to this instance.
			context.put(identity, insuranceProductItem$$1);
			return insuranceProductItem$$1;
		}
	}
    
}
