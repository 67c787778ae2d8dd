/*
 * Gson model of a person's identity record: name, nik, gender, birth date as a string and an
 * identity image string, each mapped by its @SerializedName key. Constants beside the fields give
 * the gender codes, separate 1-based gender positions, and a status number named for an invalid
 * identity.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Data dari KUffido personal identity.
 */
public class PersonalIdentity {
    /**
     * These are gender values as stored in mGender. The position constants below use a separate
     * numbering and are not interchangeable with them; for example, GENDER_FEMALE_POSITION is 2
     * while GENDER_FEMALE is 0.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 0;
    public static final int GENDER_MALE_POSITION = 1;
    public static final int GENDER_FEMALE_POSITION = 2;
    public static final int STATUS_IDENTITY_INVALID = 82;

    @SerializedName("name")
    String mName;

    @SerializedName("nik")
    String mNik;

    /**
     * The int defaults to 0, the same as GENDER_FEMALE, so a record whose JSON has no gender key
     * reads as female.
     */
    @SerializedName("gender")
    int mGender;

    @SerializedName("birth_date")
    String mBirthDate;

    @SerializedName("image")
    String mIdentityImage;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getNik() {
        return mNik;
    }

    public void setNik(String nik) {
        this.mNik = nik;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public String getBirthDate() {
        return mBirthDate;
    }

    public void setBirthDate(String birthDate) {
        this.mBirthDate = birthDate;
    }

    public String getIdentityImage() {
        return mIdentityImage;
    }

    public void setIdentityImage(String identityImage) {
        this.mIdentityImage = identityImage;
    }
}
