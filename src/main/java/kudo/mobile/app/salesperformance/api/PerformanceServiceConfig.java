/*
 * Names the service endpoint that EndpointRegistry looks up by this class to build the performance
 * API base URL, with its path rooted at "/".
 */
package kudo.mobile.app.salesperformance.api;

import kudo.mobile.app.rest.ServiceEndpoint;

/**
 * Endpoint Configuration for Sales Performance
 *
 */
public class PerformanceServiceConfig extends ServiceEndpoint {
    @Override
    public final String getServiceName() {
        return "SALESPERFORMANCE";
    }

    @Override
    protected final String getPath() {
        return "/";
    }
}
