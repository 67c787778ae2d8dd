/*
 * Carries an OngoingSubmissionItem through an Android Parcel as nine strings, preceded by an id
 * from an IdentityCollection, so one instance written twice in a pass is sent once and then only
 * referenced. CREATOR rebuilds the item with a fresh collection and wraps it again, and getParcel
 * hands back the wrapped instance.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OngoingSubmissionItem$$Parcelable implements Parcelable, ParcelWrapper<OngoingSubmissionItem> {
	private OngoingSubmissionItem ongoingSubmissionItem$$0;

	public OngoingSubmissionItem$$Parcelable(OngoingSubmissionItem ongoingSubmissionItem$$2) {
		ongoingSubmissionItem$$0 = ongoingSubmissionItem$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(ongoingSubmissionItem$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Strings go out in a fixed order that differs from the field declaration order, and read
	 * takes them back in that same order. Adding or moving a field means changing both methods
	 * together, or every later value lands in the wrong field.
	 */
	public static void write(OngoingSubmissionItem ongoingSubmissionItem$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int identity$$0 = identityMap$$0.getKey(ongoingSubmissionItem$$1);
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
		} else {
			parcel$$1.writeInt(identityMap$$0.put(ongoingSubmissionItem$$1));
			// Parcel.writeString accepts null and readString returns it as null, so unset fields
			// survive the trip.
			parcel$$1.writeString(ongoingSubmissionItem$$1.mAt);
			parcel$$1.writeString(ongoingSubmissionItem$$1.mLastName);
			parcel$$1.writeString(ongoingSubmissionItem$$1.mCountryCode);
			parcel$$1.writeString(ongoingSubmissionItem$$1.mPhoneNumber);
			parcel$$1.writeString(ongoingSubmissionItem$$1.mFirstName);
			parcel$$1.writeString(ongoingSubmissionItem$$1.mState);
			parcel$$1.writeString(ongoingSubmissionItem$$1.mSubmissionId);
			parcel$$1.writeString(ongoingSubmissionItem$$1.mServiceType);
			parcel$$1.writeString(ongoingSubmissionItem$$1.mCityCode);
		}
	}

	@Override
	public OngoingSubmissionItem getParcel() {
		return ongoingSubmissionItem$$0;
	}

	public static final Parcelable.Creator<OngoingSubmissionItem$$Parcelable> CREATOR = new Parcelable.Creator<OngoingSubmissionItem$$Parcelable>() {
		@Override
		public OngoingSubmissionItem$$Parcelable createFromParcel(Parcel parcel$$2) {
			return new OngoingSubmissionItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
		}

		@Override
		public OngoingSubmissionItem$$Parcelable[] newArray(int size) {
			return new OngoingSubmissionItem$$Parcelable[size];
		}

	};

	public static OngoingSubmissionItem read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
		int identity$$1 = parcel$$3.readInt();
		if (identityMap$$1.containsKey(identity$$1)) {
			// A reserved id belongs to an object still being built; meeting it here means the
			// stream refers back into an unfinished instance, so reading stops with an exception.
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}

			return ((OngoingSubmissionItem) identityMap$$1.get(identity$$1));
		}
		int identity$$2 = identityMap$$1.reserve();
		OngoingSubmissionItem ongoingSubmissionItem$$3 = new OngoingSubmissionItem();
		identityMap$$1.put(identity$$2, ongoingSubmissionItem$$3);
		ongoingSubmissionItem$$3.mAt = parcel$$3.readString();
		ongoingSubmissionItem$$3.mLastName = parcel$$3.readString();
		ongoingSubmissionItem$$3.mCountryCode = parcel$$3.readString();
		ongoingSubmissionItem$$3.mPhoneNumber = parcel$$3.readString();
		ongoingSubmissionItem$$3.mFirstName = parcel$$3.readString();
		ongoingSubmissionItem$$3.mState = parcel$$3.readString();
		ongoingSubmissionItem$$3.mSubmissionId = parcel$$3.readString();
		ongoingSubmissionItem$$3.mServiceType = parcel$$3.readString();
		ongoingSubmissionItem$$3.mCityCode = parcel$$3.readString();
		// Maps the id read from the parcel to the finished object, so a later repeat of that id
		// returns this same instance.
		identityMap$$1.put(identity$$1, ongoingSubmissionItem$$3);
		return ongoingSubmissionItem$$3;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
