/*
 * Receives the results of the read-marking requests that PushIntentFactory enqueues. All three
 * outcomes do nothing, so success, a server error and a transport failure all leave the intent
 * being built unaffected.
 */
package kudo.mobile.app.service;

import kudo.mobile.app.rest.ResultCallback;

final class PushCallback implements ResultCallback<String> {
    final PushIntentFactory factory;

    PushCallback(PushIntentFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(int code, String errorMessage) {

    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
