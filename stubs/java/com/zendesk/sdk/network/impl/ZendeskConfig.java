/*
 * Stand-in for the Zendesk SDK's ZendeskConfig (the Zendesk SDK is not served by any registry
 * here). The help centre and ticket service are not reached: provider() hands out a local help
 * centre with a small catalogue and a ticket desk that keeps the tickets in memory.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.Identity;

public enum ZendeskConfig {
    INSTANCE;

    private final ProviderStore providerStore = new ProviderStore(this);
    private Identity identity;

    public ProviderStore provider() {
        return providerStore;
    }

    /** The user that later calls, such as new tickets, are made for. */
    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    Identity getIdentity() {
        return identity;
    }
}
