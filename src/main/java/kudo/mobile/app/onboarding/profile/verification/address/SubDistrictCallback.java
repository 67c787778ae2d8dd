/*
 * Handles the sub-district list requested by ShippingAddressPresenter.onDistrictSelected and fills
 * level 4 of the presenter's view. It preselects the item whose id is in
 * presenter.selectedSubDistrictId. Both callbacks return early once the presenter no longer holds
 * a view.
 */
package kudo.mobile.app.onboarding.profile.verification.address;

import java.util.List;

import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;

final class SubDistrictCallback implements ShippingAddressRepository.SubDistrictListener {
    final ShippingAddressPresenter presenter;

    SubDistrictCallback(ShippingAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<ShippingSubDistrict> districts) {
        if (!presenter.hasValue()) {
            return;
        }
        // The loading flag turns true only once data has arrived. A selectedSubDistrictId of -1
        // leaves position 0 and shows the empty-level prompt.
        presenter.value.setLevelLoading(4, true);
        presenter.value.showSubDistricts(ShippingAddressPresenter.selectedPosition(presenter.selectedSubDistrictId, districts), districts);
        if (presenter.selectedSubDistrictId == -1) {
            presenter.value.showEmptyLevel(4);
        }
    }
    @Override
    public void onError(String message) {
        if (!presenter.hasValue()) {
            return;
        }
        presenter.value.showLevelError(4, message);
    }
}
