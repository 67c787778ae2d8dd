package kudo.mobile.app.common.shipping;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.common.entity.KudoShippingCity;
import kudo.mobile.app.common.entity.KudoShippingDistrict;
import kudo.mobile.app.common.entity.KudoShippingKelurahan;
import kudo.mobile.app.common.entity.KudoShippingProvince;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.annotation.MethodOption;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Address lookups, one level at a time: province, then city, then kecamatan, then kelurahan. Each
 * call returns its list wrapped in an ApiResponse inside LiveData.
 */
public interface ShippingApi {

    @MethodOption(value = 1)
    @GET ("shipping/province")
    LiveData<ApiResponse<List<KudoShippingProvince>>> getProvinceList ();

    @MethodOption(value = 1)
    @GET ("shipping/city")
    LiveData<ApiResponse<List<KudoShippingCity>>> getCityList (@Query ("province") int provinceId);

    @MethodOption(value = 1)
    @GET ("shipping/kecamatan")
    LiveData<ApiResponse<List<KudoShippingDistrict>>> getDistrictList (@Query ("city") int cityId);

    @MethodOption(value = 1)
    @GET ("shipping/kelurahan")
    LiveData<ApiResponse<List<KudoShippingKelurahan>>> getKelurahanList (@Query ("district") int cityId);
}
