/*
 * Fetches address lists over the registration API and adapts each response to the repository
 * callbacks. Each method enqueues one call with a result callback and a retry callback. Successes
 * forward the list, HTTP errors forward the server message, failures forward the throwable's
 * message, and retry or cancel both become onError(null). One shared instance is created on first
 * use.
 */
package kudo.mobile.sdk.phantom.onboarding.form.address;

import java.util.List;

import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.sdk.phantom.api.RegistrationService;
import kudo.mobile.sdk.phantom.entity.ShippingAddress;
import kudo.mobile.sdk.phantom.entity.ShippingCity;
import kudo.mobile.sdk.phantom.entity.ShippingDistrict;
import kudo.mobile.sdk.phantom.entity.ShippingProvince;
import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;

public final class AddressRepositoryImpl implements AddressRepository {

    private RegistrationService apiService;
    /**
     * Created once by getInstance and never reset in this class.
     */
    private static AddressRepositoryImpl instance;

    private AddressRepositoryImpl(final RegistrationService apiService) {
        this.apiService = apiService;
    }

    /**
     * synchronized so two first callers cannot each build an instance; once it exists, the
     * apiService passed on later calls is ignored.
     */
    public static synchronized AddressRepositoryImpl getInstance(
            final RegistrationService apiService) {
        if (instance == null) {
            instance = new AddressRepositoryImpl(apiService);
        }
        return instance;
    }

    @Override
    public void loadProvinces(final ProvinceCallback callback) {
        // "phantom" is passed as a fixed extra argument to the province, city and search
        // endpoints, but not to the district and sub-district ones.
        apiService.getProvinceList("phantom").enqueue(new ResultCallback<List<ShippingProvince>>() {
            @Override
            public void onSuccess(final List<ShippingProvince> result) {
                // The raw List cast only changes the static type; the same list object reaches the
                // caller.
                final List shippingProvinces = (List) result;
                callback.onSuccess(shippingProvinces);
            }

            @Override
            public void onError(int httpStatusCode, String message) {
                callback.onError(message);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // getMessage can return null, so the caller's error text may be null here as well.
                callback.onError(throwable.getMessage());
            }
        }, new RetryCallback() {
            // No request is re-sent from here; the caller only learns that the load ended without
            // data.
            @Override
            public void onRetry() {
                callback.onError(null);
            }

            @Override
            public void onCancel() {
                callback.onError(null);
            }
        });
    }

    @Override
    public void searchAddresses(final String query, final AddressSearchCallback callback) {
        // The query is sent as given; the presenter enforces the minimum length before calling.
        apiService.getShipping(query, "phantom").enqueue(new ResultCallback<List<ShippingAddress>>() {
            @Override
            public void onSuccess(final List<ShippingAddress> result) {
                final List shippingAddresses = (List) result;
                callback.onSuccess(shippingAddresses);
            }

            @Override
            public void onError(int httpStatusCode, String message) {
                callback.onError(message);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onError(throwable.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onError(null);
            }

            @Override
            public void onCancel() {
                callback.onError(null);
            }
        });
    }

    @Override
    public void loadCities(final int provinceCode, final CityCallback callback) {
        // Same adapter pattern as loadProvinces, filtered by the province id.
        apiService.getCityList(provinceCode, "phantom").enqueue(new ResultCallback<List<ShippingCity>>() {
            @Override
            public void onSuccess(final List<ShippingCity> result) {
                final List shippingCities = (List) result;
                callback.onSuccess(shippingCities);
            }

            @Override
            public void onError(int httpStatusCode, String message) {
                callback.onError(message);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onError(throwable.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onError(null);
            }

            @Override
            public void onCancel() {
                callback.onError(null);
            }
        });
    }

    @Override
    public void loadDistricts(final int cityId, final DistrictCallback callback) {
        // The district and sub-district endpoints take only the parent id, without the fixed
        // string argument.
        apiService.getDistrictList(cityId).enqueue(new ResultCallback<List<ShippingDistrict>>() {
            @Override
            public void onSuccess(final List<ShippingDistrict> result) {
                final List shippingDistricts = (List) result;
                callback.onSuccess(shippingDistricts);
            }

            @Override
            public void onError(int httpStatusCode, String message) {
                callback.onError(message);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onError(throwable.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onError(null);
            }

            @Override
            public void onCancel() {
                callback.onError(null);
            }
        });
    }

    @Override
    public void loadSubDistricts(final int districtId, final SubDistrictCallback callback) {
        // When called from the presenter, the result goes to SubDistrictLoadCallback.
        apiService.getSubDistrictList(districtId).enqueue(new ResultCallback<List<ShippingSubDistrict>>() {
            @Override
            public void onSuccess(final List<ShippingSubDistrict> result) {
                final List shippingSubDistricts = (List) result;
                callback.onSuccess(shippingSubDistricts);
            }

            @Override
            public void onError(int httpStatusCode, String message) {
                callback.onError(message);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onError(throwable.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                // As in every method here, the caller cannot tell a retry from a cancel.
                callback.onError(null);
            }

            @Override
            public void onCancel() {
                callback.onError(null);
            }
        });
    }
}
