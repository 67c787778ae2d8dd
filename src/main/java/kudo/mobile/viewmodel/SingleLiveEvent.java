package kudo.mobile.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData whose values set through setValue reach at most one observer callback each.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {

  private final AtomicBoolean pending;

  public SingleLiveEvent() {
    pending = new AtomicBoolean(false);
  }

  @Override
  public final void observe(LifecycleOwner owner, Observer<T> observer) {
    if (hasActiveObservers()) {
      Log.w("SingleLiveEvent",
          "Multiple observers registered but only one will be notified of changes.");
    }

    // Wrap the observer so it is only notified of pending values
    super.observe(owner, t -> notifyObserver(observer, t));
  }

  private void notifyObserver(Observer observer, Object t) {
    // compareAndSet clears the flag atomically, so only the first wrapped observer to run gets the
    // value. A repeated delivery of the same value is dropped.
    if (pending.compareAndSet(true, false)) {
      observer.onChanged(t);
    }
  }

  @Override
  public final void setValue(T data) {
    // The flag must be set before delegating, or the wrapped observer would see nothing pending.
    pending.set(true);
    super.setValue(data);
  }

  /**
   * Observers receive null.
   */
  public final void call() {
    setValue(null);
  }
}
