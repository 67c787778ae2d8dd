package kudo.mobile.app.analytic.network;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class AnalyticsServiceConfig extends ServiceEndpoint {

    private static final int VERSION = 3;
    /**
     * %d follows Locale.US's digits, so the path is "/v3/" whatever the device's locale.
     */
    private static final String basePath = String
            .format(Locale.US, "/v%1$d/", VERSION);

    @Override
    protected final String getPath() {
        return basePath;
    }

    @Override
    public final String getServiceName() {
        return "ANALYTIC";
    }

}
