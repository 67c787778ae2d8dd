/*
 * Holds the user's profile details that Gson maps from JSON: email, birth date, address, full
 * name, handphone number and zip code, all as strings. The class is parcelable, and its wrapper
 * class sets the fields directly.
 */
package kudo.mobile.app.balancetopup.fif.form;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class UserData {
    private static final String FULL_NAME_KEY = "fullname";
    private static final String EMAIL_KEY = "email";
    private static final String DATE_OF_BIRTH_KEY = "birthdate";
    private static final String FIRST_NO_HP_KEY = "handphone";
    private static final String LIVING_ADDRESS_KEY = "address";
    private static final String LIVING_ADDRESS_ZIP_CODE_KEY = "zipcode";

    @SerializedName(EMAIL_KEY)
    String mEmail;
    @SerializedName(DATE_OF_BIRTH_KEY)
    String mDateOfBirth;
    @SerializedName(LIVING_ADDRESS_KEY)
    String mLivingAddress;
    @SerializedName(FULL_NAME_KEY)
    String mFullName;
    @SerializedName(FIRST_NO_HP_KEY)
    String mFirstNoHp;
    @SerializedName(LIVING_ADDRESS_ZIP_CODE_KEY)
    String mLivingAddressZipCode;

    /**
     * The parcel reader uses this no-argument constructor and then fills each field.
     */
    UserData() {
    }

    public String getDateOfBirth() {
        return mDateOfBirth;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstNoHp() {
        return mFirstNoHp;
    }

    public String getFullName() {
        return mFullName;
    }
}
