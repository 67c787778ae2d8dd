/*
 * Serves paged ongoing submissions: refresh sets a trigger that switchMap turns into a repository
 * request for the current page, and setPage stores a new page, then refreshes. page starts at 1
 * and is read when the trigger fires, so refresh alone refetches the last page set.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.MutableLiveData;

import java.util.List;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.sdk.dss.entity.ongoing.OngoingSubmissionItem;
import kudo.mobile.sdk.dss.repository.DssRepository;

public class OngoingSubmissionListViewModel extends BaseViewModel {

  private MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>();
  private LiveData<Resource<List<OngoingSubmissionItem>>> submissionsLiveData;

  private int page = 1;

  DssRepository repository;

  public OngoingSubmissionListViewModel(DssRepository repository) {
    this.repository = repository;
    this.submissionsLiveData = Transformations.switchMap(refreshTrigger, this::fetchPage);
  }

  private LiveData fetchPage(Boolean shouldFetch) {
    // The Boolean argument is ignored; only page decides what is fetched.
    return repository.getAllOngoingSubmission(page);
  }

  public final LiveData<Resource<List<OngoingSubmissionItem>>> getSubmissions() {
    return submissionsLiveData;
  }

  public final void refresh() {
    refreshTrigger.setValue(true);
  }

  public final int getPage() {
    return page;
  }

  public final void setPage(int page) {
    this.page = page;
    refresh();
  }
}
