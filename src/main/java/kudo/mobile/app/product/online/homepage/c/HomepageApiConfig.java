/*
 * Supplies ServiceEndpoint with the service name ECOMMERCE and the version path "/v3/".
 */
package kudo.mobile.app.product.online.homepage.c;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class HomepageApiConfig extends ServiceEndpoint {

    /**
     * Locale.US keeps the formatted digit in ASCII whatever the device locale is.
     */
    private static final String versionPath = String.format(Locale.US, "/v%1$d/", Integer.valueOf(3));

    @Override public final String getServiceName() {
        return "ECOMMERCE";
    }

    @Override protected final String getPath() {
        return versionPath;
    }
}
