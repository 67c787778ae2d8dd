/*
 * Holds one flight facility as a code, category, name and value string, filled by Gson from the
 * capitalised JSON keys and made parcelable through Parceler's @Parcel.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FlightFacility {

	public static final String FACILITY_PSC = "PSC";
	public static final String FACILITY_MEAL = "MEAL";
	public static final String FACILITY_BAG = "BAG";

	/**
	 * The fields are package-private because FlightFacility$$Parcelable reads and assigns them
	 * directly.
	 */
	@SerializedName("Category")
	String mCategory;

	@SerializedName("Code")
	String mCode;

	@SerializedName("Name")
	String mName;

	@SerializedName("Value")
	String mValue;

	public String getCategory() {
		return mCategory;
	}

	public String getCode() {
		return mCode;
	}

	public String getName() {
		return mName;
	}

	public String getValue() {
		return mValue;
	}

}
