/*
 * Shipping repository that puts a remote and a local source behind ShippingContract. Cities,
 * districts, kelurahans, shipping costs and addresses go straight to the remote source, and the
 * contact feature flag goes to the local one. Provinces are the cached case. loadProvinces reads
 * the local copy first. When that copy is empty, it fetches from the remote source, saves the
 * result locally and then answers the caller.
 */
package kudo.mobile.app.base;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.entity.shipping.ShippingAddress;
import kudo.mobile.app.entity.shipping.ShippingCostParam;

public final class ShippingRepository implements ShippingContract {

    private ShippingRemoteDataSource remoteSource;

    private ShippingLocalDataSource localSource;

    ShippingRepository(ShippingRemoteDataSource remoteSource,
                       ShippingLocalDataSource localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }

    @Override
    public final void loadCities(int provinceId, final CityCallback callback) {
        remoteSource.loadCities(provinceId, callback);
    }

    @Override
    public final void loadDistricts(
            int cityId, final DistrictCallback callback) {
        remoteSource.loadDistricts(cityId, callback);
    }

    @Override
    public final void loadProvinces(final ProvinceCallback callback) {
        // Collects the local result. The size check below runs as soon as the local loadProvinces
        // returns, so it sees data only if the local source calls back synchronously; a later
        // callback would arrive after the remote fetch had started.
        final List<KudoShippingProvince> provincesValueHolder = new ArrayList<>();
        localSource.loadProvinces(new ProvinceCallback() {
            @Override
            public void onSuccess(List<KudoShippingProvince> provinces) {
                provincesValueHolder.addAll(provinces);
            }

            // A local error is ignored; it leaves the list empty, which leads to the remote fetch.
            @Override
            public void onError(String code, boolean showTryAgainButton,
                                String errorTitle, int resId) {

            }
        });
        // Fall back to the remote source when nothing is cached locally
        if (provincesValueHolder.size() == 0) {
            remoteSource.loadProvinces(new ProvinceCallback() {
                @Override
                public void onSuccess(List<KudoShippingProvince> provinces) {
                    // A failed save is swallowed, and the finally block still hands the provinces
                    // to the caller, so a storage error never reaches the caller.
                    try {
                        saveProvinces(provinces);
                    } catch (SQLException ignored) {

                    } finally {
                        callback.onSuccess(provinces);
                    }
                }

                @Override
                public void onError(String code, boolean showTryAgainButton,
                                    String errorTitle, int resId) {
                    // A remote error passes through unchanged, and nothing is saved.
                    callback.onError(code, showTryAgainButton, errorTitle, resId);
                }
            });
        } else {
            callback.onSuccess(provincesValueHolder);
        }
    }

    @Override
    public final void loadKelurahans(
            int districtId, final KelurahanCallback callback) {
        remoteSource.loadKelurahans(districtId, callback);
    }

    @Override
    public final void loadShippingCost(
            ShippingCostParam shippingCostParam,
            ShippingCostCallback callback) {
        remoteSource.loadShippingCost(shippingCostParam, callback);
    }

    /**
     * Lets the local source's SQLException propagate; loadProvinces catches it itself.
     */
    public final void saveProvinces(List<KudoShippingProvince> provinces) throws SQLException {
        localSource.deliverProvinces(provinces);
    }

    @Override
    public final void saveAddress(final ShippingAddress address,
                                  final Callback<ShippingAddress> callback) {
        remoteSource.saveAddress(address, callback);
    }

    @Override
    public final void loadAddresses(final String filter,
                                    final Callback<List<ShippingAddress>> callback) {
        remoteSource.loadAddresses(filter, callback);
    }

    @Override
    public final void loadContactFeature(final ContactFeatureCallback callback) {
        localSource.loadContactFeature(callback);
    }

    @Override
    public final void setContactFeatureEnabled(final boolean enabled) {
        localSource.setContactFeatureEnabled(enabled);
    }
}
