package kudo.mobile.app.rest;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * Queues requests and runs at most a fixed number of them at a time; supports cancelling and
 * (re)dispatching them.
 */
public final class RequestDispatcher<T> {

    private final int maxConcurrent;

    private Queue<RequestController<T>> queued;

    private Set<RequestController<T>> running;

    private int state;

    private final android.os.Handler handler;

    /**
     * Constructs a dispatcher that manages a queue of requests in {@link RequestController}s
     * executing at most {@code maxConcurrent} at a time.
     * Note: requests only start once the dispatcher is started using {@link #dispatch()}.
     *
     * @param maxConcurrent maximum number of requests to be executed at one time
     * @param handler       the handler executing the requests. Null to run on calling thread
     */
    public RequestDispatcher(int maxConcurrent, android.os.Handler handler) {
        this.maxConcurrent = maxConcurrent;
        this.queued = new LinkedList<>();
        this.running = new HashSet<>();
        this.state = STATE_STOPPED;
        this.handler = handler;
    }

    /**
     * Cancels all queued and running requests.
     */
    public final void cancelAll() {
        state = STATE_STOPPED;
        queued.clear();
        for (RequestController<T> controller : running)
            controller.getRequest().cancel();

        running.clear();
    }

    /**
     * Adds a request to the end of the queue. The request starts right away if the dispatcher
     * is running.
     */
    public final void add(final RequestController<T> controller) {
        controller.setCompletion(() -> {
            if (state == STATE_RUNNING) {
                running.remove(controller);
                dispatch();
            }
        });
        queued.add(controller);
        if (state == STATE_RUNNING)
            dispatch();
    }

    /**
     * (Re)Starts dispatching requests from the queue.
     */
    public final void dispatch() {
        if (state == STATE_PAUSED)
            for (RequestController<T> controller : running) {
                controller.setRequest((controller.getRequest().cloneRetryable()));
                start(controller);
            }

        state = STATE_RUNNING;
        RequestController<T> controller = queued.peek();

        while (controller != null && running.size() < maxConcurrent) {
            controller = queued.poll();
            start(controller);
            running.add(controller);
            controller = queued.peek();
        }
    }

    private void start(RequestController<T> controller) {
        if (handler == null)
            controller.execute();
        else
            controller.execute(handler);
    }


    /**
     * Initial state, also set by {@link #cancelAll()}.
     */
    private static final int STATE_STOPPED = 1;

    /**
     * Running requests are restarted from clones on the next {@link #dispatch()}.
     */
    private static final int STATE_PAUSED = 2;

    /**
     * Requests are dispatched from the queue.
     */
    private static final int STATE_RUNNING = 3;
}
