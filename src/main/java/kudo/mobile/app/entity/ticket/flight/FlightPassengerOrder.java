package kudo.mobile.app.entity.ticket.flight;

/**
 * One passenger as typed into the flight identity form. It is shown in the order confirmation
 * and copied into a FlightPassenger when the order is sent; it is never serialized itself.
 */
public class FlightPassengerOrder {

	String mName;

	String mBirthday;

	String mTitle;

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	/**
	 * The birthdate in the form's request format, as stored in the birthday field's tag.
	 */
	public String getBirthday() {
		return mBirthday;
	}

	public void setBirthday(String birthday) {
		this.mBirthday = birthday;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

}
