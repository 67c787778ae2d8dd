/*
 * Converts an InsuranceProduct to and from an Android Parcel, holding the wrapped object and
 * returning it through getParcel. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and then call the static write or read. Those methods nest into the
 * type-detail and item wrappers and pass the same collection along, so an instance met twice in
 * one parcel is written once and afterwards referred to by its key. read must consume values in
 * exactly the order write emits them: identity key, type detail, inquiry URL, item count and
 * items, then the scalar fields.
 */
package kudo.mobile.app.entity.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InsuranceProduct$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.insurance.InsuranceProduct> {
	
	private kudo.mobile.app.entity.insurance.InsuranceProduct insuranceProduct;

@SuppressWarnings("UnusedDeclaration")
	public static final Parcelable.Creator<InsuranceProduct$$Parcelable> CREATOR = new Parcelable.Creator<InsuranceProduct$$Parcelable>() {
		public InsuranceProduct$$Parcelable createFromParcel(Parcel parcel) {
			// Each unparcel gets its own IdentityCollection, so identity keys written by one
			// writeToParcel call are resolved only within that same parcel.
			return new InsuranceProduct$$Parcelable(read(parcel, new IdentityCollection()));
		}
		public InsuranceProduct$$Parcelable[] newArray(int size) {
			return new InsuranceProduct$$Parcelable[size];
		}
	};

	public InsuranceProduct$$Parcelable(kudo.mobile.app.entity.insurance.InsuranceProduct insuranceProduct$$2) {
		insuranceProduct = insuranceProduct$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(insuranceProduct, parcel, flags, new IdentityCollection());
	}

	public static void write(kudo.mobile.app.entity.insurance.InsuranceProduct insuranceProduct$$1, Parcel parcel, int flags, IdentityCollection context) {
		// getKey returns -1 for an object not yet seen in this context; any other value means it
		// was already written, so only its key goes out and read hands back the shared instance.
		int identity = context.getKey(insuranceProduct$$1);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// put registers the object and returns its new key, which is written first so read can
			// recognise it; the nested writes below get the same context so shared references
			// between product, items and detail come back as shared.
			parcel.writeInt(context.put(insuranceProduct$$1));
			InsuranceProductTypeDetail$$Parcelable.write(insuranceProduct$$1.mTypeDetail, parcel, flags, context);
			parcel.writeString(insuranceProduct$$1.mUrlInq);
			// A null list is marked by count -1, distinct from an empty list written as count 0;
			// read restores null for any negative count.
			if (insuranceProduct$$1.mItems == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(insuranceProduct$$1.mItems.size());
				for (kudo.mobile.app.entity.insurance.InsuranceProductItem InsuranceProductItem : insuranceProduct$$1.mItems) {
					InsuranceProductItem$$Parcelable.write(InsuranceProductItem, parcel, flags, context);
				}
			}
			parcel.writeDouble(insuranceProduct$$1.mCommissionDetails);
			parcel.writeInt(insuranceProduct$$1.mId);
			parcel.writeString(insuranceProduct$$1.mImage);
			parcel.writeInt(insuranceProduct$$1.mIdParent);
			parcel.writeString(insuranceProduct$$1.mName);
			parcel.writeString(insuranceProduct$$1.mDesc);
			parcel.writeInt(insuranceProduct$$1.mType);
			// Booleans travel as int 1 or 0, and read treats only 1 as true.
			parcel.writeInt(insuranceProduct$$1.mVisible ? 1 : 0);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public kudo.mobile.app.entity.insurance.InsuranceProduct getParcel() {
		return insuranceProduct;
	}

	public static kudo.mobile.app.entity.insurance.InsuranceProduct read(Parcel parcel, IdentityCollection context) {
		int identity = parcel.readInt();
		// A key already in the context is either finished, and that instance is returned, or only
		// reserved, in which case no built object exists for it yet and reading stops with
		// ParcelerRuntimeException.
		if(context.containsKey(identity)) {
			if(context.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (InsuranceProduct) context.get(identity);
		} else {
			// The empty instance is registered under a reserved key before any nested read, so the
			// nested reads below run with this product already present in the context.
			int identity$$0 = context.reserve();
			kudo.mobile.app.entity.insurance.InsuranceProduct insuranceProduct$$1;
			insuranceProduct$$1 = new kudo.mobile.app.entity.insurance.InsuranceProduct();
			context.put(identity$$0, insuranceProduct$$1);
			insuranceProduct$$1.mTypeDetail = InsuranceProductTypeDetail$$Parcelable.read(parcel, context);
			insuranceProduct$$1.mUrlInq = parcel.readString();
			int count = parcel.readInt();
			if (count < 0) {
				insuranceProduct$$1.mItems = null;
			} else{
				ArrayList<InsuranceProductItem> InsuranceProductItemList = new ArrayList<>(count);
				for(int index = 0; index < count; index++) {
					InsuranceProductItemList.add(InsuranceProductItem$$Parcelable.read(parcel, context));
				}
				insuranceProduct$$1.mItems = InsuranceProductItemList;
			}
			insuranceProduct$$1.mCommissionDetails = parcel.readDouble();
			insuranceProduct$$1.mId = parcel.readInt();
			insuranceProduct$$1.mImage = parcel.readString();
			insuranceProduct$$1.mIdParent = parcel.readInt();
			insuranceProduct$$1.mName = parcel.readString();
			insuranceProduct$$1.mDesc = parcel.readString();
			insuranceProduct$$1.mType = parcel.readInt();
			insuranceProduct$$1.mVisible = parcel.readInt() == 1;
			// Stores the finished object under the key read from the parcel, the key that later
			// back-references within this parcel carry.
			context.put(identity, insuranceProduct$$1);
			return insuranceProduct$$1;
		}
	}
    
}
