/*
 * Gson type token for List<FlightAirportItem2>; LoadAirportsTask calls getType() on it so Gson can
 * decode the airport JSON into that generic list.
 */
package kudo.mobile.app.mainmenu;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;

final class AirportTypeToken extends TypeToken<List<FlightAirportItem2>> {

    final TicketMenuAdapter adapter;

    AirportTypeToken(TicketMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
