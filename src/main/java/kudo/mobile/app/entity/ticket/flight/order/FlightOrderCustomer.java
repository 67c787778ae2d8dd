package kudo.mobile.app.entity.ticket.flight.order;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The contact of a flight order, whose email and phone go into the order.
 */
@Parcel
public class FlightOrderCustomer {

    @SerializedName("email")
    String mEmail;

    @SerializedName("phone")
    String mPhone;

    public String getEmail() {
        return mEmail;
    }

    public String getPhone() {
        return mPhone;
    }
}
