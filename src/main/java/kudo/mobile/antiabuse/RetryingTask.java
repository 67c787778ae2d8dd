package kudo.mobile.antiabuse;

import com.google.android.gms.d.d_2;
import com.google.android.gms.d.e_2;
import com.google.android.gms.d.h;

import java.util.concurrent.atomic.AtomicInteger;

/** Runs a task and creates it anew when it fails, up to a fixed number of attempts. */
public final class RetryingTask<T> {
  private final AtomicInteger attempts;
  private final int maxAttempts;
  private h<T> task;
  TaskFactory<T> taskFactory;

  e_2<T> successListener;
  RetryListener failureListener;

  public RetryingTask(h<T> task) {
    this.task = task;
    this.maxAttempts = 3;
    this.attempts = new AtomicInteger();
  }

  public void addSuccessListener(e_2<T> listener) {
    this.successListener = listener;
    this.task.a(successListener);
  }

  public void addFailureListener(d_2 listener) {
    this.failureListener = new RetryListener(listener);
    this.task.a(failureListener);
  }

  public abstract static class TaskFactory<V> {
    abstract h<V> createTask();
  }

  public final class RetryListener implements d_2 {
    private final d_2 delegate;

    public RetryListener(d_2 delegate) {
      this.delegate = delegate;
    }

    @Override
    public void onFailure(Exception e) {
      int attempt = attempts.incrementAndGet();
      if (attempt >= maxAttempts) {
        delegate.onFailure(e);
      } else {
        RetryingTask.this.task =
            RetryingTask.this.taskFactory.createTask().a(successListener).a(this);
      }
    }
  }
}
