/*
 * Answers the shipping contract from an OrderView held in memory instead of over the network.
 * Provinces come straight from the view, and deliverProvinces pushes a list to it. The contact
 * feature calls map to the view's empty-state and loading methods. Loading cities, districts,
 * kelurahans and shipping costs, saving an address and listing addresses all throw
 * UnsupportedOperationException, so only the provinces and contact feature operations can be used
 * on this source.
 */
package kudo.mobile.app.base;

import java.util.List;

import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.entity.shipping.ShippingAddress;
import kudo.mobile.app.entity.shipping.ShippingCostParam;
import kudo.mobile.app.orderandroid.data.OrderView;

public final class ShippingLocalDataSource implements ShippingContract {

    private final OrderView source;

    /**
     * Package-private. It is built through ShippingDelegateFactory.
     */
    ShippingLocalDataSource(OrderView source) {
        this.source = source;
    }

    @Override
    public void loadCities(int provinceId, CityCallback cityCallback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadDistricts(int cityId, DistrictCallback districtCallback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadProvinces(final ProvinceCallback shippingView) {
        // Calls back synchronously, before this method returns, and never reports an error.
        shippingView.onSuccess(source.getProvinces());
    }

    @Override
    public void loadKelurahans(int districtId, KelurahanCallback addressCallback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadShippingCost(ShippingCostParam param, ShippingCostCallback shippingCostCallback) {
        throw new UnsupportedOperationException();
    }

    public void deliverProvinces(List<KudoShippingProvince> provinces) {
        // Not part of the contract, so callers need this concrete type to reach it.
        source.showProvinces(provinces);
    }

    @Override
    public void saveAddress(ShippingAddress address, Callback<ShippingAddress> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadAddresses(String userId, Callback<List<ShippingAddress>> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadContactFeature(ContactFeatureCallback contactFeatureCallback) {
        // Reports the view's isEmptyState value as the contact feature flag, synchronously.
        contactFeatureCallback.onContactFeatureDiscoveryLoaded(source.isEmptyState());
    }

    @Override
    public void setContactFeatureEnabled(boolean enabled) {
        // Forwards the flag to the view's setLoading.
        source.setLoading(enabled);
    }
}
