package kudo.mobile.app.help.api;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

/**
 * Help service endpoint: holds the API version path and the service name.
 */
public class HelpServiceConfig extends ServiceEndpoint {
    /**
     * Built once at class load and resolves to "/v3/".
     */
    private static final String VERSION_PATH = String.format(Locale.US, "/v%1$d/", 3);

    @Override
    protected final String getPath() {
        return VERSION_PATH;
    }

    @Override
    public final String getServiceName() {
        return "HELP";
    }
}
