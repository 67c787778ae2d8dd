/*
 * Stand-in for the Zendesk SDK's Identity (the Zendesk SDK is not served by any registry here):
 * who the help-centre calls are made for.
 */
package com.zendesk.sdk.model.access;

public interface Identity {
}
