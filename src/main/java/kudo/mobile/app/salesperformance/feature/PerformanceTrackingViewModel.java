/*
 * Holds state for the performance screen. The two ObservableBoolean flags drive the loading and
 * error views through data binding. The notify methods fire one-shot events that the activity
 * observes to close, open help or retry. getPerformance hands back the repository's load.
 */
package kudo.mobile.app.salesperformance.feature;

import android.arch.lifecycle.LiveData;
import android.databinding.ObservableBoolean;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.salesperformance.entity.PerformanceData;
import kudo.mobile.app.salesperformance.repository.PerformanceRepository;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.SingleLiveEvent;

/**
 * ViewModel for Performance Tracking Feature
 * <p>
 */

public class PerformanceTrackingViewModel extends BaseViewModel {
    private final PerformanceRepository repository;

    public final ObservableBoolean isLoading = new ObservableBoolean();
    public final ObservableBoolean isError = new ObservableBoolean();

    /**
     * SingleLiveEvent carries Void, so observers receive only the fact that the event happened,
     * with no value.
     */
    private final SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> helpEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> retryEvent = new SingleLiveEvent<>();

    PerformanceTrackingViewModel(PerformanceRepository repository) {
        this.repository = repository;
    }

    public final void setLoading(boolean isLoading) {
        this.isLoading.set(isLoading);
    }

    public final void setError(boolean isError) {
        this.isError.set(isError);
    }

    final SingleLiveEvent<Void> getCloseEvent() {
        return closeEvent;
    }

    final SingleLiveEvent<Void> getHelpEvent() {
        return helpEvent;
    }

    final SingleLiveEvent<Void> getRetryEvent() {
        return retryEvent;
    }

    /**
     * Starts a new load on every call instead of returning a cached LiveData, so each caller
     * observes its own request.
     */
    final LiveData<Resource<PerformanceData>> getPerformance() {
        return repository.loadPerformance();
    }

    public final void notifyClose() {
        closeEvent.call();
    }

    public final void notifyHelp() {
        helpEvent.call();
    }

    public final void notifyRetry() {
        retryEvent.call();
    }
}
