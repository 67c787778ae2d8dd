/*
 * Handles the sub-district list response for AddressFormPresenter. It enables level 4, preselects
 * the entry whose id equals the presenter's subDistrictId, and prompts for a choice when no
 * sub-district was restored.
 */
package kudo.mobile.sdk.phantom.onboarding.form.address;

import java.util.List;

import kudo.mobile.sdk.phantom.entity.ShippingCity;
import kudo.mobile.sdk.phantom.entity.ShippingDistrict;
import kudo.mobile.sdk.phantom.entity.ShippingProvince;
import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;

final class SubDistrictLoadCallback implements
        AddressRepository.SubDistrictCallback {

    /**
     * Used to reach the presenter's view and its package-private subDistrictId, which is read when
     * the response arrives, not when the request was sent.
     */
    final AddressFormPresenter presenter;

    SubDistrictLoadCallback(AddressFormPresenter addressFormPresenter) {
        presenter = addressFormPresenter;
    }

    @Override
    public void onSuccess(final List<ShippingSubDistrict> subDistricts) {
        if (!presenter.isViewAttached()) {
            return;
        }

        // Enabled before matching, so level 4 is usable even when the list is null.
        presenter.view.setLevelEnabled(4, true);
        int selected = 0;
        if (subDistricts != null) {

            for (int i = 0; i < subDistricts.size(); i++) {
                Object o = subDistricts.get(i);
                final int id = o instanceof ShippingProvince ?
                        ((ShippingProvince) o).getProvinceId() :
                        o instanceof ShippingCity ?
                                ((ShippingCity) o).getCityId() :
                                o instanceof ShippingDistrict ?
                                        ((ShippingDistrict) o).getDistrictId() :
                                        o instanceof ShippingSubDistrict ?
                                                ((ShippingSubDistrict) o).getId()
                                                : 0;
                // A match gives a 1-based position: subDistrictId 12 at index 4 gives selected 5,
                // and no match leaves 0.
                if (presenter.subDistrictId == id) {
                    selected = i + 1;
                    break;
                }
            }
        }

        presenter.view.setSubDistricts(selected, subDistricts);

        if (presenter.subDistrictId == -1) {
            presenter.view.showSelectionHint(4);
        }
    }

    @Override
    public void onError(final String error) {
        if (!presenter.isViewAttached()) {
            return;
        }
        // Shown at level 4; the message may be null when the repository reports a retry or cancel.
        presenter.view.showError(4, error);
    }
}
