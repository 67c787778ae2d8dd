/*
 * Wraps a RetryableCall with a result listener, a RetryCallback and a Completion. execute enqueues
 * the call with a RetryCallback that forwards onRetry or onCancel to the stored callback and then
 * runs the completion. ListenerAdapter runs the same completion for each of the three result
 * outcomes. The callback and the completion are called without null checks, so the callback must
 * be non-null and setCompletion must be called before the request finishes.
 */
package kudo.mobile.app.rest;

import android.os.Handler;

public final class RequestController<T> {

    private RetryableCall<T> request;
    private ResultCallback<T> listener;
    private RetryCallback callback;
    private Completion completion;

    public RequestController(final RetryableCall<T> request, final RetryCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public RetryableCall<T> getRequest() {
        return request;
    }

    public void setRequest(final RetryableCall<T> request) {
        this.request = request;
    }

    public void setListener(final ResultCallback<T> listener) {
        this.listener = listener;
    }

    public void setCompletion(final Completion completion) {
        this.completion = completion;
    }

    /**
     * Callbacks are delivered on the given handler; the no-argument overload uses the main looper
     * instead.
     */
    public void execute(final Handler handler) {
        request.enqueue(listener, new RetryCallback() {
            @Override
            public void onRetry() {
                // The stored callback runs first and the completion second, for both retry and
                // cancel.
                callback.onRetry();
                completion.onComplete();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
                completion.onComplete();
            }
        }, handler);
    }

    public void execute() {
        request.enqueue(listener, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onRetry();
                completion.onComplete();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
                completion.onComplete();
            }
        });
    }

    /**
     * Subclasses receive the result. An override that does not call super skips the controller's
     * completion.
     */
    public abstract static class ListenerAdapter<T> implements ResultCallback<T> {

        /**
         * Nested class access lets this adapter call the outer controller's private completion
         * directly.
         */
        private final RequestController controller;

        public ListenerAdapter(final RequestController controller) {
            this.controller = controller;
        }

        @Override
        public void onSuccess(final T instances) {
            controller.completion.onComplete();
        }

        @Override
        public void onError(final int errorCode, final String message) {
            controller.completion.onComplete();
        }

        @Override
        public void onFailure(final Throwable t) {
            controller.completion.onComplete();
        }
    }

    interface Completion {
        void onComplete();
    }
}
