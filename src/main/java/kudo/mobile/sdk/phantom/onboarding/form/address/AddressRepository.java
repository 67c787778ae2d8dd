/*
 * Abstracts where address data comes from: one lookup per administrative level, each narrowed by
 * the parent id, plus a free-text address search. Every call is asynchronous and answers through
 * its own callback pair.
 */
package kudo.mobile.sdk.phantom.onboarding.form.address;

import java.util.List;

import kudo.mobile.sdk.phantom.entity.ShippingAddress;
import kudo.mobile.sdk.phantom.entity.ShippingCity;
import kudo.mobile.sdk.phantom.entity.ShippingDistrict;
import kudo.mobile.sdk.phantom.entity.ShippingProvince;
import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;

public interface AddressRepository {

    /**
     * The caller gets either onSuccess with the list or onError with a message;
     * AddressRepositoryImpl can pass null as that message.
     */
    interface ProvinceCallback {
        void onSuccess(final List<ShippingProvince> provinces);

        void onError(final String error);
    }

    interface CityCallback {
        void onSuccess(final List<ShippingCity> cities);

        void onError(final String error);
    }

    interface DistrictCallback {
        void onSuccess(final List<ShippingDistrict> districts);

        void onError(final String error);
    }

    interface SubDistrictCallback {
        void onSuccess(final List<ShippingSubDistrict> subDistricts);

        void onError(final String error);
    }

    interface AddressSearchCallback {
        void onSuccess(final List<ShippingAddress> addresses);

        void onError(final String error);
    }

    void searchAddresses(final String query, final AddressSearchCallback callback);

    void loadProvinces(final ProvinceCallback callback);

    /**
     * Each level is filtered by its parent's id: cities by province, districts by city,
     * sub-districts by district.
     */
    void loadCities(final int provinceId, final CityCallback callback);

    void loadDistricts(final int cityCode, final DistrictCallback callback);

    void loadSubDistricts(final int districtCode, final SubDistrictCallback callback);
}
