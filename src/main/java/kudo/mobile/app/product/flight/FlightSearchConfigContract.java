/*
 * Declares fetching the flight search configuration, reported back as a loaded config, an error
 * message or a timeout.
 */
package kudo.mobile.app.product.flight;

import kudo.mobile.app.entity.ticket.flight.FlightSearchConfig;

public interface FlightSearchConfigContract {

    void fetchConfig(Callback callback);

    interface Callback {

        void onConfigLoaded(FlightSearchConfig config);

        void onError(String message);

        void onTimeout();
    }

}
