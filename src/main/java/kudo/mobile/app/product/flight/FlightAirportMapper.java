/*
 * Copies the same five airport fields (city, code, name, GMT and time zone) between
 * FlightAirportItem and FlightAirportItemHistory in either direction, so a round trip keeps those
 * five; any other field on the new object keeps its default.
 */
package kudo.mobile.app.product.flight;

import kudo.mobile.app.entity.ticket.flight.FlightAirportItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItemHistory;

public final class FlightAirportMapper {

    /**
     * A null item throws, because its getters are called directly; the same holds for a null h in
     * toItem.
     */
    public static FlightAirportItemHistory toHistory(FlightAirportItem item) {
        FlightAirportItemHistory h = new FlightAirportItemHistory();
        h.setAirportCity(item.getAirportCity());
        h.setAirportCode(item.getAirportCode());
        h.setAirportName(item.getAirportName());
        h.setGmt(item.getGmt());
        h.setTimeZone(item.getTimeZone());
        return h;
    }

    public static FlightAirportItem toItem(FlightAirportItemHistory h) {
        FlightAirportItem i = new FlightAirportItem();
        i.setAirportCity(h.getAirportCity());
        i.setAirportCode(h.getAirportCode());
        i.setAirportName(h.getAirportName());
        i.setGmt(h.getGmt());
        i.setTimeZone(h.getTimeZone());
        return i;
    }

}
