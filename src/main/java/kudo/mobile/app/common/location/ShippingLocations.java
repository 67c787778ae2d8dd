/*
 * Thin pass-through over ShippingApi for a four-level location hierarchy: provinces, cities of a
 * province, districts of a city, and kelurahans of a district. Each method hands back the api's
 * LiveData of ApiResponse unchanged. No caching or id checks happen here, so each call delegates
 * anew and ids reach the api exactly as given.
 */
package kudo.mobile.app.common.location;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.common.entity.KudoShippingCity;
import kudo.mobile.app.common.entity.KudoShippingDistrict;
import kudo.mobile.app.common.entity.KudoShippingKelurahan;
import kudo.mobile.app.common.entity.KudoShippingProvince;
import kudo.mobile.app.common.shipping.ShippingApi;

public final class ShippingLocations {

    private final ShippingApi repository;

    public ShippingLocations(ShippingApi repository) {
        this.repository = repository;
    }

    public final LiveData<kudo.mobile.app.rest.ApiResponse<List<KudoShippingProvince>>> getProvinces() {
        return repository.getProvinceList();
    }

    /**
     * The province id goes straight to ShippingApi.getCityList; the district and kelurahan lookups
     * below follow the same pattern, one level down each.
     */
    public final LiveData<kudo.mobile.app.rest.ApiResponse<List<KudoShippingCity>>> getCities(
            int provinceId) {
        return repository.getCityList(provinceId);
    }

    public final LiveData<kudo.mobile.app.rest.ApiResponse<List<KudoShippingDistrict>>> getDistricts(
            int cityId) {
        return repository.getDistrictList(cityId);
    }

    public final LiveData<kudo.mobile.app.rest.ApiResponse<List<KudoShippingKelurahan>>> getKelurahans(
            int districtId) {
        return repository.getKelurahanList(districtId);
    }

}
