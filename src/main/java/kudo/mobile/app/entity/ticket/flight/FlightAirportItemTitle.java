/*
 * Immutable holder for one title string, set once in the constructor.
 */
package kudo.mobile.app.entity.ticket.flight;

public class FlightAirportItemTitle {

    private final String mTitle;

    public FlightAirportItemTitle(String pTitle) {
        mTitle = pTitle;
    }

    public String getTitle() {
        return mTitle;
    }
}
