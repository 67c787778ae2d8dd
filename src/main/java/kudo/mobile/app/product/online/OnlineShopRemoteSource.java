/*
 * Performs the online-shop network calls through the shared API service and turns every outcome
 * into calls on the caller's callback. Each method builds one request from its arguments and
 * enqueues it with a result callback and a retry callback. Success maps to onSuccess and every
 * other path to one of the error codes listed below. Server errors keep their own code and
 * message; transport failures, retry and cancel events become fixed codes with an empty or
 * throwable message. Like the data manager, it is a lazily created singleton whose API service is
 * fixed by the first getInstance call.
 */
package kudo.mobile.app.product.online;

import android.support.annotation.NonNull;

import java.net.SocketTimeoutException;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.ProductFilter;
import kudo.mobile.app.entity.onlineshop.SearchFilter;
import kudo.mobile.app.entity.onlineshop.ServiceAbilityResponse;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;

// Error codes passed to callbacks: 1 connection timeout, 5 request failure, 7 no internet access.
public final class OnlineShopRemoteSource implements ProductService {

  private static OnlineShopRemoteSource instance;

  private KudoApi apiService;

  private OnlineShopRemoteSource(KudoApi apiService) {
    this.apiService = apiService;
  }

  /**
   * The first call's service is kept; later arguments are ignored.
   */
  public static synchronized OnlineShopRemoteSource getInstance(KudoApi kudoService) {
    if (instance == null) {
      instance = new OnlineShopRemoteSource(kudoService);
    }

    return instance;
  }

  public final void loadCategories(@NonNull final ProductFilter productFilter,
      @NonNull final ServiceCallback<List<GlobalCategoryTier1>> callback) {

    // Only the keyword, category, type, vendor, seller and wholesale fields of the filter are
    // sent; other filter fields do not affect this request.
    apiService.getRelevantCategories(productFilter.getKeyword(), productFilter.getCategoryId(),
        productFilter.getType(), productFilter.getVendorId(), productFilter.getSellerId(),
        productFilter.getWholesale()).enqueue(new ResultCallback<List<GlobalCategoryTier1>>() {
      @Override
      public final void onSuccess(List<GlobalCategoryTier1> data) {
        // If the payload has a different element type, the ClassCastException only appears when a
        // caller reads the elements.
        callback.onSuccess(data);
      }

      @Override
      public final void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public final void onFailure(Throwable error) {
        // getMessage may be null when the throwable carries no message, so callers must accept a
        // null text with code 5.
        callback.onError(5, error.getMessage());
      }
    }, new RetryCallback() {
      @Override
      public final void onRetry() {
        // A retry event is reported as no internet access and a cancel as a timeout; this handler
        // does not resend the request.
        callback.onError(7, "");
      }

      @Override
      public final void onCancel() {
        callback.onError(1, "");
      }
    });
  }

  public final void loadSearchFilter(@NonNull final ProductFilter productFilter,
      @NonNull final ServiceCallback<SearchFilter> callback) {

    // Same field set as loadCategories, except that the city id replaces the wholesale flag.
    apiService.getFilter(productFilter.getKeyword(), productFilter.getCategoryId(),
        productFilter.getType(), productFilter.getVendorId(), productFilter.getSellerId(),
        productFilter.getCityId()).enqueue(new ResultCallback<SearchFilter>() {
      @Override
      public final void onSuccess(SearchFilter data) {
        callback.onSuccess(data);
      }

      @Override
      public final void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public final void onFailure(Throwable error) {
        callback.onError(5, error.getMessage());
      }
    }, new RetryCallback() {
      @Override
      public final void onRetry() {
        callback.onError(7, "");
      }

      @Override
      public final void onCancel() {
        callback.onError(1, "");
      }
    });
  }

  @Override
  public final void searchProducts(@NonNull final ProductFilter productFilter,
      @NonNull final ServiceCallback<List<OnlineShopItem>> callback) {

    // The whole filter object is handed to the API, unlike the category and filter calls, which
    // pick single fields.
    apiService.getItemListing(productFilter).enqueue(new ResultCallback<List<OnlineShopItem>>() {
      @Override
      public final void onSuccess(List<OnlineShopItem> data) {
        callback.onSuccess(data);
      }

      @Override
      public final void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public final void onFailure(Throwable error) {
        // Only this method separates timeouts: a SocketTimeoutException gives code 1 and any other
        // throwable code 5, and both drop the message.
        if (error instanceof SocketTimeoutException) {
          callback.onError(1, "");
        } else {
          callback.onError(5, "");
        }
      }
    }, new RetryCallback() {
      @Override
      public final void onRetry() {
        callback.onError(7, "");
      }

      @Override
      public final void onCancel() {
        callback.onError(1, "");
      }
    });
  }

