/*
 * Tells ServiceEndpoint which service name and versioned path this module's calls use; with
 * API_VERSION 3 the path is "/v3/".
 */
package kudo.mobile.app.product.utility.api;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class UtilityRestService extends ServiceEndpoint {

    private static final int API_VERSION = 3;

    /**
     * Locale.US keeps the version digits ASCII whatever the device locale.
     */
    private static final String PATH = String.format(Locale.US,
            "/v%1$d/", API_VERSION);

    @Override protected final String getPath() {
        return PATH;
    }

    @Override
    public final String getServiceName() {
        return "BILLPAYMENT";
    }
}
