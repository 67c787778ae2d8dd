package kudo.mobile.sdk.phantom.onboarding.status.detailfo;

import kudo.mobile.sdk.phantom.entity.StoreStatusAddressDetail;

/**
 * Contract between the field officer's store detail screen and its presenter: what the presenter
 * asks the screen to do.
 */
public interface StoreStatusFoDetailContract {

    interface StoreStatusFoDetailView {

        void showStoreImage();

        void showOwnerImage();

        void showStoreName();

        void showOwnerName();

        void showAddress(StoreStatusAddressDetail detail);

        void showEmptyState();

        void showErrorState();

        void showNotFoundAndFinish();

        void showErrorAndFinish();

        void openUrl(String localizedString);
    }
}