  @Override
  public final void checkServiceAbility(int itemId, String itemReferenceId, int purchaseCount,
      @NonNull final ServiceCallback<ServiceAbilityResponse> callback) {

    apiService.getServiceAbility(itemId, itemReferenceId, purchaseCount).enqueue(new ResultCallback<ServiceAbilityResponse>() {
      @Override
      public final void onSuccess(ServiceAbilityResponse data) {
        callback.onSuccess(data);
      }

      @Override
      public final void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public final void onFailure(Throwable error) {
        // Failures give code 5 with an empty message instead of the throwable's text.
        callback.onError(5, "");
      }
    }, new RetryCallback() {
      @Override
      public final void onRetry() {
        callback.onError(7, "");
      }

      @Override
      public final void onCancel() {
        // Here and in getItemDetail, a cancel is reported as code 7 rather than the code 1 used by
        // the other methods.
        callback.onError(7, "");
      }
    });
  }

  @Override
  public final void getItemDetail(int itemId, String itemReferenceId,
      @NonNull final ServiceCallback<OnlineShopItem> callback) {

    apiService.getItemDetail(itemId, itemReferenceId).enqueue(new ResultCallback<OnlineShopItem>() {
      @Override
      public final void onSuccess(OnlineShopItem data) {
        callback.onSuccess(data);
      }

      @Override
      public final void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public final void onFailure(Throwable error) {
        callback.onError(5, "");
      }
    }, new RetryCallback() {
      @Override
      public final void onRetry() {
        callback.onError(7, "");
      }

      @Override
      public final void onCancel() {
        callback.onError(7, "");
      }
    });
  }

  public final void loadCityList(int provinceId, final int selectCityId,
      @NonNull final ServiceCallback<String> callback) {
    // Fetches all cities of the province and reduces them to one name.
    apiService.getCityList(provinceId).enqueue(new ResultCallback<List<KudoShippingCity>>() {
      @Override
      public final void onSuccess(List<KudoShippingCity> data) {
        // Linear scan for the first city whose id equals selectCityId. For example, with cities 3
        // and 5 and selectCityId 5, the callback gets city 5's name once and the method returns.
        // If no city matches, including on an empty list, the callback receives an empty string
        // rather than an error.
        for (KudoShippingCity kudoShippingCity : data) {
          if (kudoShippingCity.getCityId() == selectCityId) {
            callback.onSuccess(kudoShippingCity.getCityName());
            return;
          }
        }

        callback.onSuccess("");
      }

      @Override
      public final void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
      }

      @Override
      public final void onFailure(Throwable error) {
        callback.onError(5, error.getMessage());
      }
    }, new RetryCallback() {
      @Override
      public final void onRetry() {
        callback.onError(7, "");
      }

      @Override
      public final void onCancel() {
        callback.onError(1, "");
      }
    });
  }

  public final void loadLocationFilter(@NonNull final ShippingProvincesCallback callback,
      ProductFilter productFilter) {

    // Reports through a ShippingProvincesCallback whose error method takes the message first and
    // the code second, the reverse of ServiceCallback.
    apiService.getLocationFilter(productFilter).enqueue(new ResultCallback<List<kudo.mobile.app.entity.shipping.KudoShippingProvince>>() {
      @Override
      public final void onSuccess(List<kudo.mobile.app.entity.shipping.KudoShippingProvince> data) {
        // The list is passed as a raw List, so no element type is checked at this point.
        callback.onProvincesLoaded((List) data);
      }

      @Override
      public final void onError(int errorCode, String errorMessage) {
        callback.onError(errorMessage, errorCode);
      }

      @Override
      public final void onFailure(Throwable error) {
        callback.onError(error.getMessage(), 5);
      }
    }, new RetryCallback() {
      @Override
      public final void onRetry() {
        // Unlike the other methods, retry and cancel here send localized text read from the
        // application's string resources, with codes 7 and 1.
        callback.onError(KudoMobileApplication_.getInstance().getString(R.string.no_internet_access),
            7);
      }

      @Override
      public final void onCancel() {
        callback.onError(
            KudoMobileApplication_.getInstance().getString(R.string.connection_timeout_message), 1);
      }
    });
  }

}
