package kudo.mobile.app.entity.profile;

import com.google.gson.annotations.SerializedName;

/**
 * There are no setters, so values come only from Gson parsing. A missing key leaves mChangePhone
 * false and the token null.
 */
public class CheckPinResult {
	@SerializedName("change_phone")
	boolean mChangePhone;

	@SerializedName("update_profile_token")
	String mUpdateProfileToken;

	/**
	 * Is change phone boolean.
	 *
	 * @return the boolean
	 */
	public boolean isChangePhone() {
		return mChangePhone;
	}

	/**
	 * Gets update profile token.
	 *
	 * @return the update profile token
	 */
	public String getUpdateProfileToken() {
		return mUpdateProfileToken;
	}
}
