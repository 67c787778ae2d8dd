/*
 * Describes the FLIGHT service endpoint. ServiceEndpoint.buildUrl turns its name into the host
 * FLIGHT.local, and its path comes from a constant format string.
 */
package kudo.mobile.app.rest;

import java.util.Locale;

public class FlightEndpoint extends ServiceEndpoint {

    private static final String path = String.format(Locale.getDefault(),
            "", 3);

    @Override
    public final String getServiceName() {
        return "FLIGHT";
    }

    @Override
    protected final String getPath() {
        return path;
    }
}
