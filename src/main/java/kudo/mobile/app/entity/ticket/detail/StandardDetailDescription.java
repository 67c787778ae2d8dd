/*
 * Holds one key/value line of a ticket detail section, plus a seating text, as named by the JSON
 * keys "key", "value" and "ticket_seating". It is marked for Parceler so
 * StandardDetailDescription$$Parcelable can set its fields.
 */
package kudo.mobile.app.entity.ticket.detail;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class StandardDetailDescription {

    @SerializedName("key")
    String mKey;

    @SerializedName("ticket_seating")
    String mTicketSeat;

    @SerializedName("value")
    String mValue;

    public String getTicketSeat() {
        return mTicketSeat;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }
}
