/*
 * Drives the cascading province, city, district and sub-district pickers and the address search
 * for a View2. Picks made by the user go into addressData. Ids restored from saved data or a
 * single search hit go into the selected*Id fields, which decide the preselected item in each
 * loaded list. Provinces always load first, and a restored province tries loadCities next.
 * Districts and sub-districts load only after a pick in the level above, through DistrictCallback
 * and SubDistrictCallback, which read selectedDistrictId and selectedSubDistrictId directly. Every
 * repository callback checks hasValue before touching the view.
 */
package kudo.mobile.app.onboarding.profile.verification.address;

import android.text.TextUtils;

import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.sdk.phantom.entity.ShippingAddress;
import kudo.mobile.sdk.phantom.entity.ShippingAddressData;
import kudo.mobile.sdk.phantom.entity.ShippingCity;
import kudo.mobile.sdk.phantom.entity.ShippingDistrict;
import kudo.mobile.sdk.phantom.entity.ShippingProvince;
import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;

public final class ShippingAddressPresenter extends ValueHolder<ShippingAddressContract.View2>{

    /**
     * Map coordinates from the last saveSelection call; refreshLocation moves the map to them.
     */
    private double latitude;

    private double longitude;

    private ShippingAddressRepository repository;

    /**
     * Holds the ids picked in each level and the zip code. loadCities and the selection handlers
     * read their request ids from here, not from the selected*Id fields.
     */
    private ShippingAddressData addressData;

    /**
     * Only the values 1, 2 and 5 make requiresLocation true.
     */
    private int addressType;

    /**
     * -1 means no restored selection. Only saveSelection changes these ids.
     */
    private int selectedProvinceId = -1;

    private int selectedCityId = -1;

    /**
     * These two ids are package-private so that DistrictCallback and SubDistrictCallback can read
     * them.
     */
    int selectedDistrictId = -1;

    int selectedSubDistrictId = -1;

    /**
     * Parsed from the address given to showAddress, or 0.0 when either coordinate string is empty.
     */
    private double initialLatitude;

    private double initialLongitude;

    public ShippingAddressPresenter(ShippingAddressContract.View2 view, ShippingAddressRepository repository){
        setValue(view);
        this.repository = repository;
        // No field initializer sets addressData, so this check always passes and a new
        // ShippingAddressData is created.
        if (this.addressData == null){
            addressData = new ShippingAddressData();
        }
    }

    public final void showAddress(ShippingAddressData addressData, int addressType) {
        this.addressType = addressType;
        value.showEmptyState();
        value.clearSelections();
        // The loading indicator is shown only for address types that use the map.
        value.setLoading(requiresLocation(addressType));
        if (addressData == null) {
            loadProvinces();
        } else {
            // Both strings must be non-empty. Double.parseDouble throws NumberFormatException for
            // any non-numeric text.
            if (!TextUtils.isEmpty(addressData.getLatitude()) && !TextUtils.isEmpty(addressData.getLongitude())) {
                initialLatitude = Double.parseDouble(addressData.getLatitude());
                initialLongitude = Double.parseDouble(addressData.getLongitude());
            } else {
                initialLatitude = 0.0;
                initialLongitude = 0.0;
            }
            // Reads the parameter only; the addressData field keeps its current object.
            // saveSelection then starts the province load.
            saveSelection(addressData.getSelectedProvince(),
                    addressData.getSelectedCity(), addressData.getSelectedDistrict(),
                    addressData.getSelectedSubDistrict(), addressData.getAddressLocation(), initialLatitude, initialLongitude);
        }
    }

    public final void saveSelection(final int provinceId, final int cityId, final int districtId, final int subDistrictId, String shortAddress, double latitude, double longitude) {
        this.selectedProvinceId = provinceId;
        this.selectedCityId = cityId;
        this.selectedDistrictId = districtId;
        this.selectedSubDistrictId = subDistrictId;
        this.latitude = latitude;
        this.longitude = longitude;
        // searchAddress passes an empty string here for a single hit.
        value.showError(shortAddress);
        loadProvinces();
    }

    public final void searchAddress(String query) {
        // Null, empty and short queries are rejected without a request. For example, "Jaka" has 4
        // characters and shows the invalid-address state.
        if (!TextUtils.isEmpty(query) && query.length() >= 5) {
            value.showLoading();
            repository.searchShippingAddress(query, new ShippingAddressRepository.ShippingAddressListener() {
                @Override
                public void onSuccess(List<ShippingAddress> addresses) {
                    if (!hasValue()) return;
                    value.hideLoading();
                    // A single match is applied at once with coordinates 0,0. Several matches are
                    // offered as choices. An empty list is reported as an invalid address.
                    if (addresses == null || addresses.isEmpty()) {
                        value.showInvalidAddress();
                    } else if (addresses.size() > 1) {
                        value.showAddressChoices(addresses);
                    } else {
                        // The kecamatan and kelurahan ids fill the district and sub-district
                        // slots.
                        saveSelection(addresses.get(0).getProvinceId(), addresses.get(0).getCityId(),
                                addresses.get(0).getKecamatanId(), addresses.get(0).getKelurahanId(),"",0,0);
                    }
                }
                @Override
                public void onError(String message) {
                    if (!hasValue()) return;
                    value.hideLoading();
                    // Search failures are reported on level 1, and the dialog is closed.
                    value.showLevelError(1, message);
                    value.hideDialog();
                }
            });
        } else{
            value.showInvalidAddress();
        }
    }

