/*
 * Writes a List<Venue> to a Parcel as a count followed by each Venue wrapped with Parcels.wrap,
 * and fromParcel reads it back in the same order. A null list is written as -1 and restored as
 * null. Three elements are written as 3 and then three wrappers.
 */
package kudo.mobile.app.entity.onlineshop.parcelconverter;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.entity.onlineshop.Venue;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public class VenueListParcelConverter implements ParcelConverter<List<Venue>> {
	@Override
	public void toParcel(List<Venue> input, Parcel parcel) {
		if (input == null) {
			parcel.writeInt(-1);
			return;
		}
		parcel.writeInt(input.size());
		for (Venue venue : input) {
			parcel.writeParcelable(Parcels.wrap(venue), 0);
		}
	}

	@Override
	public List<Venue> fromParcel(Parcel parcel) {
		int listSize = parcel.readInt();
		if (listSize < 0) {
			return null;
		}
		List<Venue> venues = new ArrayList<>();
		for (int i = 0; i < listSize; i++) {
			// Venue's class loader is passed so that readParcelable can find the wrapper class
			// named in the parcel.
			venues.add((Venue) Parcels.unwrap(parcel.readParcelable(Venue.class.getClassLoader())));
		}
		return venues;
	}
}
