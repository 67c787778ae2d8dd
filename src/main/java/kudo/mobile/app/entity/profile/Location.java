package kudo.mobile.app.entity.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Latitude and longitude stay strings exactly as received. Nothing here parses or range-checks
 * them. Any key missing from the JSON leaves its field null, and the setters accept null.
 */
public class Location {

	@SerializedName("latitude")
	private String mLatitude;

	@SerializedName("longitude")
	private String mLongitude;

	@SerializedName("pin_location")
	private String mPinLocation;

	/**
	 * Get latitude string.
	 *
	 * @return the string
	 */
	public String getLatitude() {
		return mLatitude;
	}

	/**
	 * Get longitude string.
	 *
	 * @return the string
	 */
	public String getLongitude() {
		return mLongitude;
	}

	/**
	 * Get pin location string.
	 *
	 * @return the string
	 */
	public String getPinLocation() {
		return mPinLocation;
	}

	/**
	 * Sets latitude.
	 *
	 * @param latitude the latitude
	 */
	public void setLatitude(String latitude) {
		mLatitude = latitude;
	}

	/**
	 * Sets longitude.
	 *
	 * @param longitude the longitude
	 */
	public void setLongitude(String longitude) {
		mLongitude = longitude;
	}

	/**
	 * Sets pin location.
	 *
	 * @param pinLocation the pin location
	 */
	public void setPinLocation(String pinLocation) {
		mPinLocation = pinLocation;
	}
}
