/*
 * Moves an OptionsItem through an Android Parcel as an id followed, on first appearance, by its
 * label and value. FieldOptions$$Parcelable also calls the static write and read for each list
 * entry, passing its own IdentityCollection, so an item repeated in a list is written once and
 * later copies decode to the same Java instance.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OptionsItem$$Parcelable implements Parcelable, ParcelWrapper<OptionsItem> {
	private OptionsItem optionsItem$$0;

	public OptionsItem$$Parcelable(OptionsItem optionsItem$$2) {
		optionsItem$$0 = optionsItem$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(optionsItem$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(OptionsItem optionsItem$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int identity$$0 = identityMap$$0.getKey(optionsItem$$1);
		// The item was already written in this pass, so only the id goes out, and read returns the
		// earlier instance for it without consuming any strings.
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
		} else {
			parcel$$1.writeInt(identityMap$$0.put(optionsItem$$1));
			parcel$$1.writeString(optionsItem$$1.mLabel);
			parcel$$1.writeString(optionsItem$$1.mValue);
		}
	}

	@Override
	public OptionsItem getParcel() {
		return optionsItem$$0;
	}

	public static final Parcelable.Creator<OptionsItem$$Parcelable> CREATOR = new Parcelable.Creator<OptionsItem$$Parcelable>() {
		@Override
		public OptionsItem$$Parcelable createFromParcel(Parcel parcel$$2) {
			return new OptionsItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
		}

		@Override
		public OptionsItem$$Parcelable[] newArray(int size) {
			return new OptionsItem$$Parcelable[size];
		}

	};

	public static OptionsItem read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
		int identity$$1 = parcel$$3.readInt();
		if (identityMap$$1.containsKey(identity$$1)) {
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}

			return ((OptionsItem) identityMap$$1.get(identity$$1));
		}
		int identity$$2 = identityMap$$1.reserve();
		OptionsItem optionsItem$$3 = new OptionsItem();
		identityMap$$1.put(identity$$2, optionsItem$$3);
		// Label then value, matching the write order; swapping either side swaps the two fields on
		// arrival.
		optionsItem$$3.mLabel = parcel$$3.readString();
		optionsItem$$3.mValue = parcel$$3.readString();
		identityMap$$1.put(identity$$1, optionsItem$$3);
		return optionsItem$$3;
	}

	@Override
	public int describeContents() {
		// Zero means the flattened form holds no file descriptors.
		return 0;
	}

}
