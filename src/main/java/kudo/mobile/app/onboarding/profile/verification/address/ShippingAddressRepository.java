/*
 * Declares the data source for the four address levels and keyword search. Each call delivers its
 * result asynchronously to a listener through onSuccess or onError. Each level's request takes the
 * id chosen in the level above. RemoteShippingAddressRepository implements it over
 * RegistrationService, and its error messages can be null.
 */
package kudo.mobile.app.onboarding.profile.verification.address;

import java.util.List;

import kudo.mobile.sdk.phantom.entity.ShippingAddress;
import kudo.mobile.sdk.phantom.entity.ShippingCity;
import kudo.mobile.sdk.phantom.entity.ShippingDistrict;
import kudo.mobile.sdk.phantom.entity.ShippingProvince;
import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;

public interface ShippingAddressRepository {
    void loadProvinces(ProvinceListener listener);
    void loadCities(int provinceId, CityListener cityListener);
    void loadDistricts(int cityId, DistrictListener districtListener);
    void loadSubDistricts(int districtId, SubDistrictListener subDistrictListener);

    /**
     * The presenter reads province, city, kecamatan and kelurahan ids from each returned address.
     * It calls this method only for keywords of five characters or more.
     */
    void searchShippingAddress(String keyword, ShippingAddressListener listener);

    /**
     * Each listener pairs a typed success list with an error message, one interface per level plus
     * one for search.
     */
    interface ProvinceListener {
        void onSuccess(List<ShippingProvince> provinces);
        void onError(String message);
    }

    interface CityListener {
        void onSuccess(List<ShippingCity> cities);
        void onError(String message);
    }

    interface DistrictListener {
        void onSuccess(List<ShippingDistrict> districts);
        void onError(String message);
    }

    interface SubDistrictListener {
        void onSuccess(List<ShippingSubDistrict> districts);
        void onError(String message);
    }

    interface ShippingAddressListener {
        void onSuccess(List<ShippingAddress> addresses);
        void onError(String message);
    }
}
