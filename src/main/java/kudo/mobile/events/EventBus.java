package kudo.mobile.events;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

/**
 * Events of one class share a single LiveData, keyed by the class's canonical name.
 */
public final class EventBus {

  private static android.support.v4.util.ArrayMap<String, BusLiveData> liveDataMap
      = new android.support.v4.util.ArrayMap<>();

  private static synchronized <E> BusLiveData<E> getLiveData(E event) {
    //noinspection unchecked
    BusLiveData<E> eventBusLiveData = liveDataMap.get(event.getClass().getCanonicalName());
    if (eventBusLiveData == null) {
      // Only the first event object of a class is kept, and it later serves as the unregister key.
      // Just its class matters.
      eventBusLiveData = new BusLiveData<>(event);
      liveDataMap.put(event.getClass().getCanonicalName(), eventBusLiveData);
    }
    return eventBusLiveData;
  }

  /**
   * Get notified through LiveData when event is posted through this EventBus.
   *
   * @param event Event to be observed.
   * @param owner LifecycleOwner to bound this subscription to.
   * @param observer Callback for receiving the event data.
   * @param <E> Event type.
   */
  public static <E> void observe(E event, LifecycleOwner owner,
      Observer<E> observer) {
    // observe takes an instance only to read its class, and it creates the entry if none exists
    // yet.
    getLiveData(event).observe(owner, observer);
  }

  /**
   * Unregister the event from the bus.
   *
   * @param key Event whose class is unregistered
   * @param <E> Event type
   */
  public static synchronized <E> void unregister(E key) {
    if (key != null) {
      // Observers still attached to the removed LiveData receive nothing posted afterwards,
      // because the next post creates a new one.
      liveDataMap.remove(key.getClass().getCanonicalName());
    }
  }

  /**
   * Post an event through this EventBus.
   *
   * @param value Value to be posted.
   * @param <E> Event type
   */
  public static <E> void post(E value) {
    // value must be non-null, since its class selects the channel.
    getLiveData(value).postValue(value);
  }

  private static final class BusLiveData<E> extends MutableLiveData<E> {

    private final E value;

    BusLiveData(E value) {
      this.value = value;
    }

    @Override
    public final void removeObserver(Observer<E> observer) {
      super.removeObserver(observer);
      // Drops this class's entry from the bus whenever hasObservers() is false after the removal.
      if (!hasObservers()) {
        EventBus.unregister(value);
      }
    }
  }
}
