/*
 * Adapts ShippingLocations results into LiveData of Resource for callers. Each method wraps its
 * lookup in a new anonymous LocalResource and returns that resource's getResult(). In that
 * resource, loadFromDb returns the ShippingLocations LiveData, not a local database query. Every
 * call builds a separate LocalResource, so repeated calls yield independent LiveData objects.
 */
package kudo.mobile.app.common.location;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.common.entity.KudoShippingCity;
import kudo.mobile.app.common.entity.KudoShippingDistrict;
import kudo.mobile.app.common.entity.KudoShippingKelurahan;
import kudo.mobile.app.common.entity.KudoShippingProvince;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.resource.Resource;

public final class ShippingLocationsViewModel {
    private ShippingLocations repository;

    public ShippingLocationsViewModel(ShippingLocations repository) {
        this.repository = repository;
    }

    public final LiveData<Resource<List<KudoShippingProvince>>> getProvinces() {
        // The anonymous subclass reads the outer repository field when loadFromDb runs, not when
        // the resource is created.
        return new LocalResource<List<KudoShippingProvince>>() {
            @Override
            protected final LiveData<kudo.mobile.app.rest.ApiResponse<List<KudoShippingProvince>>> loadFromDb() {
                return repository.getProvinces();
            }
        }.getResult();
    }

    public final LiveData<Resource<List<KudoShippingCity>>> getCities(
            int provinceId) {
        // The provinceId parameter is captured by the anonymous class, which works because it is
        // never reassigned; the district and kelurahan methods capture their ids the same way.
        return new LocalResource<List<KudoShippingCity>>() {
            @Override
            protected final LiveData<kudo.mobile.app.rest.ApiResponse<List<KudoShippingCity>>> loadFromDb() {
                return repository.getCities(provinceId);
            }
        }.getResult();
    }

    public final LiveData<Resource<List<KudoShippingDistrict>>> getDistricts(
            int cityId) {
        return new LocalResource<List<KudoShippingDistrict>>() {
            @Override
            protected final LiveData<kudo.mobile.app.rest.ApiResponse<List<KudoShippingDistrict>>> loadFromDb() {
                return repository.getDistricts(cityId);
            }
        }.getResult();
    }

    public final LiveData<Resource<List<KudoShippingKelurahan>>> getKelurahans(
            int districtId) {
        return new LocalResource<List<KudoShippingKelurahan>>() {
            @Override
            protected final LiveData<kudo.mobile.app.rest.ApiResponse<List<KudoShippingKelurahan>>> loadFromDb() {
                return repository.getKelurahans(districtId);
            }
        }.getResult();
    }

}
