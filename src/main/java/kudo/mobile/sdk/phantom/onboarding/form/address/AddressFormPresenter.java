/*
 * Drives the address form by loading the province, city, district and sub-district lists in a
 * cascade through the repository and pushing each result to the view. Restored or searched
 * selections are written into the id fields and matched against each loaded list to preselect an
 * entry. User picks are recorded in addressData and clear every level below the one changed.
 * Province loading chains into city loading, while district and sub-district results go to
 * separate callback classes that read districtId and subDistrictId directly. Every asynchronous
 * callback first checks that the view is still attached, so a late response is dropped.
 */
package kudo.mobile.sdk.phantom.onboarding.form.address;

import android.text.TextUtils;

import java.util.List;

import kudo.mobile.sdk.phantom.base.BasePresenter;
import kudo.mobile.sdk.phantom.entity.ShippingAddress;
import kudo.mobile.sdk.phantom.entity.ShippingAddressData;
import kudo.mobile.sdk.phantom.entity.ShippingCity;
import kudo.mobile.sdk.phantom.entity.ShippingDistrict;
import kudo.mobile.sdk.phantom.entity.ShippingProvince;
import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;

public final class AddressFormPresenter extends BasePresenter<AddressFormContract.AddressFormView> {

    private AddressRepository repository;
    /**
     * Holds the ids the user picked by hand; loadCities and the select methods read from it rather
     * than from the id fields below.
     */
    private ShippingAddressData addressData;

    /**
     * -1 means no restored or searched selection; the list loaders compare these ids against each
     * element to choose the preselected entry.
     */
    private int provinceId = -1;
    private int cityId = -1;
    /**
     * Package-private so DistrictLoadCallback and SubDistrictLoadCallback can read them when their
     * responses arrive.
     */
    int districtId = -1;
    int subDistrictId = -1;
    /**
     * Set only by applySelection; until then they stay 0.0, and showLocation passes those zeros
     * on.
     */
    private double latitude;
    private double longitude;
    private String addressLocation;

    public AddressFormPresenter(final AddressFormContract.AddressFormView view,
                                final AddressRepository repository) {
        attachView(view);
        this.repository = repository;
        if (addressData == null) {
            addressData = new ShippingAddressData();
        }
    }

    /**
     * Resets the form, then either loads a blank province list for null data or reapplies the
     * saved ids and coordinates. Saved data with an empty latitude or longitude starts no load
     * after the reset.
     */
    public final void restoreAddress(final ShippingAddressData shippingAddressData) {
        view.showLoading();
        view.resetForm();
        if (shippingAddressData == null) {
            loadProvinces();
        } else if (!TextUtils.isEmpty(shippingAddressData.getLatitude())
                && !TextUtils.isEmpty(shippingAddressData.getLongitude())) {
            // Double.parseDouble throws NumberFormatException if a saved coordinate is not
            // numeric.
            applySelection(shippingAddressData.getSelectedProvince(),
                    shippingAddressData.getSelectedCity(),
                    shippingAddressData.getSelectedDistrict(),
                    shippingAddressData.getSelectedSubDistrict(),
                    shippingAddressData.getAddressLocation(),
                    Double.parseDouble(shippingAddressData.getLatitude()),
                    Double.parseDouble(shippingAddressData.getLongitude()));
        }
    }

    /**
     * Stores every id and coordinate before loading, because the province response reads
     * provinceId when it arrives and, if it is set, chains into the city load. The first parameter
     * becomes the province id.
     */
    public final void applySelection(int shippingAddressId,
                                     int shippingCityId,
                                     int shippingDistrictId,
                                     int shippingSubDistrictId,
                                     String shippingAddressLocation,
                                     double shippingAddressLatitude,
                                     double shippingAddressLongitude) {
        provinceId = shippingAddressId;
        cityId = shippingCityId;
        districtId = shippingDistrictId;
        subDistrictId = shippingSubDistrictId;
        latitude = shippingAddressLatitude;
        longitude = shippingAddressLongitude;
        addressLocation = shippingAddressLocation;
        view.showAddressLocation(shippingAddressLocation);
        loadProvinces();
    }

