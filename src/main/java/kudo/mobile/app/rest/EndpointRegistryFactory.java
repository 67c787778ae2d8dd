/*
 * Dagger factory that builds an EndpointRegistry from the injected endpoint map. Each get()
 * creates a new registry from whatever provider.get() returns, with no caching here.
 */
package kudo.mobile.app.rest;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class EndpointRegistryFactory implements Factory<EndpointRegistry> {

    private final Provider<Map<Class<? extends ServiceEndpoint>, ServiceEndpoint>> provider;

    private EndpointRegistryFactory(
            Provider<Map<Class<? extends ServiceEndpoint>, ServiceEndpoint>> provider) {
        this.provider = provider;
    }

    /**
     * The constructor is private, so instances come only from this method.
     */
    public static EndpointRegistryFactory create(
            Provider<Map<Class<? extends ServiceEndpoint>, ServiceEndpoint>> provider) {
        return new EndpointRegistryFactory(provider);
    }

    @Override
    public final EndpointRegistry get() {
        return new EndpointRegistry(provider.get());
    }
}
