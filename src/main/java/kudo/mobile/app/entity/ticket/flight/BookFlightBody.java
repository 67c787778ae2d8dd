/*
 * Request body for booking a flight, which Gson turns into JSON using the SerializedName keys. It
 * carries the itinerary segments, the cart id, the final price, the contact's name, phone and
 * email, and the passenger list. Values are set once in the constructor and only read afterwards.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookFlightBody {

    @SerializedName("cart_id")
    String mCartId;

    @SerializedName("email")
    String mContactEmail;

    @SerializedName("full_name")
    String mContactName;

    /**
     * Unlike the other keys, this one is camelCase. It must match the receiving API exactly, so it
     * should not be normalised to snake_case.
     */
    @SerializedName("mobilePhone")
    String mContactPhone;

    @SerializedName("final_price_segment")
    double mFinalPrice;

    @SerializedName("passengers")
    List<FlightPassenger2> mPassengers;

    @SerializedName("segments")
    List<ItenerarySegment> mSegments;

    /**
     * The parameter order differs from the field order. contactName, contactPhone and contactEmail
     * are three adjacent Strings, so a swapped argument compiles without error and sends the wrong
     * contact field.
     */
    public BookFlightBody(List<ItenerarySegment> segments,
                          String cartId,
                          double finalPrice,
                          String contactName,
                          String contactPhone,
                          String contactEmail,
                          List<FlightPassenger2> passengers) {
        mSegments = segments;
        mCartId = cartId;
        mFinalPrice = finalPrice;
        mContactName = contactName;
        mContactPhone = contactPhone;
        mContactEmail = contactEmail;
        mPassengers = passengers;
    }

    public List<ItenerarySegment> getSegments() {
        return mSegments;
    }

    public String getCartId() {
        return mCartId;
    }

    public double getFinalPrice() {
        return mFinalPrice;
    }

    public String getContactName() {
        return mContactName;
    }

    public String getContactPhone() {
        return mContactPhone;
    }

    public String getContactEmail() {
        return mContactEmail;
    }

    public List<FlightPassenger2> getPassengers() {
        return mPassengers;
    }
}
