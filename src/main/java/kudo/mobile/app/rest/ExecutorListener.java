/*
 * ResultCallback decorator that hands each of the three callbacks to the delegate as a Runnable on
 * the given executor. The delegate therefore runs wherever that executor runs tasks, which for the
 * call adapters is a Handler's looper thread. Arguments are captured as finals, so they reach the
 * delegate unchanged.
 */
package kudo.mobile.app.rest;

import java.util.concurrent.Executor;

public final class ExecutorListener<M> implements ResultCallback<M> {
    private final Executor executor;
    private final ResultCallback<M> delegate;

    public ExecutorListener(final Executor executor, final ResultCallback<M> delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(final M result) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onSuccess(result);
            }
        });
    }

    @Override
    public void onError(final int code, final String message) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onError(code, message);
            }
        });
    }

    @Override
    public void onFailure(final Throwable throwable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onFailure(throwable);
            }
        });
    }
}
