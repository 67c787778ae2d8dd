/*
 * Endpoint settings for the shipping service, identified by its service name and a versioned path
 * prefix.
 */
package kudo.mobile.app.common.shipping;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class ShippingService extends ServiceEndpoint {

    private static final int API_VERSION = 3;
    /**
     * With version 3 this formats to "/v3/"; Locale.US keeps the digits ASCII.
     */
    private static final String API_PATH = String.format (Locale.US, "/v%1$d/", API_VERSION);

    @Override
    public final String getServiceName () {
        return "SHIPPING";
    }

    @Override
    protected final String getPath () {
        return API_PATH;
    }
}
