/*
 * Handles the district list requested by ShippingAddressPresenter.onCitySelected and fills level 3
 * of the presenter's view. It preselects the district whose id is in presenter.selectedDistrictId.
 * Both callbacks return early once the presenter no longer holds a view.
 */
package kudo.mobile.app.onboarding.profile.verification.address;

import java.util.List;

import kudo.mobile.sdk.phantom.entity.ShippingDistrict;

final class DistrictCallback implements ShippingAddressRepository.DistrictListener {
    final ShippingAddressPresenter presenter;

    DistrictCallback(ShippingAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<ShippingDistrict> districts) {
        if (!presenter.hasValue()) {
            return;
        }
        presenter.value.setLevelLoading(3, true);
        // selectedPosition is 1-based and returns 0 when no district matches, so the view gets no
        // preselection in that case. A selectedDistrictId of -1 also gets an empty-level prompt.
        presenter.value.showDistricts(ShippingAddressPresenter.selectedPosition(presenter.selectedDistrictId, districts), districts);
        if (presenter.selectedDistrictId == -1) {
            presenter.value.showEmptyLevel(3);
        }

    }
    @Override
    public void onError(String message) {
        if (!presenter.hasValue()) {
            return;
        }
        presenter.value.showLevelError(3, message);
    }
}
