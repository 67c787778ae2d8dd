/*
 * Describes the airline operating a flight: carrier name and code, flight number and image URL,
 * filled by Gson and parcelled through Parceler. Equality and hashing use the carrier name alone.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FlightHandler {

	@SerializedName("ImageUrl")
	String mIconUrl;

	@SerializedName("CarrierName")
	String mCarrierName;

	@SerializedName("CarrierCode")
	String mCarrierCode;

	@SerializedName("FlightNumber")
	String mFlightNumber;

	public String getCarrierCode() {
		return mCarrierCode;
	}

	public void setCarrierCode(String mCarrierCode) {
		this.mCarrierCode = mCarrierCode;
	}

	public String getFlightNumber() {
		return mFlightNumber;
	}

	public String getCarrierName() {
		return mCarrierName;
	}

	public String getIconUrl() {
		return mIconUrl;
	}

	/**
	 * Two handlers with the same carrier name but different flight numbers are equal, so a HashSet
	 * keeps one per carrier. mCarrierName must be non-null on this instance.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof FlightHandler) {
			return mCarrierName.equals(((FlightHandler) o).mCarrierName);
		}
		return false;
	}

	/**
	 * Uses the same single field as equals, which keeps equal objects in the same hash bucket.
	 */
	@Override
	public int hashCode() {
		return mCarrierName.hashCode();
	}
}
