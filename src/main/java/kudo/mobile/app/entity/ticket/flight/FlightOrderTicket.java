/*
 * Request body for ordering flight tickets, turned into JSON by Gson under snake_case keys. It
 * groups the customer's contact details, an outbound set of class id, flight number and session, a
 * return set of the same three values, and the passenger list. Callers fill it through the
 * setters. The class has no Parceler or database annotations, so it is only used as a JSON model.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightOrderTicket {

	@SerializedName("cust_email")
	String mCustEmail;

	@SerializedName("cust_name")
	String mCustName;

	@SerializedName("cust_phone")
	String mCustPhone;

	@SerializedName("depart_class_id")
	String mDepartClassId;

	@SerializedName("depart_flight_no")
	String mDepartFlightNo;

	@SerializedName("depart_session")
	String mDepartSession;

	/**
	 * Serialised as a JSON array of FlightPassenger objects under the single key "passenger".
	 */
	@SerializedName("passenger")
	List<FlightPassenger> mPassengerList;

	/**
	 * The return fields mirror the depart fields one for one: class id, flight number and session.
	 */
	@SerializedName("return_class_id")
	String mReturnClassId;

	@SerializedName("return_flight_no")
	String mReturnFlightNo;

	@SerializedName("return_session")
	String mReturnSession;

	public String getCustEmail() {
		return mCustEmail;
	}

	public void setCustEmail(String custEmail) {
		this.mCustEmail = custEmail;
	}

	public String getCustName() {
		return mCustName;
	}

	public void setCustName(String custName) {
		this.mCustName = custName;
	}

	public String getCustPhone() {
		return mCustPhone;
	}

	public void setCustPhone(String custPhone) {
		this.mCustPhone = custPhone;
	}

	public String getDepartClassId() {
		return mDepartClassId;
	}

	public void setDepartClassId(String departClassId) {
		this.mDepartClassId = departClassId;
	}

	public String getDepartFlightNo() {
		return mDepartFlightNo;
	}

	public void setDepartFlightNo(String departFlightNo) {
		this.mDepartFlightNo = departFlightNo;
	}

	public String getDepartSession() {
		return mDepartSession;
	}

	public void setDepartSession(String departSession) {
		this.mDepartSession = departSession;
	}

	public List<FlightPassenger> getPassengerList() {
		return mPassengerList;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up when the ticket is
	 * serialised.
	 */
	public void setPassengerList(List<FlightPassenger> passengerList) {
		this.mPassengerList = passengerList;
	}

	public String getReturnClassId() {
		return mReturnClassId;
	}

	public void setReturnClassId(String returnClassId) {
		this.mReturnClassId = returnClassId;
	}

	public String getReturnFlightNo() {
		return mReturnFlightNo;
	}

	public void setReturnFlightNo(String returnFlightNo) {
		this.mReturnFlightNo = returnFlightNo;
	}

	public String getReturnSession() {
		return mReturnSession;
	}

	public void setReturnSession(String returnSession) {
		this.mReturnSession = returnSession;
	}

}
