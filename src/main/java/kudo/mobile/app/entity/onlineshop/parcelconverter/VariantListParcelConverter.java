/*
 * Writes a List<Variant> to a Parcel as an int count followed by each Variant wrapped through
 * Parcels.wrap, and fromParcel reads the same layout back. A count of -1 stands for a null list,
 * and any negative count read back gives null.
 */
package kudo.mobile.app.entity.onlineshop.parcelconverter;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.entity.onlineshop.Variant;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public class VariantListParcelConverter implements ParcelConverter<List<Variant>> {
	@Override
	public void toParcel(List<Variant> input, Parcel parcel) {
		if (input == null) {
			parcel.writeInt(-1);
			return;
		}
		parcel.writeInt(input.size());
		for (Variant variant : input) {
			parcel.writeParcelable(Parcels.wrap(variant), 0);
		}
	}

	@Override
	public List<Variant> fromParcel(Parcel parcel) {
		int listSize = parcel.readInt();
		if (listSize < 0) {
			return null;
		}
		List<Variant> variants = new ArrayList<>();
		for (int i = 0; i < listSize; i++) {
			// Each element is unwrapped from the Parcelable and cast to Variant, so the parcel
			// must hold Variant wrappers in this position.
			variants.add((Variant) Parcels.unwrap(parcel.readParcelable(Variant.class.getClassLoader())));
		}
		return variants;
	}
}
