/*
 * Handles the district list response for AddressFormPresenter. It enables level 3, preselects the
 * district whose id equals the presenter's districtId, and prompts for a choice when no district
 * was restored.
 */
package kudo.mobile.sdk.phantom.onboarding.form.address;

import java.util.List;

import kudo.mobile.sdk.phantom.entity.ShippingCity;
import kudo.mobile.sdk.phantom.entity.ShippingDistrict;
import kudo.mobile.sdk.phantom.entity.ShippingProvince;
import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;

final class DistrictLoadCallback implements
        AddressRepository.DistrictCallback {

    /**
     * Used to reach the presenter's view and its package-private districtId, which is read when
     * the response arrives rather than when the request was made.
     */
    final AddressFormPresenter presenter;

    DistrictLoadCallback(AddressFormPresenter addressFormPresenter) {
        presenter = addressFormPresenter;
    }

    @Override
    public void onSuccess(final List<ShippingDistrict> districts) {
        if (!presenter.isViewAttached()) {
            return;
        }

        // Enabled before matching, so the level is usable even if the list is null.
        presenter.view.setLevelEnabled(3, true);

        int selected = 0;
        if (districts != null) {


            for (int i = 0; i < districts.size(); i++) {
                Object o = districts.get(i);
                final int id = o instanceof ShippingProvince ?
                        ((ShippingProvince) o).getProvinceId() :
                        o instanceof ShippingCity ?
                                ((ShippingCity) o).getCityId() :
                                o instanceof ShippingDistrict ?
                                        ((ShippingDistrict) o).getDistrictId() :
                                        o instanceof ShippingSubDistrict ?
                                                ((ShippingSubDistrict) o).getId()
                                                : 0;
                // A match gives a 1-based position: districtId 7 at index 0 gives selected 1, and
                // no match leaves 0.
                if (presenter.districtId == id) {
                    selected = i + 1;
                    break;
                }
            }
        }

        presenter.view.setDistricts(selected, districts);

        if (presenter.districtId == -1) {
            presenter.view.showSelectionHint(3);
        }
    }

    @Override
    public void onError(final String error) {
        if (!presenter.isViewAttached()) {
            return;
        }
        // Shown at level 3; the message may be null after a retry or cancel.
        presenter.view.showError(3, error);
    }
}
