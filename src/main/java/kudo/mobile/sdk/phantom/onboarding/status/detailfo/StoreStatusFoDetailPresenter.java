/*
 * Presents one store's details in two steps. loadStoreAddress first has the view fill in images
 * and names from data it already holds and show its empty state. It then fetches the address by
 * postal code and street and routes either the result or the error code to the view. openMap
 * builds a map URL from the store's coordinates, or from its street when a coordinate is zero, and
 * asks the view to open it. Both callbacks return early once the view is detached.
 */
package kudo.mobile.sdk.phantom.onboarding.status.detailfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kudo.mobile.sdk.phantom.base.BasePresenter;
import kudo.mobile.sdk.phantom.entity.StoreStatusAddressDetail;
import kudo.mobile.sdk.phantom.entity.StoreStatusList;
import kudo.mobile.sdk.phantom.onboarding.OnboardingService;
import kudo.mobile.sdk.phantom.util.DoubleUtils;

public final class StoreStatusFoDetailPresenter
        extends BasePresenter<StoreStatusFoDetailContract.StoreStatusFoDetailView> {

    private OnboardingService onboardingDataSource;

    public StoreStatusFoDetailPresenter(final StoreStatusFoDetailContract.StoreStatusFoDetailView view,
                                        final OnboardingService onboardingDataSource) {
        attachView(view);
        this.onboardingDataSource = onboardingDataSource;
    }

    /**
     * Local data is shown first, so the screen has names and images while the address request is
     * pending.
     */
    public void loadStoreAddress(final String postalCode, final String storeStreet) {
        view.showStoreImage();
        view.showOwnerImage();
        view.showStoreName();
        view.showOwnerName();
        view.showEmptyState();
        onboardingDataSource.fetchStoreAddressDetail(postalCode, storeStreet,
                new OnboardingService.StoreAddressCallback() {
            @Override
            public void onSuccess(final StoreStatusAddressDetail response) {
                if (!isViewAttached()) {
                    return;
                }
                view.showAddress(response);
            }

            @Override
            public void onError(final int errorCode) {
                if (!isViewAttached()) {
                    return;
                }
                // Codes 1 and 7 close the screen with a message; any other code keeps it open in
                // the error state.
                switch (errorCode) {
                    case 1:
                        view.showErrorAndFinish();
                        break;
                    case 7:
                        view.showNotFoundAndFinish();
                        break;
                    default:
                        view.showErrorState();
                        break;
                }
            }
        });
    }

    public void openMap(final StoreStatusList storeStatusList) {
        String mapUrl = "http://maps.google.com/maps?daddr="
                + storeStatusList.getStoreLatitude()
                + ","
                + storeStatusList.getStoreLongitude();
        // Without coordinates, search by street instead
        if (DoubleUtils.isZero(storeStatusList.getStoreLatitude())
                || DoubleUtils.isZero(storeStatusList.getStoreLongitude())) {
            // Example: the street "Jalan Mawar 12" becomes ?q=Jalan+Mawar+12, because URLEncoder
            // turns spaces into plus signs.
            mapUrl = "http://maps.google.com/maps?q=" + encodeQuery(storeStatusList.getStoreStreet());
        }
        view.openUrl(mapUrl);
    }

    private static String encodeQuery(final String value) {
        try {
            // String.valueOf turns a null street into the text "null" instead of throwing. The
            // catch returns the unencoded text, although every Java platform must support UTF-8.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
