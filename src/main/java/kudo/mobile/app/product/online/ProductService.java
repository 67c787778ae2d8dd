/*
 * Declares the product operations, each answering through a typed ServiceCallback: searching with
 * a ProductFilter, loading one item's detail by id and token, and checking service ability for a
 * source and supplier.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.ProductFilter;
import kudo.mobile.app.entity.onlineshop.ServiceAbilityResponse;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;

public interface ProductService {

	void searchProducts(
		ProductFilter currentFilter, ServiceCallback<List<OnlineShopItem>> callback);

	void getItemDetail(
		int id, String token, ServiceCallback<OnlineShopItem> callback);

	void checkServiceAbility(
		int source, String token, int supplierId, ServiceCallback<ServiceAbilityResponse> callback);

	interface ShippingProvincesCallback {

		void onProvincesLoaded(List<KudoShippingProvince> provinces);

		/**
		 * Takes the message first and the code second, the reverse of the order in
		 * ServiceCallback.onError.
		 */
		void onError(String message, int code);
	}

	interface ServiceCallback<T> {
		void onSuccess(T result);
		void onError(int code, String message);
	}

	interface WholesaleFeatureCallback {
		void onWholesaleFeatureDiscoveryLoaded(boolean isWholesaleFeatureEnabled);
	}
}
