package kudo.mobile.sdk.phantom.onboarding.status.detail;

import java.util.List;

import kudo.mobile.sdk.phantom.entity.StoreStatusDetailList;

/**
 * Contract between the store detail screen and its presenter: what the presenter asks the screen
 * to do.
 */
public interface StoreStatusDetailContract {

    interface StoreStatusDetailView {

        void setupList();

        void showStatus();

        void showStoreInfo();

        void showLoading();

        void hideLoading();

        void showDetails(List<StoreStatusDetailList> results);

        void showTotalAmount(double amount);

        void showMessage(String message);

        void showNoNetwork();

        void showServerError();
    }
}
