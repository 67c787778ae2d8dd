/*
 * Plain Gson model of one passenger for a ticket order, with birthdate, name, pax type and title
 * under lowercase keys. FlightOrderTicket holds a list of these under "passenger".
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

public class FlightPassenger {

	@SerializedName("birthdate")
	String mBirthdate;

	@SerializedName("name")
	String mName;

	@SerializedName("pax_type")
	String mPaxType;

	@SerializedName("title")
	String mTitle;

	public String getBirthdate() {
		return mBirthdate;
	}

	public void setBirthdate(String birthdate) {
		this.mBirthdate = birthdate;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getPaxType() {
		return mPaxType;
	}

	public void setPaxType(String paxType) {
		this.mPaxType = paxType;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

}
