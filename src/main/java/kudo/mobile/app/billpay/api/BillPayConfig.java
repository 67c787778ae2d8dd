/*
 * Names the BILLPAY service and gives its versioned path segment, "/v3/" while VERSION is 3.
 */
package kudo.mobile.app.billpay.api;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class BillPayConfig extends ServiceEndpoint {

    private static final int VERSION = 3;
    /**
     * Locale.US keeps the version digits ASCII whatever the device locale is.
     */
    private static final String versionPath = String.format(Locale.US, "/v%1$d/", VERSION);

    @Override
    protected final String getPath() {
        return versionPath;
    }

    @Override
    public final String getServiceName() {
        return "BILLPAY";
    }
}
