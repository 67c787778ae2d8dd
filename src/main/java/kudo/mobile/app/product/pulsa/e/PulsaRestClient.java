/*
 * Describes the service endpoint used for airtime calls: its service name and its versioned base
 * path.
 */
package kudo.mobile.app.product.pulsa.e;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class PulsaRestClient extends ServiceEndpoint {

    /**
     * Formats to "/v3/" under Locale.US.
     */
    private static final String basePath = String.format(Locale.US, "/v%1$d/", 3);

    @Override public final String getServiceName() {
        return "AIRTIME";
    }

    @Override protected final String getPath() {
        return basePath;
    }
}
