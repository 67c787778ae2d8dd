package kudo.mobile.app.entity.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes this request with the keys "pin" and "phonenumber". Both values are set only by the
 * constructor.
 */
public class CheckPinBody {
	@SerializedName("pin")
	String mPin;

	@SerializedName("phonenumber")
	String mPhoneNumber;

	/**
	 * Instantiates a new Check pin body.
	 *
	 * @param pin         the pin
	 * @param phoneNumber the phone number
	 */
	public CheckPinBody(String pin, String phoneNumber) {
		mPin = pin;
		mPhoneNumber = phoneNumber;
	}

	private String getPin() {
		return mPin;
	}

	private String getPhoneNumber() {
		return mPhoneNumber;
	}

}