    private void loadProvinces() {
        repository.loadProvinces(new ShippingAddressRepository.ProvinceListener() {
            @Override
            public void onSuccess(List<ShippingProvince> provinces) {
                if (!hasValue()) return;
                // With selectedProvinceId 12 at index 2, the view gets position 3. With -1 and no
                // item id of -1, it gets 0.
                value.showProvinces(selectedPosition(selectedProvinceId, provinces), provinces);
                if (selectedProvinceId != -1) {
                    // loadCities requests with addressData's province, not selectedProvinceId, and
                    // does nothing while that province is 0.
                    loadCities();
                }
            }
            @Override
            public void onError(String message) {
                if (!hasValue()) return;
                value.showLevelError(1, message);
            }
        });
    }

    /**
     * Clears every lower level before cities for the new province load. Their lists are set to
     * null, their loading flags to false and the post code to an empty string.
     */
    public final void onProvinceSelected(ShippingProvince province) {
        addressData.setSelectedProvince(province.getProvinceId());
        value.setPostCode("");
        value.showCities(0, null);
        value.showDistricts(0, null);
        value.showSubDistricts(0, null);
        value.setLevelLoading(2, false);
        value.setLevelLoading(3, false);
        value.setLevelLoading(4, false);
        value.selectProvince(province.getProvinceId());
        loadCities();
    }

    private void loadCities() {
        // 0 means no province is stored in addressData, so no request is made.
        if (addressData.getSelectedProvince() == 0) return;

        value.setLevelLoading(2, false);
        repository.loadCities(addressData.getSelectedProvince(), new ShippingAddressRepository.CityListener() {
            @Override
            public void onSuccess(List<ShippingCity> cities) {
                if (!hasValue()) return;
                value.setLevelLoading(2, true);
                value.showCities(selectedPosition(selectedCityId, cities), cities);
                // The city level shows an empty prompt when no city id was restored.
                if (selectedCityId == -1) {
                    value.showEmptyLevel(2);
                }
            }
            @Override
            public void onError(String message) {
                if (!hasValue()) return;
                value.showLevelError(2, message);
            }
        });
    }

    /**
     * Applies the same reset as onProvinceSelected, below the city level. Districts then load
     * through DistrictCallback, which preselects selectedDistrictId.
     */
    public final void onCitySelected(ShippingCity city) {
        addressData.setSelectedCity(city.getCityId());
        value.setPostCode("");
        value.showDistricts(0, null);
        value.showSubDistricts(0, null);
        value.setLevelLoading(3, false);
        value.setLevelLoading(4, false);
        value.selectCity(city.getCityId());
        // A city id of 0 sends no district request.
        if (addressData.getSelectedCity() != 0) {
            value.setLevelLoading(3, false);
            repository.loadDistricts(addressData.getSelectedCity(), new DistrictCallback(this));
        }
    }

    /**
     * Resets the sub-district level and loads it through SubDistrictCallback for a non-zero
     * district id.
     */
    public final void onDistrictSelected(ShippingDistrict district) {
        value.setPostCode("");
        addressData.setSelectedDistrict(district.getDistrictId());
        value.showSubDistricts(0, null);
        value.setLevelLoading(4, false);
        value.selectDistrict(district.getDistrictId());
        if (addressData.getSelectedDistrict() != 0) {
            value.setLevelLoading(4, false);
            repository.loadSubDistricts(addressData.getSelectedDistrict(), new SubDistrictCallback(this));
        }
    }

    public final void onSubDistrictSelected(ShippingSubDistrict subDistrict) {
        addressData.setSelectedSubDistrict(subDistrict.getId());
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric post
        // code. For example, "40115" becomes 40115.
        addressData.setZipCode(Integer.parseInt(subDistrict.getPostCode()));
        value.setPostCode(subDistrict.getPostCode());
        value.selectSubDistrict(subDistrict.getId());
    }

    /**
     * Coordinates stay 0.0 until saveSelection runs. Address types without a location leave the
     * map untouched.
     */
    public final void refreshLocation() {
        if (requiresLocation(addressType)) {
            value.moveMapTo(latitude, longitude);
        }
    }

    /**
     * Finds the item whose id equals the given id and returns its 1-based position, or 0 for a
     * null list or no match. For example, id 7 in a list with ids [5, 7] returns 2.
     */
    static int selectedPosition(int id, List provinces) {
        if (provinces != null) {
            for (int i = 0; i < provinces.size(); i++) {
                Object item = provinces.get(i);
                // The id is read according to which of the four entity types the item is. Any
                // other type counts as id 0, so searching for 0 can match such an item.
                int itemId = item instanceof ShippingProvince
                        ? ((ShippingProvince) item).getProvinceId()
                        : item instanceof ShippingCity
                        ? ((ShippingCity) item).getCityId()
                        : item instanceof ShippingDistrict
                        ? ((ShippingDistrict) item).getDistrictId()
                        : item instanceof ShippingSubDistrict
                        ? ((ShippingSubDistrict) item).getId() : 0;
                if (id == itemId) {
                    return i + 1; // 1-based position; 0 means no match
                }
            }
        }
        return 0;
    }

    /**
     * Address types 1, 2 and 5 need the map and loading indicator; every other value does not.
     */
    private static boolean requiresLocation(int addressType) {
        return addressType == 1
                || addressType == 2
                || addressType == 5;
    }
}
