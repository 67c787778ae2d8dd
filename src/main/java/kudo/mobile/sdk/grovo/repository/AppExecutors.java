/*
 * Holds three executors: a single-thread one for disk work, a three-thread pool for network work,
 * and one that posts tasks to the main thread's looper.
 */
package kudo.mobile.sdk.grovo.repository;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors {

  private final Executor diskIO;
  private final Executor networkIO;
  private final Executor mainThread;

  private AppExecutors(
      Executor diskIO,
      Executor networkIO,
      Executor mainThread) {
    this.diskIO = diskIO;
    this.networkIO = networkIO;
    this.mainThread = mainThread;
  }

  /**
   * With a single disk thread, disk tasks run one at a time in the order they were submitted.
   */
  public AppExecutors() {
    this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
        new MainThreadExecutor());
  }

  public final Executor getDiskIO() {
    return diskIO;
  }

  public final Executor getMainThread() {
    return mainThread;
  }

  /**
   * Runs each command later on the main thread through a handler, queued rather than run inline on
   * the caller's thread.
   */
  private static final class MainThreadExecutor implements Executor {
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable command) {
      handler.post(command);
    }
  }
}
