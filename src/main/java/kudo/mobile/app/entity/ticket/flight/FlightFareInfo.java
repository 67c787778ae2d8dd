/*
 * Carries the fare for one flight option: currency, fare class, sell key, promotion sequence,
 * admin fee and per-passenger fares, filled by Gson and parcelled by Parceler through
 * FlightFareInfo$$Parcelable.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FlightFareInfo {

	@SerializedName("Currency")
	String mCurrency;

	/**
	 * The JSON key here does not match the field name; the value is read into mAdminFee as a
	 * float.
	 */
	@SerializedName("AdminFeeSeq")
	float mAdminFee;

	@SerializedName("FareClass")
	String mFareClass;

	@SerializedName("PromotionSeq")
	int mPromotionSeq;

	@SerializedName("PaxFare")
	List<PaxFare> mPaxFares;

	@SerializedName("FareSellKey")
	String mFareSellKey;

	public String getFareSellKey() {
		return mFareSellKey;
	}

	public String getFareClass() {
		return mFareClass;
	}

	public String getCurrency() {
		return mCurrency;
	}

	public float getAdminFee() {
		return mAdminFee;
	}

	public int getPromotionSeq() {
		return mPromotionSeq;
	}

	/**
	 * Returns the stored list itself, which is null when the JSON had no "PaxFare" entry.
	 */
	public List<PaxFare> getPaxFares() {
		return mPaxFares;
	}

}
