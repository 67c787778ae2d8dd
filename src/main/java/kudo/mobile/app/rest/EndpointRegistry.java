/*
 * Holds the map from endpoint class to its ServiceEndpoint instance, looks endpoints up by class
 * and lists one endpoint per distinct service name.
 */
package kudo.mobile.app.rest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EndpointRegistry {

    private final Map<Class<? extends ServiceEndpoint>, ServiceEndpoint> endpoints;

    EndpointRegistry(Map<Class<? extends ServiceEndpoint>, ServiceEndpoint> endpoints) {
        this.endpoints = endpoints;
    }

    public final ServiceEndpoint getEndpoint(Class<? extends ServiceEndpoint> endpointClass) {
        // Returns null for a class that has no entry in the map.
        return endpoints.get(endpointClass);
    }

    /**
     * Keeps the first endpoint met in map iteration order for each service name, so two classes
     * that both name FLIGHT yield one entry. The scan is quadratic in the map size.
     */
    public final List<ServiceEndpoint> getDistinctEndpoints() {
        final List<ServiceEndpoint> result = new ArrayList<>();

        for (Map.Entry<Class<? extends ServiceEndpoint>, ServiceEndpoint> entry : endpoints.entrySet()) {
            if (containsService(result, entry.getValue())) {
                continue;
            }

            result.add(entry.getValue());
        }

        return result;
    }

    private static boolean containsService(List<ServiceEndpoint> list, ServiceEndpoint endpoint) {
        for (ServiceEndpoint element : list) {
            if (element.getServiceName().equals(endpoint.getServiceName())) {
                return true;
            }
        }

        return false;
    }
}
