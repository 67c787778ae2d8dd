/*
 * Passenger record used in three ways at once: Gson maps it to and from JSON with snake_case keys,
 * ORMLite stores it in columns named by the constants, and Parceler parcels it through
 * FlightPassenger2$$Parcelable. It also implements Serializable. Setters update fields in place.
 * convertTitleToApi rewrites the display title into an API code, and getShortTitle abbreviates a
 * title without changing any object.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class FlightPassenger2 implements Serializable {

	public static final String BIRTHDATE_COLUMN_NAME = "birthday";
	public static final String NAME_COLUMN_NAME = "name";
	public static final String TITLE_COLUMN_NAME = "title";
	/**
	 * Column names for the ORMLite fields; the name column is declared unique, so two stored
	 * passengers cannot share a name.
	 */
	public static final String PAX_TYPE_COLUMN_NAME = "payType";

	public final static String PASSPORT_NUMBER = "passport_number";
	public final static String PASSPORT_EXPIRED_DATE = "passport_expired_date";
	public final static String NATIONALITY = "nationality";
	public final static String PASSPORT_CITIZENSHIP = "passport_citizenship";
	public final static String PASSPORT_ISSUER_COUNTRY = "passport_issuer_country";

	/**
	 * Several strings default to "" rather than null, while mName, mTitle and mPaxType start as
	 * null until set or deserialised.
	 */
	@SerializedName("birth_date")
	@DatabaseField(columnName = BIRTHDATE_COLUMN_NAME)
	String mBirthday = "";

	@SerializedName("full_name")
	@DatabaseField(columnName = NAME_COLUMN_NAME, unique = true)
	String mName;

	@SerializedName("title")
	@DatabaseField(columnName = TITLE_COLUMN_NAME)
	String mTitle;

	@SerializedName("pax_number")
	int mPaxNumber;

	@SerializedName("pax_type")
	@DatabaseField(columnName = PAX_TYPE_COLUMN_NAME)
	String mPaxType;

	@SerializedName("nationality")
	@DatabaseField(columnName = NATIONALITY)
	String mNationality = "";

	@SerializedName("passport_no")
	@DatabaseField(columnName = PASSPORT_NUMBER)
	String mPassportNumber = "";

	@SerializedName("passport_expired_date")
	@DatabaseField(columnName = PASSPORT_EXPIRED_DATE)
	String mPassportExpiredDate = "";

	@SerializedName("passport_citizenship")
	@DatabaseField(columnName = PASSPORT_CITIZENSHIP)
	String mCitizenship = "";

	@SerializedName("passport_issuer_country")
	@DatabaseField(columnName = PASSPORT_ISSUER_COUNTRY)
	String mPassportIssuerCountry = "";

	public String getBirthday() {
		return mBirthday;
	}

	public void setBirthday(String birthdate) {
		this.mBirthday = birthdate;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public int getPaxNumber() {
		return mPaxNumber;
	}

	public void setPaxNumber(int paxNumber) {
		this.mPaxNumber = paxNumber;
	}

	public String getPaxType() {
		return mPaxType;
	}

	public void setPaxType(String paxType) {
		this.mPaxType = paxType;
	}

	public String getNationality() {
		return mNationality;
	}

	public void setNationality(String nationality) {
		this.mNationality = nationality;
	}

	public String getPassportNumber() {
		return mPassportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.mPassportNumber = passportNumber;
	}

	public String getPassportExpiredDate() {
		return mPassportExpiredDate;
	}

	public void setPassportExpiredDate(String passportExpiredDate) {
		this.mPassportExpiredDate = passportExpiredDate;
	}

	public String getCitizenship() {
		return mCitizenship;
	}

	public void setCitizenship(String citizenship) {
		this.mCitizenship = citizenship;
	}

	public String getPassportIssuerCountry() {
		return mPassportIssuerCountry;
	}

	public void setPassportIssuerCountry(String passportIssuerCountry) {
		this.mPassportIssuerCountry = passportIssuerCountry;
	}

	/**
	 * Rewrites mTitle in place: "Tuan" becomes "MSTR" when mPaxType equals INFANT's pax type and
	 * "MR" otherwise, "Nyonya" becomes "MRS", and "Nona" becomes "MS". Any other title is left
	 * alone, so a second call sees "MR" and changes nothing. mPaxType must be non-null when the
	 * title is "Tuan".
	 */
	public void convertTitleToApi() {
		if ("Tuan".equals(mTitle)) {
			if (mPaxType.equals(FlightTypePassenger.INFANT.asPaxType())) {
				mTitle = "MSTR";
			} else {
				mTitle = "MR";
			}
		} else if ("Nyonya".equals(mTitle)) {
			mTitle = "MRS";
		} else if ("Nona".equals(mTitle)) {
			mTitle = "MS";
		}
	}

	/**
	 * Abbreviates one title, for example "Nyonya" to "Ny.". Any other value is returned unchanged,
	 * including null, because each check calls equals on the literal.
	 */
	public static String getShortTitle(String title) {
		if ("Tuan".equals(title)) {
			return "Tn.";
		} else if ("Nyonya".equals(title)) {
			return "Ny.";
		} else if ("Nona".equals(title)) {
			return "Nn.";
		} else {
			return title;
		}
	}
}
