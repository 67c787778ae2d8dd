/*
 * Holds the three executors the resource classes hand work to: a single-thread executor that runs
 * disk tasks one at a time in submission order, a pool of three threads for network work, and a
 * main-thread executor. The private constructor takes all three, and the public no-argument
 * constructor supplies these defaults.
 */
package kudo.mobile.app.rest.resource;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors {

    private final Executor diskIO;
    private final Executor networkIO;
    private final Executor mainThread;

    private AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public AppExecutors() {
        this(
                Executors.newSingleThreadExecutor(),
                Executors.newFixedThreadPool(3),
                new MainThreadExecutor()
        );
    }

    public final Executor diskIO() {
        return diskIO;
    }

    public final Executor mainThread() {
        return mainThread;
    }

    private static final class MainThreadExecutor implements Executor {
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable command) {
            // Posting to a Handler bound to the main looper queues the runnable on the UI thread,
            // which is why this executor is used when the result LiveData has to be touched after
            // disk work.
            handler.post(command);
        }
    }
}
