/*
 * Carries one AgentLocationBody, exposed through getBody. The field is package-private, so
 * same-package code can also replace it.
 */
package kudo.mobile.sdk.phantom.location;

import kudo.mobile.sdk.phantom.entity.AgentLocationBody;

public final class AgentLocationHolder {

    AgentLocationBody body;

    public AgentLocationHolder(final AgentLocationBody body) {
        this.body = body;
    }

    public final AgentLocationBody getBody() {
        return this.body;
    }

}