    /**
     * Search for the address using the given keyword. Wait at least 5 characters before executing
     * the request.
     * @param keyword Keyword to use
     */
    public final void searchAddress(final String keyword) {
        // TextUtils.isEmpty also covers null; a keyword such as "abcd" (4 characters) only
        // triggers showSearchTooShort and sends no request.
        if (!TextUtils.isEmpty(keyword) && keyword.length() >= 5) {
            view.showSearchLoading();
            repository.searchAddresses(keyword, new AddressRepository.AddressSearchCallback() {
                @Override
                public void onSuccess(final List<ShippingAddress> addresses) {
                    if (!isViewAttached()) {
                        return;
                    }

                    // An empty result list only hides the search spinner; no suggestion or
                    // selection follows.
                    view.hideSearchLoading();
                    // Several matches go to the user as suggestions; a single match is applied,
                    // keeping the current location text and coordinates.
                    if (addresses.size() > 1) {
                        view.showAddressSuggestions(addresses);
                    } else if (addresses.size() == 1) {
                        applySelection(addresses.get(0).getProvinceId(),
                                addresses.get(0).getCityId(),
                                addresses.get(0).getKecamatanId(),
                                addresses.get(0).getKelurahanId(),
                                addressLocation, latitude, longitude);
                    }
                }

                @Override
                public void onError(final String error) {
                    if (!isViewAttached()) {
                        return;
                    }

                    view.hideSearchLoading();
                    // The error text may be null when the repository turns a retry or cancel into
                    // an error.
                    view.showError(1, error);
                    view.showRetry();
                }
            });
        } else {
            view.showSearchTooShort();
        }
    }

    /**
     * Fetches every province and preselects the one matching provinceId; it continues to the city
     * level only when provinceId is not -1.
     */
    private void loadProvinces() {
        repository.loadProvinces(new AddressRepository.ProvinceCallback() {
            @Override
            public void onSuccess(final List<ShippingProvince> provinces) {
                if (!isViewAttached()) {
                    return;
                }
                int selected = 0;
                if (provinces != null) {
                    // selected is 1-based: if provinceId is 31 and that province sits at index 2,
                    // selected becomes 3; with no match it stays 0.
                    for (int i = 0; i < provinces.size(); i++) {
                        Object o = provinces.get(i);
                        // Picks the id getter for the element's runtime type, and any other type
                        // yields 0; the same chain is repeated for every level.
                        final int id = o instanceof ShippingProvince ?
                                ((ShippingProvince) o).getProvinceId() :
                                o instanceof ShippingCity ?
                                        ((ShippingCity) o).getCityId() :
                                        o instanceof ShippingDistrict ?
                                                ((ShippingDistrict) o).getDistrictId() :
                                                o instanceof ShippingSubDistrict ?
                                                        ((ShippingSubDistrict) o).getId()
                                                        : 0;

                        if (provinceId == id) {
                            selected = i + 1;
                            break;
                        }
                    }
                }
                view.setProvinces(selected, provinces);
                if (provinceId != -1) {
                    loadCities();
                }
            }

            @Override
            public void onError(final String error) {
                if (!isViewAttached()) {
                    return;
                }
                view.showError(1, error);
            }
        });
    }

    /**
     * Records the pick, then blanks the post code and clears and disables cities, districts and
     * sub-districts before fetching the new cities, so no stale lower choice stays visible.
     */
    public final void selectProvince(final ShippingProvince province) {
        addressData.setSelectedProvince(province.getProvinceId());
        view.setPostCode("");
        view.setCities(0, null);
        view.setDistricts(0, null);
        view.setSubDistricts(0, null);
        view.setLevelEnabled(2, false);
        view.setLevelEnabled(3, false);
        view.setLevelEnabled(4, false);
        view.showProvinceHint(province.getProvinceId());
        loadCities();
    }

