/*
 * Loads a store's status list from OnboardingService, looked up either by courier id or by store
 * owner and branch. It passes 0 for the ids that are not used and pushes the results or errors to
 * the attached view. It also routes a tapped item by its status and registration step to a form
 * step, a confirmation or a detail screen. Finally, it maps an item count to the view's
 * empty-state flag.
 */
package kudo.mobile.sdk.phantom.onboarding.status;

import java.util.List;

import kudo.mobile.sdk.phantom.base.BasePresenter;
import kudo.mobile.sdk.phantom.entity.StoreStatusList;
import kudo.mobile.sdk.phantom.onboarding.OnboardingService;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;

public class StoreStatusPresenter extends BasePresenter<StoreStatusContract.View> {

    private OnboardingService repository;

    /**
     * Last step chosen by navigateByStatus; it is set just before being passed to openStep.
     */
    private StoreFormBaseActivity.Step nextStep;

    public StoreStatusPresenter(StoreStatusContract.View view, OnboardingService repository) {
        super();
        // Attaches the view at construction, so callbacks pass isViewAttached until the view is
        // detached.
        attachView(view);
        this.repository = repository;
    }

    public void loadStoreStatusById(long courierId) {
        view.showLoading();
        view.setupList();
        // A courier lookup sends 0 for owner and branch.
        fetchStoreStatus(courierId, 0L, 0L);
    }

    public void loadStoreStatusByBranch(long storeOwnerId, long branchId) {
        view.showLoading();
        view.setupList();
        // A branch lookup sends 0 for the courier id.
        fetchStoreStatus(0L, storeOwnerId, branchId);
    }

    private void fetchStoreStatus(long courierId, long storeOwnerId, long branchId) {
        // The empty state is shown before the request starts; a later callback replaces it.
        view.showEmpty();
        repository.fetchStoreStatus(courierId, storeOwnerId, branchId, new OnboardingService.StoreStatusCallback() {
            @Override
            public void onSuccess(List<StoreStatusList> datas) {
                // The callback can arrive after the view has been detached. It then returns
                // without touching the view.
                if (!isViewAttached()) {
                    return;
                }
                // An empty result sets the same loading-state flag that updateEmptyState sets for
                // a count of zero or less.
                if (datas.size() == 0) {
                    view.showLoadingState(true);
                } else {
                    view.showStatuses(datas);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (!isViewAttached()) {
                    return;
                }
                // showError is always called first; the switch then adds the specific message.
                view.showError();
                // 1: server error, 7: no network
                switch (errorCode) {
                    case 1:
                        view.showServerError();
                        break;
                    case 7:
                        view.showNoNetwork();
                        break;
                    default:
                        // Any code other than 1 or 7 passes the service's message straight to the
                        // view.
                        view.showMessage(message);
                        break;
                }
            }
        });
    }

    public void navigateByStatus(StoreStatusList selectedItem) {
        // Only status 1 leads into a form. For example, status 1 at step 2 opens IDENTITY, status
        // 1 at step 5 opens STORE, and status 1 at step 0 or 7 opens the confirmation. Any other
        // status, such as 3, opens the detail screen.
        if (selectedItem.getStatus() == 1) {
            switch (selectedItem.getRegistrationStep()) {
                case 1:
                case 2:
                    nextStep = StoreFormBaseActivity.Step.IDENTITY;
                    view.openStep(nextStep);
                    break;

                case 3:
                case 4:
                case 5:
                case 6:
                    nextStep = StoreFormBaseActivity.Step.STORE;
                    view.openStep(nextStep);
                    break;

                default:
                    view.openConfirmation();
                    break;
            }
        } else {
            view.openDetail(selectedItem);
        }
    }

    public void showListFilter(List<Integer> currentFilters) {
        view.showFilter(currentFilters);
    }

    /**
     * For example, a count of 0 or -1 passes true and a count of 3 passes false.
     */
    public void updateEmptyState(int itemCount) {
        if (itemCount <= 0) {
            view.showLoadingState(true);
        } else {
            view.showLoadingState(false);
        }
    }
}
