/*
 * Mutable holder grouping a raw RetryableCall with its ResultCallback and RetryCallback. It does
 * no work itself, and each field stays null until its setter is called.
 */
package kudo.mobile.app.rest;

public final class RequestBundle {

    private RetryableCall request;
    private ResultCallback listener;
    private RetryCallback callback;

    public RetryCallback getCallback() {
        return callback;
    }

    public void setCallback(final RetryCallback callback) {
        this.callback = callback;
    }

    public RetryableCall getRequest() {
        return request;
    }

    public void setRequest(final RetryableCall request) {
        this.request = request;
    }

    public ResultCallback getListener() {
        return listener;
    }

    public void setListener(final ResultCallback listener) {
        this.listener = listener;
    }
}
