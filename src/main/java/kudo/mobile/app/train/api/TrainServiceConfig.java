/*
 * Supplies the ServiceEndpoint with a versioned path and the service name "TRAIN".
 */
package kudo.mobile.app.train.api;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class TrainServiceConfig extends ServiceEndpoint {
    /**
     * Formats to "/v3/"; Locale.US keeps the digit ASCII.
     */
    private static final String versionPath = String.format(Locale.US, "/v%1$d/", 3);

    @Override
    protected final String getPath() {
        return versionPath;
    }

    @Override
    public final String getServiceName() {
        return "TRAIN";
    }
}
