/*
 * Defines the shipping data operations: the region lists (province, then city, district and
 * kelurahan, each loaded by its parent's id), a shipping cost lookup, saving and listing
 * addresses, and a contact feature flag. Each load reports through its own callback instead of
 * returning a value, so an implementation may answer at once or after a network call.
 */
package kudo.mobile.app.base;

import java.util.List;

import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingDistrict;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.entity.shipping.ShippingAddress;
import kudo.mobile.app.entity.shipping.ShippingCostOption;
import kudo.mobile.app.entity.shipping.ShippingCostParam;

public interface ShippingContract {

    void loadProvinces(ProvinceCallback shippingView);
    /**
     * id is the parent province's id.
     */
    void loadCities(int id, CityCallback cityCallback);
    void loadDistricts(int cityId, DistrictCallback districtCallback);
    void loadKelurahans(int districtId, KelurahanCallback addressCallback);
    void loadShippingCost(ShippingCostParam param, ShippingCostCallback shippingCostCallback);
    void saveAddress(ShippingAddress address, Callback<ShippingAddress> callback);
    void loadAddresses(String userId, Callback<List<ShippingAddress>> callback);

    void loadContactFeature(ContactFeatureCallback contactFeatureCallback);
    /**
     * A plain flag setter with no callback.
     */
    void setContactFeatureEnabled(boolean enabled);

    public interface ProvinceCallback {
        void onSuccess(List<KudoShippingProvince> provinces);
        /**
         * Unlike the other region callbacks, this also carries whether a contact chooser dialog is
         * needed and an options string, besides the message and reason.
         */
        void onError(String message, boolean needChooseContactDialog, String options, int reason);
    }

    public interface CityCallback {
        void onSuccess(List<KudoShippingCity> cities);

        void onError(String message, int reason);
    }

    public interface DistrictCallback {
        void onSuccess(List<KudoShippingDistrict> districts);

        void onError(String message, int reason);
    }

    public interface KelurahanCallback {
        void onSuccess(List<KudoShippingKelurahan> kelurahans);

        void onError(String message, int reason);
    }

    public interface ShippingCostCallback {
        void onSuccess(List<ShippingCostOption> options);
        /**
         * Takes the reason before the message, the reverse of the region callbacks' order.
         */
        void onError(int reason, String message);
    }

    public interface ContactFeatureCallback {
        void onContactFeatureDiscoveryLoaded(boolean enableContactFeature);
    }
}
