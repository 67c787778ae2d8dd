/*
 * Implements ShippingAddressRepository by sending each request through RegistrationService and
 * forwarding the asynchronous outcome to the caller's listener. Every method has the same shape. A
 * ResultCallback passes the data on success, the server message on an error status, and the
 * throwable's message on failure. A RetryCallback turns both retry and cancel into onError(null).
 * Listeners must therefore accept a null message. Province, city and search requests pass an extra
 * "kma" argument; district and sub-district requests do not.
 */
package kudo.mobile.app.onboarding.profile.verification.address;

import java.util.List;

import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.sdk.phantom.api.RegistrationService;
import kudo.mobile.sdk.phantom.entity.ShippingAddress;
import kudo.mobile.sdk.phantom.entity.ShippingCity;
import kudo.mobile.sdk.phantom.entity.ShippingDistrict;
import kudo.mobile.sdk.phantom.entity.ShippingProvince;
import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;

public final class RemoteShippingAddressRepository implements ShippingAddressRepository {
    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static RemoteShippingAddressRepository instance;

    private RegistrationService service;

    private RemoteShippingAddressRepository(RegistrationService service) {
        this.service = service;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The service passed on
     * any later call is ignored and the first one is kept.
     */
    public static synchronized RemoteShippingAddressRepository getInstance(RegistrationService service) {
        if (instance == null) {
            instance = new RemoteShippingAddressRepository(service);
        }
        return instance;
    }

    @Override
    public void loadProvinces(final ProvinceListener listener) {
        // Province list for level 1. It needs no parent id.
        service.getProvinceList("kma").enqueue(new ResultCallback<List<ShippingProvince>>() {
            @Override
            public void onSuccess(List<ShippingProvince> data) {
                listener.onSuccess(data);
            }
            @Override
            public void onError(int statusCode, String message) {
                listener.onError(message);
            }
            @Override
            public void onFailure(Throwable t) {
                // Throwable.getMessage may be null, so a transport failure can also reach the
                // listener as onError(null).
                listener.onError(t.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                // No request is re-sent here. A retry is reported to the listener as an error with
                // no message, exactly like a cancel.
                listener.onError(null);
            }
            @Override
            public void onCancel() {
                listener.onError(null);
            }
        });
    }

    @Override
    public void searchShippingAddress(String keyword, final ShippingAddressListener listener) {
        // The keyword is sent as given. Its length check happens in
        // ShippingAddressPresenter.searchAddress before this is called.
        service.getShipping(keyword, "kma").enqueue(new ResultCallback<List<ShippingAddress>>() {
            @Override
            public void onSuccess(List<ShippingAddress> data) {
                listener.onSuccess(data);
            }
            @Override
            public void onError(int statusCode, String message) {
                listener.onError(message);
            }
            @Override
            public void onFailure(Throwable t) {
                listener.onError(t.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                listener.onError(null);
            }
            @Override
            public void onCancel() {
                listener.onError(null);
            }
        });
    }

    @Override
    public void loadCities(int provinceId, final CityListener listener) {
        // Cities are fetched for the province id chosen at level 1.
        service.getCityList(provinceId, "kma").enqueue(new ResultCallback<List<ShippingCity>>() {
            @Override
            public void onSuccess(List<ShippingCity> data) {
                listener.onSuccess(data);
            }
            @Override
            public void onError(int statusCode, String message) {
                listener.onError(message);
            }
            @Override
            public void onFailure(Throwable t) {
                listener.onError(t.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                listener.onError(null);
            }
            @Override
            public void onCancel() {
                listener.onError(null);
            }
        });
    }

    @Override
    public void loadDistricts(int cityId, final DistrictListener listener) {
        // Unlike the province, city and search requests, this call takes only the city id and no
        // "kma" argument.
        service.getDistrictList(cityId).enqueue(new ResultCallback<List<ShippingDistrict>>() {
            @Override
            public void onSuccess(List<ShippingDistrict> data) {
                listener.onSuccess(data);
            }
            @Override
            public void onError(int statusCode, String message) {
                listener.onError(message);
            }
            @Override
            public void onFailure(Throwable t) {
                listener.onError(t.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                listener.onError(null);
            }
            @Override
            public void onCancel() {
                listener.onError(null);
            }
        });
    }

    @Override
    public void loadSubDistricts(int districtId, final SubDistrictListener listener) {
        // Sub-districts are fetched for the district id, again with no "kma" argument.
        service.getSubDistrictList(districtId).enqueue(new ResultCallback<List<ShippingSubDistrict>>() {
            @Override
            public void onSuccess(List<ShippingSubDistrict> data) {
                listener.onSuccess(data);
            }
            @Override
            public void onError(int statusCode, String message) {
                listener.onError(message);
            }
            @Override
            public void onFailure(Throwable t) {
                listener.onError(t.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                // As in the other methods, retry and cancel both end the request with a null
                // message.
                listener.onError(null);
            }
            @Override
            public void onCancel() {
                listener.onError(null);
            }
        });
    }
}
