/*
 * Wraps a FieldOptions so Android can pass it through a Parcel, flattening it and its OptionsItem
 * list and rebuilding it on the other side. writeToParcel and CREATOR each start a fresh
 * IdentityCollection, which the static write and read share with OptionsItem$$Parcelable, so an
 * instance met twice in one pass is sent once and afterwards only as its id. read must consume
 * values in exactly the order write emits them.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FieldOptions$$Parcelable implements Parcelable, ParcelWrapper<FieldOptions> {
	private FieldOptions fieldOptions$$0;

	public FieldOptions$$Parcelable(FieldOptions fieldOptions$$2) {
		fieldOptions$$0 = fieldOptions$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(fieldOptions$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Layout: the object's id, then, only on its first appearance, the multiple flag as 1 or 0,
	 * the list size or -1 for a null list, and each item through OptionsItem$$Parcelable.write.
	 */
	public static void write(FieldOptions fieldOptions$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int identity$$0 = identityMap$$0.getKey(fieldOptions$$1);
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
		} else {
			parcel$$1.writeInt(identityMap$$0.put(fieldOptions$$1));
			parcel$$1.writeInt(fieldOptions$$1.mMultiple ? 1 : 0);
			if (fieldOptions$$1.mOptions == null) {
				// -1 keeps null apart from empty: a null list writes -1 and reads back as null,
				// while an empty list writes 0 and reads back as an empty ArrayList.
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(fieldOptions$$1.mOptions.size());
				for (OptionsItem optionsItem$$1 : fieldOptions$$1.mOptions) {
					OptionsItem$$Parcelable.write(optionsItem$$1, parcel$$1, flags, identityMap$$0);
				}
			}

		}
	}

	@Override
	public FieldOptions getParcel() {
		return fieldOptions$$0;
	}

	public static final Parcelable.Creator<FieldOptions$$Parcelable> CREATOR = new Parcelable.Creator<FieldOptions$$Parcelable>() {
		@Override
		public FieldOptions$$Parcelable createFromParcel(Parcel parcel$$2) {
			return new FieldOptions$$Parcelable(read(parcel$$2, new IdentityCollection()));
		}

		@Override
		public FieldOptions$$Parcelable[] newArray(int size) {
			return new FieldOptions$$Parcelable[size];
		}

	};

	public static FieldOptions read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
		int identity$$1 = parcel$$3.readInt();
		if (identityMap$$1.containsKey(identity$$1)) {
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}

			return ((FieldOptions) identityMap$$1.get(identity$$1));
		}
		// The new instance is registered before its fields are read, so a nested reference back to
		// it resolves to this same object.
		int identity$$2 = identityMap$$1.reserve();
		FieldOptions fieldOptions$$3 = new FieldOptions();
		identityMap$$1.put(identity$$2, fieldOptions$$3);
		fieldOptions$$3.mMultiple = parcel$$3.readInt() == 1;
		int count$$2 = parcel$$3.readInt();
		ArrayList<OptionsItem> list$$1;
		if (count$$2 < 0) {
			list$$1 = null;
		} else {
			list$$1 = new ArrayList<OptionsItem>(count$$2);
			for (int i$$4 = 0; i$$4<count$$2; i$$4++) {
				OptionsItem optionsItem$$2 = OptionsItem$$Parcelable.read(parcel$$3, identityMap$$1);
				list$$1.add(optionsItem$$2);
			}
		}
		fieldOptions$$3.mOptions = list$$1;
		identityMap$$1.put(identity$$1, fieldOptions$$3);
		return fieldOptions$$3;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
