/*
 * Store name and address ids for a linkage, read from JSON by Gson and made parcelable by its
 * Parceler wrapper. Plain getters and setters expose each field.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel @Keep public class WalletStoreNameLinkageEntity {

	/**
	 * Each SerializedName gives the JSON key that Gson maps, so a field can be renamed while its
	 * key stays the same. The fields are package-private so the Parcelable wrapper in this package
	 * can read and write them directly.
	 */
	@SerializedName("store_name") String mStoreName;
	@SerializedName("province_id") int mProvinceId;
	@SerializedName("city_id") int mCityId;
	@SerializedName("district_id") int mDistrictId;
	@SerializedName("subdistrict_id") int mSubDistrictId;
	@SerializedName("zipcode") String mZipcode;
	@SerializedName("street") String mStreet;

	public String getStoreName() {
		return mStoreName;
	}

	public void setStoreName(String storeName) {
		mStoreName = storeName;
	}

	public int getProvinceId() {
		return mProvinceId;
	}

	public void setProvinceId(int provinceId) {
		mProvinceId = provinceId;
	}

	public int getCityId() {
		return mCityId;
	}

	public void setCityId(int cityId) {
		mCityId = cityId;
	}

	public int getDistrictId() {
		return mDistrictId;
	}

	public void setDistrictId(int districtId) {
		mDistrictId = districtId;
	}

	public int getSubDistrictId() {
		return mSubDistrictId;
	}

	public void setSubDistrictId(int subDistrictId) {
		mSubDistrictId = subDistrictId;
	}

	public String getZipcode() {
		return mZipcode;
	}

	public void setZipcode(String zipcode) {
		mZipcode = zipcode;
	}

	public String getStreet() {
		return mStreet;
	}

	public void setStreet(String street) {
		mStreet = street;
	}
}
