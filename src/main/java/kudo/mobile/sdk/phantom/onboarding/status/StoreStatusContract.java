/*
 * Declares the callbacks a store status screen offers its presenter: setting up and filling the
 * list, applying a status filter, messages, error, empty and loading states, and opening detail,
 * step and confirmation screens.
 */
package kudo.mobile.sdk.phantom.onboarding.status;

import java.util.List;

import kudo.mobile.sdk.phantom.entity.StoreStatusList;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;

public interface StoreStatusContract {

    interface View {

        void showLoading();

        void setupList();

        void showStatuses(List<StoreStatusList> storeStatusLists);

        void showFilter(List<Integer> statuses);

        void showMessage(String message);

        void showNoNetwork();

        void showServerError();

        void openDetail(StoreStatusList storeStatusList);

        void openStep(StoreFormBaseActivity.Step step);

        void openConfirmation();

        void showLoadingState(boolean isLoad);

        void showEmpty();

        void showError();
    }
}
