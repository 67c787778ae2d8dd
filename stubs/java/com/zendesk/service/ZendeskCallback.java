/*
 * Stand-in for the Zendesk SDK's ZendeskCallback (the Zendesk SDK is not served by any registry
 * here): the answer to one provider call, delivered on the main thread.
 */
package com.zendesk.service;

public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
