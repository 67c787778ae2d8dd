/*
 * Pages through loan applications for the data list screen. Setting pageNumber makes switchMap
 * replace the source with a repository load for that page. A PagingObserver watches each load
 * until it settles, records whether paging may continue, and exposes a Boolean flag that the
 * activity observes. loadNextPage must drive every load, because it both sets the page and
 * restarts the observer.
 */
package kudo.mobile.app.finance.datalist;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.MutableLiveData;

import java.util.List;

import javax.inject.Inject;

import kudo.mobile.app.finance.entity.LoanDataList;
import kudo.mobile.app.finance.repository.FinanceRepository;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.base.BaseViewModel;

public class FinanceDataListViewModel extends BaseViewModel {

  private final FinanceRepository repository;

  /**
   * Null until the first loadNextPage; afterwards it holds the page currently requested.
   */
  private final MutableLiveData<Integer> pageNumber = new MutableLiveData<>();
  private final LiveData<Resource<List<LoanDataList.Application>>> applications;
  private final PagingObserver pagingObserver;

  @Inject
  FinanceDataListViewModel(FinanceRepository repository) {
    this.repository = repository;
    // Every new page value swaps the source for repository.loadLoanApplications(page, ""), and the
    // previous page's source is dropped.
    applications = Transformations.switchMap(pageNumber, this::loadPage);
    pagingObserver = new PagingObserver(applications);
  }

  private LiveData loadPage(Integer integer) {
    return repository.loadLoanApplications(integer, "");
  }

  final LiveData<Resource<List<LoanDataList.Application>>> getApplications() {
    return applications;
  }

  final LiveData<Boolean> getLoading() {
    return pagingObserver.getLoading();
  }

  public final void loadNextPage() {
    Integer nextPage = pageNumber.getValue();
    // Trace: on the first call, null becomes 1. After a success, hasMore is true, so 1 becomes 2.
    // After a failure, hasMore is false, so the same number is set again, and setValue still
    // re-triggers switchMap to reload that page.
    if (pagingObserver.isHasMore()) {
      nextPage = nextPage == null ? 1 : nextPage + 1;
    }
    pageNumber.setValue(nextPage);
    // Must follow setValue so the observer watches the load that has just been requested.
    pagingObserver.start();
  }

  @Override
  protected final void onCleared() {
    // Clears the repository's application data when the screen's view model is discarded.
    repository.clearApplications();
    super.onCleared();
  }

  static final class PagingObserver implements Observer {
    private final MutableLiveData<Boolean> loading;
    private final LiveData<Resource<List<LoanDataList.Application>>> source;
    private boolean hasMore = true;
    private int lastItemCount;

    PagingObserver(LiveData<Resource<List<LoanDataList.Application>>> source) {
      this.source = source;
      // Each time the flag gains an active observer, it resets to false.
      loading = new MutableLiveData<Boolean>() {
        @Override
        protected final void onActive() {
          setValue(false);
        }
      };
    }

    @Override
    public final void onChanged(Object data) {
      Resource<List<LoanDataList.Application>> changedData =
          ((Resource<List<LoanDataList.Application>>) data);

      // A final (non-LOADING) result ends the forever observation, so only one load at a time is
      // watched.
      if (changedData != null && changedData.status != Status.LOADING) {
        unregister();
      }

      // A null or failed result sets the flag and stops paging until the next call retries the
      // same page.
      if (changedData == null || changedData.status != Status.SUCCESS) {
        loading.setValue(true);
        hasMore = false;
      } else {
        // Example: lastItemCount 5 and 10 items received gives 5 new items, so the flag is true;
        // 13 items would give 3, so it is false.
        final int itemCount = changedData.data == null ? 0 : changedData.data.size();
        // exactly five new items means another page may follow
        loading.setValue(itemCount - lastItemCount == 5);
        lastItemCount = itemCount;
        hasMore = true;
      }
    }

    final void start() {
      // Removing first keeps the observer registered at most once, even if loadNextPage is called
      // again before a load finishes.
      unregister();
      source.observeForever(this);
    }

    final MutableLiveData<Boolean> getLoading() {
      return loading;
    }

    final boolean isHasMore() {
      return hasMore;
    }

    private void unregister() {
      source.removeObserver(this);
    }
  }
}
