/*
 * Holds page state for the tutorial pager and turns next and previous requests into events for the
 * activity. updatePageState sets currentPage and both flags from a page index and pageCount.
 * advanceFromPage either moves one page forward or, on the last page, resets the repository's
 * tutorial flag and fires finishEvent, which the activity answers by opening the consent screen.
 */
package kudo.mobile.app.remittance.screen.tutorial;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.remittance.repository.RemittanceManager;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.SingleLiveEvent;

public class RemittanceTutorialViewModel extends BaseViewModel {

    private SingleLiveEvent<Void> nextPageEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<Void> previousPageEvent = new SingleLiveEvent<>();

    private MutableLiveData<Boolean> isLastPage = new MutableLiveData<>();

    private MutableLiveData<Boolean> isFirstPage = new MutableLiveData<>();

    private MutableLiveData<Integer> currentPage = new MutableLiveData<>();

    private SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    private RemittanceManager repository;

    private AnalyticsTracker analyticsTracker;

    private int pageCount;

    RemittanceTutorialViewModel(final RemittanceManager repository,
                                final AnalyticsTracker analyticsTracker) {
        this.repository = repository;
        this.analyticsTracker = analyticsTracker;
    }

    void trackScreenView() {
        analyticsTracker.advanceTo("REMITTANCE_TUTORIAL_PAGE");
    }

    void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
    }

    void advanceFromPage(final int currentPosition) {
        // A missing last-page value counts as not last. With pageCount 3, advancing from page 1
        // moves to page 2 and marks it last; advancing again resets the tutorial flag and signals
        // finish.
        if (isLastPage.getValue() != null ? !isLastPage.getValue() : true) {
            updatePageState(currentPosition + 1);
        } else {
            repository.resetTutorialFlag();
            finishEvent.call();
        }
    }

    LiveData<Void> getFinishEvent() {
        return finishEvent;
    }

    LiveData<Void> getNextPageEvent() {
        return nextPageEvent;
    }

    LiveData<Void> getPreviousPageEvent() {
        return previousPageEvent;
    }

    public void requestNextPage() {
        nextPageEvent.call();
    }

    public void requestPreviousPage() {
        previousPageEvent.call();
    }

    void initializeFirstPage() {
        isFirstPage.setValue(true);
        isLastPage.setValue(pageCount == 1);
    }

    /**
     * Page 0 is first and page pageCount - 1 is last; with a single page, both flags are true.
     */
    void updatePageState(int page) {
        currentPage.setValue(page);
        isFirstPage.setValue(page == 0);
        isLastPage.setValue(page == pageCount - 1);
    }

    LiveData<Integer> getCurrentPage() {
        return currentPage;
    }

    public LiveData<Boolean> getIsLastPage() {
        return isLastPage;
    }

    public LiveData<Boolean> getIsFirstPage() {
        return isFirstPage;
    }

}
