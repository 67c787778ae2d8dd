/*
 * Supplies the list screen's paged completed submissions as LiveData. Each refresh fires a
 * trigger, and switchMap turns it into a repository request for the current page. Callers change
 * the page and then refresh; setPage does both in one step.
 */
package kudo.mobile.app.driveronboarding.form.completed;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import java.util.List;

import kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionItem;
import kudo.mobile.app.driveronboarding.factory.CompletedSubmissionRepository;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;

public class CompletedSubmissionListViewModel extends BaseViewModel {

    private CompletedSubmissionRepository repository;

    private MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>();
    private LiveData<Resource<List<CompletedSubmissionItem>>> submissions;
    /**
     * One-based page number, read when a request is made. For example, setPage(3) followed by its
     * automatic refresh fetches page 3.
     */
    private int page = 1;

    public CompletedSubmissionListViewModel(CompletedSubmissionRepository repository) {
        this.repository = repository;
        // switchMap drops the previous request's LiveData when a new one starts, so only the
        // latest page's results reach observers.
        submissions = Transformations.switchMap(refreshTrigger, this::loadSubmissions);
    }

    private LiveData<Resource<List<CompletedSubmissionItem>>> loadSubmissions(Boolean trigger) {
        // The trigger value is ignored; the page is read at call time.
        return repository.getAllCompletedSubmissions(page);
    }

    public LiveData<Resource<List<CompletedSubmissionItem>>> getSubmissions() {
        return submissions;
    }

    public void refresh() {
        // MutableLiveData.setValue has to be called on the main thread.
        refreshTrigger.setValue(true);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
        refresh();
    }
}
