/*
 * Process-wide FIFO of RequestBundles held in static fields. enqueue appends, and runNext hands
 * the oldest bundle to its request's enqueue, with that bundle's listener and callback, unless the
 * queue is paused.
 */
package kudo.mobile.app.rest;

import java.util.LinkedList;
import java.util.Queue;

public final class ApiRequestQueue {

    private static Queue<RequestBundle> pending;

    private static ApiRequestQueue instance = new ApiRequestQueue();

    private static boolean paused;

    public static ApiRequestQueue getInstance() {
        // pending is created only here, so getInstance must run before enqueue or runNext. Each
        // call also empties the queue and unpauses it.
        if (pending == null) {
            pending = new LinkedList<>();
        }
        pending.clear();
        paused = false;
        return instance;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void setPaused(boolean isPaused) {
        paused = isPaused;
    }

    public static void clear() {
        paused = false;
        if (pending != null) pending.clear();
    }

    public static void enqueue(RequestBundle requestBundle) {
        pending.add(requestBundle);
    }

    public static void runNext() {
        if (!paused) {
            RequestBundle requestBundle = pending.poll();
            if (requestBundle == null) return;
            requestBundle.getRequest().enqueue(
                    requestBundle.getListener(),
                    requestBundle.getCallback());
        }
    }

    public static boolean isEmpty() {
        // Reports empty even before getInstance has created the queue.
        return pending == null || pending.isEmpty();
    }
}
