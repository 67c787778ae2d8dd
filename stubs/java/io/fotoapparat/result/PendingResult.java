/*
 * Stand-in for Fotoapparat's PendingResult (Fotoapparat is not served by any registry here): a
 * result worked out off the main thread and handed to whenDone on the main thread.
 */
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class PendingResult<T> {
    private final Callable<T> work;

    PendingResult(Callable<T> work) {
        this.work = work;
    }

    /** The listener gets the result, or null when it could not be made. */
    public void whenDone(final WhenDoneListener<T> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                result = null;
            }
            final T delivered = result;
            main.post(() -> listener.whenDone(delivered));
        }, "fotoapparat-result").start();
    }

    public interface WhenDoneListener<T> {
        void whenDone(T result);
    }
}
