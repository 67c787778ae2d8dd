/*
 * Wraps a Play services Task. When it fails, the task is replaced with a new one from taskFactory,
 * which gets the same success listener and the retry listener, until the third failure is passed
 * to the caller's failure listener. The attempts counter belongs to the outer object, so it counts
 * across every recreated task. taskFactory must be set before the first failure, because the retry
 * path calls it.
 */
package kudo.mobile.antiabuse;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicInteger;

/** Runs a task and creates it anew when it fails, up to a fixed number of attempts. */
public final class RetryingTask<T> {
  private final AtomicInteger attempts;
  private final int maxAttempts;
  private Task<T> task;
  TaskFactory<T> taskFactory;

  OnSuccessListener<T> successListener;
  RetryListener failureListener;

  public RetryingTask(Task<T> task) {
    this.task = task;
    this.maxAttempts = 3;
    this.attempts = new AtomicInteger();
  }

  public void addSuccessListener(OnSuccessListener<T> listener) {
    // Kept in a field so that each recreated task gets the same success listener.
    this.successListener = listener;
    this.task.addOnSuccessListener(successListener);
  }

  public void addFailureListener(OnFailureListener listener) {
    this.failureListener = new RetryListener(listener);
    this.task.addOnFailureListener(failureListener);
  }

  public abstract static class TaskFactory<V> {
    abstract Task<V> createTask();
  }

  public final class RetryListener implements OnFailureListener {
    private final OnFailureListener delegate;

    public RetryListener(OnFailureListener delegate) {
      this.delegate = delegate;
    }

    @Override
    public void onFailure(Exception e) {
      // With maxAttempts 3, failures one and two each start a new task, and the third reaches the
      // delegate, so at most three tasks run.
      int attempt = attempts.incrementAndGet();
      if (attempt >= maxAttempts) {
        delegate.onFailure(e);
      } else {
        // Passing this listener again keeps the retry chain going on the new task.
        RetryingTask.this.task =
            RetryingTask.this.taskFactory.createTask().addOnSuccessListener(successListener)
                .addOnFailureListener(this);
      }
    }
  }
}
