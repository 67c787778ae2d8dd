package kudo.mobile.app.rest;

import java.util.Locale;

public abstract class ServiceEndpoint {
    private volatile String host;

    public abstract String getServiceName();

    protected abstract String getPath();

    public final String buildUrl() {
        return String.format(Locale.getDefault(), "", "https://", getServiceName(), getPath());
    }

    public final String getHost() {
        return host;
    }

    public final void setHost(String host) {
        this.host = host;
    }
}
