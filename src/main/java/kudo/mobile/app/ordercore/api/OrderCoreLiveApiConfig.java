/*
 * Gives the shared ServiceEndpoint the ORDERCORELIVE service name and the same "/v3/" version
 * path.
 */
package kudo.mobile.app.ordercore.api;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class OrderCoreLiveApiConfig extends ServiceEndpoint {

    /**
     * Locale.US keeps the digit ASCII whatever the device locale is.
     */
    private static final String PATH_VERSION =
            String.format(Locale.US, "/v%1$d/", 3);

    @Override
    protected final String getPath() {
        return PATH_VERSION;
    }

    @Override
    public final String getServiceName() {
        return "ORDERCORELIVE";
    }
}
