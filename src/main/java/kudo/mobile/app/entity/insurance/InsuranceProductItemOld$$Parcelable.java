/*
 * Writes and rebuilds an InsuranceProductItemOld through an Android Parcel, with the same field
 * layout as InsuranceProductItem$$Parcelable. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and call the static write and read, which callers can also use directly to
 * share one collection across a larger parcel. With that collection, an instance met more than
 * once is written in full only the first time and by key afterwards. Both methods walk the fields
 * in one fixed order (price, ref id, mResPrice, vendor, id, image, mItemKomisi, parent, name, sort
 * id, published, description), so they must change together.
 */
package kudo.mobile.app.entity.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InsuranceProductItemOld$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.insurance.InsuranceProductItemOld> {
	
	private kudo.mobile.app.entity.insurance.InsuranceProductItemOld insuranceProductItemOld;

@SuppressWarnings("UnusedDeclaration")
	public static final Parcelable.Creator<InsuranceProductItemOld$$Parcelable> CREATOR = new Parcelable.Creator<InsuranceProductItemOld$$Parcelable>() {
		public InsuranceProductItemOld$$Parcelable createFromParcel(Parcel parcel) {
			// The fresh context means keys are resolved only against objects read from this one
			// parcel.
			return new InsuranceProductItemOld$$Parcelable(read(parcel, new IdentityCollection()));
		}
		public InsuranceProductItemOld$$Parcelable[] newArray(int size) {
			return new InsuranceProductItemOld$$Parcelable[size];
		}
	};

	public InsuranceProductItemOld$$Parcelable(kudo.mobile.app.entity.insurance.InsuranceProductItemOld insuranceProductItemOld$$2) {
		insuranceProductItemOld = insuranceProductItemOld$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(insuranceProductItemOld, parcel, flags, new IdentityCollection());
	}

	public static void write(kudo.mobile.app.entity.insurance.InsuranceProductItemOld insuranceProductItemOld$$1, Parcel parcel, int flags, IdentityCollection context) {
		// getKey gives -1 for an object not yet in the context; a known object is written as its
		// key alone.
		int identity = context.getKey(insuranceProductItemOld$$1);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// put assigns the next key and returns it; writing it first lets read register the
			// instance under the same key.
			parcel.writeInt(context.put(insuranceProductItemOld$$1));
			parcel.writeFloat(insuranceProductItemOld$$1.mPrice);
			parcel.writeString(insuranceProductItemOld$$1.mRefId);
			// Null is written as the single int -1, and a value as 1 followed by the double, so
			// read can restore null rather than 0.
			if (insuranceProductItemOld$$1.mResPrice == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeDouble(insuranceProductItemOld$$1.mResPrice);
			}
			parcel.writeInt(insuranceProductItemOld$$1.mVendorId);
			parcel.writeInt(insuranceProductItemOld$$1.mId);
			parcel.writeString(insuranceProductItemOld$$1.mImage);
			// Same marker scheme as mResPrice: -1 for null, otherwise 1 then the value.
			if (insuranceProductItemOld$$1.mItemKomisi == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeDouble(insuranceProductItemOld$$1.mItemKomisi);
			}
			parcel.writeInt(insuranceProductItemOld$$1.mParentId);
			parcel.writeString(insuranceProductItemOld$$1.mName);
			parcel.writeInt(insuranceProductItemOld$$1.mSortId);
			// Written as 1 or 0, and read back as true only for 1.
			parcel.writeInt(insuranceProductItemOld$$1.mPublished ? 1 : 0);
			parcel.writeString(insuranceProductItemOld$$1.mDesc);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public kudo.mobile.app.entity.insurance.InsuranceProductItemOld getParcel() {
		return insuranceProductItemOld;
	}

	public static kudo.mobile.app.entity.insurance.InsuranceProductItemOld read(Parcel parcel, IdentityCollection context) {
		int identity = parcel.readInt();
		// A key seen before returns the existing instance; a key that is only reserved has no
		// finished object, so reading stops with ParcelerRuntimeException.
		if(context.containsKey(identity)) {
			if(context.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (InsuranceProductItemOld) context.get(identity);
		} else {
			int identity$$0 = context.reserve();
			kudo.mobile.app.entity.insurance.InsuranceProductItemOld insuranceProductItemOld$$1;
			insuranceProductItemOld$$1 = new kudo.mobile.app.entity.insurance.InsuranceProductItemOld();
			// The new instance is put in the context under the reserved key before any field is
			// read.
			context.put(identity$$0, insuranceProductItemOld$$1);
			insuranceProductItemOld$$1.mPrice = parcel.readFloat();
			insuranceProductItemOld$$1.mRefId = parcel.readString();
			// Any negative marker means the value was null and no double follows; other values are
			// followed by one double.
			boolean bool = parcel.readInt() < 0;
			insuranceProductItemOld$$1.mResPrice = bool ? null : Double.valueOf(parcel.readDouble());
			insuranceProductItemOld$$1.mVendorId = parcel.readInt();
			insuranceProductItemOld$$1.mId = parcel.readInt();
			insuranceProductItemOld$$1.mImage = parcel.readString();
			boolean bool$$0 = parcel.readInt() < 0;
			insuranceProductItemOld$$1.mItemKomisi = bool$$0 ? null : Double.valueOf(parcel.readDouble());
			insuranceProductItemOld$$1.mParentId = parcel.readInt();
			insuranceProductItemOld$$1.mName = parcel.readString();
			insuranceProductItemOld$$1.mSortId = parcel.readInt();
			insuranceProductItemOld$$1.mPublished = parcel.readInt() == 1;
			insuranceProductItemOld$$1.mDesc = parcel.readString();
			// Registers the item under the key taken from the parcel, so a later back-reference in
			// the same parcel returns this instance.
			context.put(identity, insuranceProductItemOld$$1);
			return insuranceProductItemOld$$1;
		}
	}
    
}
