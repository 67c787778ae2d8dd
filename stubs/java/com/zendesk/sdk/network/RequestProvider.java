/*
 * Stand-in for the Zendesk SDK's RequestProvider (the Zendesk SDK is not served by any registry
 * here): opens support tickets.
 */
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.service.ZendeskCallback;

public interface RequestProvider {

    void createRequest(CreateRequest request, ZendeskCallback<CreateRequest> callback);
}
