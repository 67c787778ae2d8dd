/*
 * Declares View2, the screen operations that ShippingAddressPresenter, DistrictCallback and
 * SubDistrictCallback drive. These cover four cascading selection levels, a map, a list of search
 * results, loading indicators and error display.
 */
package kudo.mobile.app.onboarding.profile.verification.address;

import java.util.List;

import kudo.mobile.sdk.phantom.entity.ShippingAddress;
import kudo.mobile.sdk.phantom.entity.ShippingCity;
import kudo.mobile.sdk.phantom.entity.ShippingDistrict;
import kudo.mobile.sdk.phantom.entity.ShippingProvince;
import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;

public interface ShippingAddressContract {
    interface View2 {
        void moveMapTo(double latitude, double longitude);

        // level: 1 province, 2 city, 3 district, 4 sub-district
        void showEmptyLevel(int level);
        /**
         * Shows a failed load for one level. The message may be null when the repository reports a
         * retry, a cancel or a failure without a message.
         */
        void showLevelError(int level, String message);
        /**
         * selectedPosition is the 1-based value from ShippingAddressPresenter.selectedPosition,
         * where 0 means nothing is preselected. The same pattern holds for the other show methods,
         * whose list is null when the presenter clears that level.
         */
        void showProvinces(int selectedPosition, List<ShippingProvince> provinces);

        /**
         * The presenter passes false when a level is reset or its request starts, and true when
         * that level's data arrives.
         */
        void setLevelLoading(int level, boolean loading);
        /**
         * The presenter also sends the restored short address through this method from
         * saveSelection.
         */
        void showError(String error);

        void showAddressChoices(List<ShippingAddress> addresses);

        void setLoading(boolean loading);
        void selectProvince(int provinceId);

        void showCities(int selectedPosition, List<ShippingCity> cities);
        void selectCity(int cityId);
        void showDistricts(int selectedPosition, List<ShippingDistrict> districts);
        /**
         * Receives an empty string whenever a higher level changes, and the sub-district's post
         * code once one is picked.
         */
        void setPostCode(String postCode);
        void showInvalidAddress();

        void showSubDistricts(int selectedPosition, List<ShippingSubDistrict> districts);
        void clearSelections();
        void selectDistrict(int districtId);
        void hideDialog();

        void selectSubDistrict(int subDistrictId);
        void showEmptyState();
        void showLoading();
        void hideLoading();
    }
}