    /**
     * Reads the province from addressData, which only selectProvince writes, and sends no request
     * when it is 0. Level 2 stays disabled until the response arrives.
     */
    private void loadCities() {
        final int selectedProvince = addressData.getSelectedProvince();
        if (selectedProvince == 0) {
            return;
        }
        view.setLevelEnabled(2, false);
        repository.loadCities(addressData.getSelectedProvince(), new AddressRepository.CityCallback() {
            @Override
            public void onSuccess(final List<ShippingCity> cities) {
                if (!isViewAttached()) {
                    return;
                }

                // Re-enabled before the list is filled, even when the response list is null.
                view.setLevelEnabled(2, true);

                int selected = 0;
                if (cities != null) {

                    for (int i = 0; i < cities.size(); i++) {
                        Object o = cities.get(i);
                        final int id = o instanceof ShippingProvince ?
                                ((ShippingProvince) o).getProvinceId() :
                                o instanceof ShippingCity ?
                                        ((ShippingCity) o).getCityId() :
                                        o instanceof ShippingDistrict ?
                                                ((ShippingDistrict) o).getDistrictId() :
                                                o instanceof ShippingSubDistrict ?
                                                        ((ShippingSubDistrict) o).getId()
                                                        : 0;
                        if (cityId == id) {
                            selected = i + 1;
                            break;
                        }
                    }
                }

                view.setCities(selected, cities);

                // No restored city, so the user is prompted to choose one.
                if (cityId == -1) {
                    view.showSelectionHint(2);
                }
            }

            @Override
            public void onError(final String error) {
                if (!isViewAttached()) {
                    return;
                }
                view.showError(2, error);
            }
        });
    }

    /**
     * Same cascade one level down, clearing districts and sub-districts. The district request goes
     * out only for a non-zero recorded city id, and DistrictLoadCallback handles its result.
     */
    public final void selectCity(final ShippingCity city) {
        addressData.setSelectedCity(city.getCityId());
        view.setPostCode("");
        view.setDistricts(0, null);
        view.setSubDistricts(0, null);
        view.setLevelEnabled(3, false);
        view.setLevelEnabled(4, false);
        view.showDistrictHint(city.getCityId());
        if (addressData.getSelectedCity() != 0) {
            view.setLevelEnabled(3, false);
            repository.loadDistricts(addressData.getSelectedCity(),
                    new DistrictLoadCallback(this));
        }
    }

    /**
     * Clears and disables only the sub-district level, then hands the request for a non-zero
     * district id to SubDistrictLoadCallback.
     */
    public final void selectDistrict(final ShippingDistrict district) {
        view.setPostCode("");
        addressData.setSelectedDistrict(district.getDistrictId());
        view.setSubDistricts(0, null);
        view.setLevelEnabled(4, false);
        view.highlightDistrict(district.getDistrictId());
        if (addressData.getSelectedDistrict() != 0) {
            view.setLevelEnabled(4, false);
            repository.loadSubDistricts(addressData.getSelectedDistrict(),
                    new SubDistrictLoadCallback(this));
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric post code and drops leading
     * zeros, so "01234" is stored as 1234 while the view still shows "01234".
     */
    public final void selectSubDistrict(final ShippingSubDistrict subDistrict) {
        addressData.setSelectedSubDistrict(subDistrict.getId());
        addressData.setZipCode(Integer.parseInt(subDistrict.getPostCode()));
        view.setPostCode(subDistrict.getPostCode());
        view.highlightSubDistrict(subDistrict.getId());
    }

    /**
     * Shows the coordinates last set by applySelection, or 0.0, 0.0 if it has not run.
     */
    public final void showLocation() {
        view.showLocationOnMap(latitude, longitude);
    }
}
