package kudo.mobile.app.rest;

import java.util.Locale;

public abstract class ServiceEndpoint {
    private volatile String host;

    public abstract String getServiceName();

    protected abstract String getPath();

    /**
     * The base URL names the service in its host: the service name followed by a six-character
     * suffix, which BaseUrlInterceptor strips to look up the module's real host.
     */
    public final String buildUrl() {
        return String.format(Locale.getDefault(), "%1$s%2$s.local%3$s", "https://", getServiceName(), getPath());
    }

    public final String getHost() {
        return host;
    }

    public final void setHost(String host) {
        this.host = host;
    }
}
