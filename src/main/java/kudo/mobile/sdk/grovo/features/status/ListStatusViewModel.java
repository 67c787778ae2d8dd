/*
 * Holds the state behind a paged merchant status list. The caller stores a UserInfo with
 * setStatus, then calls loadNextPage. Writing a page number to pageNumber makes switchMap call
 * loadPage, which asks the repository for that page filtered by the stored user's ids.
 * PagingController observes the resulting listResult while a request runs and turns each finished
 * result into the loading flag and the hasMore gate that loadNextPage checks. Profile details and
 * filter statuses come straight from the repository.
 */
package kudo.mobile.sdk.grovo.features.status;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.MutableLiveData;

import java.util.List;

import kudo.mobile.sdk.grovo.base.view.BaseViewModel;
import kudo.mobile.sdk.grovo.data.MerchantRepository;
import kudo.mobile.sdk.grovo.entity.MerchantList;
import kudo.mobile.sdk.grovo.entity.RegionItem;
import kudo.mobile.sdk.grovo.entity.UserInfo;
import kudo.mobile.sdk.grovo.repository.Resource;
import kudo.mobile.sdk.grovo.repository.Status;

public class ListStatusViewModel extends BaseViewModel {

    private MerchantRepository repository;
    private PagingController pagingController;

    private MutableLiveData<UserInfo> statusData = new MutableLiveData<>();
    private MutableLiveData<Integer> pageNumber = new MutableLiveData<>();
    /**
     * Because it comes from switchMap, each new page number replaces the previous repository
     * LiveData, so only the latest request's results reach observers.
     */
    private LiveData<Resource<MerchantList>> listResult;

    ListStatusViewModel(MerchantRepository repository) {
        this.repository = repository;
        // listResult has to exist before the controller is built, because the controller keeps
        // this reference for start and stop.
        this.listResult = Transformations.switchMap(this.pageNumber, this::loadPage);
        this.pagingController = new PagingController(this.listResult);
    }

    final void setStatus(UserInfo value) {
        this.statusData.setValue(value);
    }

    final UserInfo getStatus() {
        return this.statusData.getValue();
    }

    final LiveData<Resource<UserInfo>> loadDetail(String merchantId) {
        return this.repository.getProfile(merchantId);
    }

    /**
     * Reads four ids from the stored UserInfo, so setStatus must have run before a page number is
     * set while listResult is observed; otherwise getValue returns null and this throws
     * NullPointerException.
     */
    private LiveData loadPage(Integer page) {
        return this.repository.getMerchantList(
                page.intValue(),
                this.statusData.getValue().getCountryId(),
                this.statusData.getValue().getParentId(),
                this.statusData.getValue().getUserGroupId(),
                this.statusData.getValue().getUserId()
        );
    }

    final LiveData<Resource<MerchantList>> getListResult() {
        return this.listResult;
    }

    /**
     * True only after a successful result that grew the list by exactly 100 items, and reset to
     * false whenever the flag gains its first active observer.
     */
    final LiveData<Boolean> getLoading() {
        return this.pagingController.getLoadMoreState();
    }

    /**
     * With needUpdate true the list restarts at page 1. With false it moves one past the current
     * page, for example 3 becomes 4. Without needUpdate, nothing is requested once the controller
     * reports no more pages.
     */
    public final void loadNextPage(boolean needUpdate) {
        Integer currentPage = null;

        if (!needUpdate) {
            currentPage = pageNumber.getValue();
        }

        // A refresh skips the hasMore check, which is the only way to load again after an error
        // result has set hasMore to false.
        if (needUpdate || this.pagingController.isHasMore()) {
            Integer nextPage;
            if (currentPage == null) {
                nextPage = 1;
            } else {
                nextPage = currentPage + 1;
            }
            this.pageNumber.setValue(nextPage);
            // Setting the page comes first so that once the controller is attached, listResult
            // already holds the request for the new page.
            this.pagingController.start();
        }
    }

    /**
     * Attached to listResult for one request at a time; maps each result onto loadMoreState and
     * hasMore.
     */
    static final class PagingController implements Observer<Resource<MerchantList>> {

        private final MutableLiveData<Boolean> loadMoreState;
        private final LiveData<Resource<MerchantList>> source;

        /**
         * Item count of the last successful result, compared with the next one to find how many
         * items it added.
         */
        private int lastCount;
        /**
         * Starts true so the first call without refresh can request page 1.
         */
        private boolean hasMore = true;

        PagingController(LiveData<Resource<MerchantList>> source) {
            this.source = source;
            loadMoreState = new MutableLiveData<Boolean>() {

                @Override
                protected final void onActive() {
                    setValue(false);
                }
            };
        }

        @Override
        public final void onChanged(Resource<MerchantList> resource) {
            if (resource != null) {
                // LOADING results keep the observer attached so the final result of the same
                // request still arrives.
                if (resource.status != Status.LOADING) {
                    stop();
                }
            }

            // A null or non-success result turns the load-more flag off and blocks further
            // next-page requests until a refresh.
            if ((resource == null) || (resource.status != Status.SUCCESS)) {
                this.loadMoreState.setValue(false);
                this.hasMore = false;
            } else {
                // A success without data leaves the flags and lastCount as they were.
                if (resource.data == null) {
                    return;
                }

                int merchantListItemCount = 0;
                if (resource.data.getMerchants() != null) {
                    merchantListItemCount = resource.data.getMerchants().size();
                }
                // Example: counts of 100 and then 200 give a delta of 100 and a true flag; a
                // following 250 gives 50 and false.
                int deltaItem = merchantListItemCount - this.lastCount;
                // a full page of 100 new items means more may follow
                this.loadMoreState.setValue(deltaItem == 100);
                this.lastCount = merchantListItemCount;
                // Any success reopens next-page requests, even one that added fewer than 100
                // items.
                this.hasMore = true;
            }
        }

        /**
         * Removing first ensures the controller is attached exactly once when pages are requested
         * back to back.
         */
        final void start() {
            stop();
            source.observeForever(this);
        }

        final MutableLiveData<Boolean> getLoadMoreState() {
            return loadMoreState;
        }

        final boolean isHasMore() {
            return hasMore;
        }

        private void stop() {
            source.removeObserver(this);
        }
    }

    @Override
    protected final void onCleared() {
        repository.clearData();
        super.onCleared();
    }

    /**
     * Filter statuses are fetched directly, with no paging and no controller involved.
     */
    final LiveData<Resource<List<RegionItem>>> getItems() {
        return repository.getMerchantFilterStatuses();
    }
}
