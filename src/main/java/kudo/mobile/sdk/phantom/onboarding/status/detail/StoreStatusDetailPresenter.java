/*
 * Drives the store status detail screen by preparing the view's sections and then asking the
 * onboarding service for the step list of one pair of ids. The `view` field and the attach checks
 * come from BasePresenter. The service callback first checks that the view is still attached. It
 * then either shows the steps with a commission total or turns the error code into one of three
 * messages.
 */
package kudo.mobile.sdk.phantom.onboarding.status.detail;

import java.util.List;

import kudo.mobile.sdk.phantom.base.BasePresenter;
import kudo.mobile.sdk.phantom.entity.StoreStatusDetailList;
import kudo.mobile.sdk.phantom.onboarding.OnboardingService;

public final class StoreStatusDetailPresenter
        extends BasePresenter<StoreStatusDetailContract.StoreStatusDetailView> {

    private OnboardingService onboardingDataSource;

    /**
     * Attaches the view at once, so loadStatusDetail can call into it as soon as the presenter
     * exists.
     */
    StoreStatusDetailPresenter(final StoreStatusDetailContract.StoreStatusDetailView view,
                               final OnboardingService onboardingDataSource) {
        attachView(view);
        this.onboardingDataSource = onboardingDataSource;
    }

    /**
     * Prepares the list, the status header and the store info in the app bar before the steps are
     * fetched, so the list exists when they arrive.
     */
    public void loadStatusDetail(final long foId, final long distributorId) {
        view.showLoading();
        view.setupList();
        view.showStatus();
        view.showStoreInfo();
        onboardingDataSource.fetchStoreStatusDetail(foId, distributorId,
                new OnboardingService.StoreStatusDetailCallback() {
            @Override
            public void onSuccess(final List<StoreStatusDetailList> response) {
                // The request can finish after the screen has gone. Returning here keeps results
                // from reaching a view that is no longer attached.
                if (!isViewAttached()) {
                    return;
                }
                double totalCommission = 0.0;
                view.hideLoading();
                // The list is handed over before the null check, so a null response still reaches
                // showDetails and then reports a total of 0.0.
                view.showDetails(response);
                // Only completed steps count towards the commission
                if (response != null) {
                    // Example: steps with isDone "true" and commission 5000, "TRUE" and 2500, and
                    // "false" and 1000 give a total of 7500, because the match ignores case.
                    for (int i = 0; i < response.size(); i++) {
                        StoreStatusDetailList item = response.get(i);
                        if (item.getIsDone().equalsIgnoreCase("true")) {
                            totalCommission += item.getCommission();
                        }
                    }
                }

                view.showTotalAmount(totalCommission);
            }

            @Override
            public void onError(final int errorCode, final String errorMessage) {
                if (!isViewAttached()) {
                    return;
                }
                view.hideLoading();
                // 7: no network, 1: server error; any other code shows the server message.
                switch (errorCode) {
                    case 7:
                        view.showNoNetwork();
                        break;
                    case 1:
                        view.showServerError();
                        break;
                    default:
                        view.showMessage(errorMessage);
                        break;
                }
            }
        });
    }
}
