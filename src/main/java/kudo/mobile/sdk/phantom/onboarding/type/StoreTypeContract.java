package kudo.mobile.sdk.phantom.onboarding.type;

import java.util.List;
import kudo.mobile.sdk.phantom.entity.StoreType;

/**
 * Contract between the screen and its presenter: what the presenter asks the screen to do.
 */
public interface StoreTypeContract {

    interface StoreTypeView {

        void setupToolbar();

        void setupRecyclerView();

        void showProgress();

        void hideProgress();

        void showStoreTypes(List<StoreType> storeTypes);

        void showConnectionError();

        void showTimeoutError();

        void showError(String message);
    }
}
