/*
 * Writes a List<SubVariant> to a Parcel as a size header followed by each element wrapped with
 * Parcels.wrap, and reads it back in the same order. A null list is written as size -1 and comes
 * back as null. An empty list comes back as an empty ArrayList.
 */
package kudo.mobile.app.entity.onlineshop.parcelconverter;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.entity.onlineshop.SubVariant;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public class SubVariantListParcelConverter implements ParcelConverter<List<SubVariant>> {
	@Override
	public void toParcel(List<SubVariant> input, Parcel parcel) {
		if (input == null) {
			parcel.writeInt(-1);
			return;
		}
		parcel.writeInt(input.size());
		for (SubVariant sub : input) {
			// writeParcelable records the wrapper's class, and fromParcel needs that record to
			// rebuild the wrapper with SubVariant's class loader.
			parcel.writeParcelable(Parcels.wrap(sub), 0);
		}
	}

	@Override
	public List<SubVariant> fromParcel(Parcel parcel) {
		int listSize = parcel.readInt();
		if (listSize < 0) {
			return null;
		}
		List<SubVariant> subVariants = new ArrayList<>();
		for (int i = 0; i < listSize; i++) {
			subVariants.add((SubVariant) Parcels.unwrap(parcel
					.readParcelable(SubVariant.class.getClassLoader())));
		}
		return subVariants;
	}
}
