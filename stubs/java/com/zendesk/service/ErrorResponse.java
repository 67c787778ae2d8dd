/*
 * Stand-in for the Zendesk SDK's ErrorResponse (the Zendesk SDK is not served by any registry
 * here): why a provider call failed.
 */
package com.zendesk.service;

public interface ErrorResponse {

    String getReason();
}
