/*
 * Writes a WalletStoreNameLinkageEntity into an Android Parcel and rebuilds it. Parceler's
 * IdentityCollection writes a repeated instance once and refers to it by key after that. The seven
 * fields go in one fixed order: province id, street, store name, zipcode, city id, district id,
 * subdistrict id. A field that is added or moved must change both methods alike.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WalletStoreNameLinkageEntity$$Parcelable implements Parcelable, ParcelWrapper<WalletStoreNameLinkageEntity> {
	private WalletStoreNameLinkageEntity walletStoreNameLinkageEntity;

	public static final Parcelable.Creator<WalletStoreNameLinkageEntity$$Parcelable> CREATOR = new Parcelable.Creator<WalletStoreNameLinkageEntity$$Parcelable>() {
		@Override
		public WalletStoreNameLinkageEntity$$Parcelable createFromParcel(
				Parcel parcel) {
			return new WalletStoreNameLinkageEntity$$Parcelable(
					read(parcel, new IdentityCollection()));
		}

		@Override
		public WalletStoreNameLinkageEntity$$Parcelable[] newArray(int size) {
			return new kudo.mobile.app.wallet.grabhistory.WalletStoreNameLinkageEntity$$Parcelable[size];
		}
	};

	public WalletStoreNameLinkageEntity$$Parcelable(WalletStoreNameLinkageEntity entity) {
		walletStoreNameLinkageEntity = entity;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(walletStoreNameLinkageEntity, parcel, flags, new IdentityCollection());
	}

	public static void write(WalletStoreNameLinkageEntity entity,
            Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(entity);
		// An instance already in this parcel is written as its key alone; read maps that key back
		// to the same object.
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(entity));
			// This order must match the reads in read, since Parcel values carry no names.
			parcel.writeInt(entity.mProvinceId);
			parcel.writeString(entity.mStreet);
			parcel.writeString(entity.mStoreName);
			parcel.writeString(entity.mZipcode);
			parcel.writeInt(entity.mCityId);
			parcel.writeInt(entity.mDistrictId);
			parcel.writeInt(entity.mSubDistrictId);
		}
	}

	@Override
	public WalletStoreNameLinkageEntity getParcel() {
		return walletStoreNameLinkageEntity;
	}

	public static WalletStoreNameLinkageEntity read(Parcel parcel,
            IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			// A key that is still reserved belongs to an object whose read has not finished. Only
			// a reference loop can cause that, so reading stops with an exception.
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException(
						"An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (WalletStoreNameLinkageEntity) identityMap
					.get(identity);
		}
		// Reserve a slot so nested references can resolve to this instance
		int reservation = identityMap.reserve();
		WalletStoreNameLinkageEntity entity = new WalletStoreNameLinkageEntity();
		// Stored under the reservation while its fields are read. Once complete, it is stored
		// under the parcel's key so later references return this object.
		identityMap.put(reservation, entity);
		entity.mProvinceId = parcel.readInt();
		entity.mStreet = parcel.readString();
		entity.mStoreName = parcel.readString();
		entity.mZipcode = parcel.readString();
		entity.mCityId = parcel.readInt();
		entity.mDistrictId = parcel.readInt();
		entity.mSubDistrictId = parcel.readInt();
		identityMap.put(identity, entity);
		return entity;
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
