/*
 * Declares the calls a presenter makes on the address form screen. They fill the four cascading
 * lists, enable or disable a level, show errors, hints, suggestions and the map location, and
 * toggle the loading states.
 */
package kudo.mobile.sdk.phantom.onboarding.form.address;

import java.util.List;

import kudo.mobile.sdk.phantom.entity.ShippingAddress;
import kudo.mobile.sdk.phantom.entity.ShippingCity;
import kudo.mobile.sdk.phantom.entity.ShippingDistrict;
import kudo.mobile.sdk.phantom.entity.ShippingProvince;
import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;

public interface AddressFormContract {

    // level: 1 province, 2 city, 3 district, 4 sub-district
    interface AddressFormView {

        /**
         * The presenter passes selected as one plus the list position of the element matching the
         * restored id, or 0 when none matches. A null list with 0 is sent when a higher level
         * changes.
         */
        void setProvinces(final int selected, final List<ShippingProvince> provinces);

        void setCities(final int selected, final List<ShippingCity> cities);

        void setDistricts(final int selected, final List<ShippingDistrict> districts);

        void setSubDistricts(final int selected, final List<ShippingSubDistrict> subDistricts);

        /**
         * level uses the same 1 to 4 numbering; a failed address search and a failed province load
         * both report at level 1.
         */
        void showError(final int level, final String error);

        void showProvinceHint(final int selectedProvinceId);

        void showDistrictHint(final int selectedCityId);

        void highlightDistrict(final int districtId);

        void setPostCode(final String postCode);

        void highlightSubDistrict(final int id);

        void showLocationOnMap(final double latitude, final double longitude);

        void setLevelEnabled(final int level, final boolean enabled);

        void showAddressLocation(final String location);

        void showRetry();

        void showAddressSuggestions(List<ShippingAddress> shippingAddresses);

        void showSelectionHint(final int level);

        void showLoading();

        void showSearchTooShort();

        void showSearchLoading();

        void hideSearchLoading();

        void resetForm();
    }
}
