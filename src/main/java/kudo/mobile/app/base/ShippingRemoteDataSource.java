/*
 * Loads regions, shipping costs and addresses through OrderApi and turns every outcome into a call
 * on the caller's callback. Each method enqueues one request with a ResultCallback and a
 * RetryCallback, so results arrive later, not before the method returns. The mapping is the same
 * throughout: data goes to onSuccess, a server error passes its code and message through, a
 * failure reports reason 5, a retry reports reason 7 and a cancel reports reason 1, each as an
 * error. The region lists take their failure, retry and cancel texts from the string resolver,
 * while shipping cost and address calls use other messages. The two contact feature operations
 * throw UnsupportedOperationException.
 */
package kudo.mobile.app.base;

import static kudo.mobile.app.common.message.MessageKey.KUDO_CANCEL_ERROR;
import static kudo.mobile.app.common.message.MessageKey.KUDO_DEFAULT_ERROR_MESSAGE_VANILLA;
import static kudo.mobile.app.common.message.MessageKey.KUDO_RETRY_ERROR;

import java.util.List;

import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingDistrict;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.entity.shipping.ShippingAddress;
import kudo.mobile.app.entity.shipping.ShippingCostOption;
import kudo.mobile.app.entity.shipping.ShippingCostParam;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.ordercore.api.OrderApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

public final class ShippingRemoteDataSource implements ShippingContract {

    private final OrderApi api;
    /**
     * Turns message keys into display text for the error callbacks.
     */
    private final ContextStringResolver resources;
    /**
     * Read once in the constructor from the view's getMessage. loadAddresses later passes it as
     * the second argument to HashUtils.encrypt.
     */
    private String locale;

    /**
     * Package-private. The value is taken from orderView only once, so later changes in the view
     * are not seen here.
     */
    ShippingRemoteDataSource(OrderApi api, ContextStringResolver resources, OrderView orderView) {
        this.api = api;
        this.resources = resources;
        this.locale = orderView.getMessage();
    }

    @Override
    public void loadCities(int provinceId, final CityCallback cityCallback) {
        // The request runs asynchronously, and exactly one of the handlers below answers
        // cityCallback.
        api.getCityList(provinceId).enqueue(new ResultCallback<List<KudoShippingCity>>() {
            @Override
            public void onSuccess(List<KudoShippingCity> data) {
                cityCallback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String message) {
                // A server error keeps its message and code, reordered into the callback's
                // message-then-reason form.
                cityCallback.onError(message, errorCode);
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed call shows the resolver's default error text with reason 5 instead of
                // the throwable's message.
                cityCallback.onError(
                        resources.getString(KUDO_DEFAULT_ERROR_MESSAGE_VANILLA),
                        5);

                t.getMessage();
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                // A retry request reaches the caller as an error with reason 7 and the retry text,
                // so the caller decides whether to load again.
                cityCallback.onError(resources.getString(KUDO_RETRY_ERROR),
                        7);
            }

            @Override
            public void onCancel() {
                // A cancelled request is reported as an error with reason 1 and the cancel text.
                cityCallback.onError(resources.getString(KUDO_CANCEL_ERROR),
                        1);
            }
        });
    }

    @Override
    public void loadDistricts(int cityId, final DistrictCallback districtCallback) {
        // Uses the same outcome mapping as loadCities, here for the districts of one city.
        api.getDistrictList(cityId).enqueue(new ResultCallback<List<KudoShippingDistrict>>() {
            @Override
            public void onSuccess(List<KudoShippingDistrict> data) {
                districtCallback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String message) {
                districtCallback.onError(message, errorCode);
            }

            @Override
            public void onFailure(Throwable t) {
                districtCallback.onError(
                        resources.getString(KUDO_DEFAULT_ERROR_MESSAGE_VANILLA),
                        5);

                t.getMessage();
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                districtCallback.onError(resources.getString(KUDO_RETRY_ERROR),
                        7);
            }

            @Override
            public void onCancel() {
                districtCallback.onError(resources.getString(KUDO_CANCEL_ERROR),
                        1);
            }
        });
    }

    @Override
    public void loadProvinces(final ProvinceCallback shippingView) {
        // Same mapping as the other region lists, except that the province callback also takes a
        // contact-dialog flag and an options string.
        api.getProvinceList().enqueue(new ResultCallback<List<KudoShippingProvince>>() {
            @Override
            public void onSuccess(List<KudoShippingProvince> data) {
                shippingView.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String message) {
                // A server error never asks for the contact chooser and passes no options.
                shippingView.onError(message, false, null, errorCode);
            }

            @Override
            public void onFailure(Throwable t) {
                // Only a failure sets needChooseContactDialog to true. It sends the throwable's
                // message as the options string, with reason 5.
                shippingView.onError(resources.getString(
                        KUDO_DEFAULT_ERROR_MESSAGE_VANILLA), true, t.getMessage(),
                        5);
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                // Retry and cancel send the resolver text with false and null, using reasons 7 and
                // 1.
                shippingView.onError(resources.getString(KUDO_RETRY_ERROR), false, null,
                        7);
            }

            @Override
            public void onCancel() {
                shippingView.onError(resources.getString(KUDO_CANCEL_ERROR), false, null,
                        1);
            }
        });
    }

    @Override
    public void loadKelurahans(int districtId, final KelurahanCallback kelurahanCallback) {
        // Uses the same outcome mapping as loadCities, here for the kelurahans of one district.
        api.getKelurahanList(districtId).enqueue(new ResultCallback<List<KudoShippingKelurahan>>() {
            @Override
            public void onSuccess(List<KudoShippingKelurahan> data) {
                kelurahanCallback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String message) {
                kelurahanCallback.onError(message, errorCode);
            }

            @Override
            public void onFailure(Throwable t) {
                kelurahanCallback.onError(
                        resources.getString(KUDO_DEFAULT_ERROR_MESSAGE_VANILLA),
                        5);

                t.getMessage();
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                kelurahanCallback.onError(resources.getString(KUDO_RETRY_ERROR),
                        7);
            }

            @Override
            public void onCancel() {
                kelurahanCallback.onError(resources.getString(KUDO_CANCEL_ERROR),
                        1);
            }
        });
    }

    @Override
    public void loadShippingCost(ShippingCostParam param, final ShippingCostCallback shippingCostCallback) {
        api.getShippingCost(param).enqueue(new ResultCallback<List<ShippingCostOption>>() {
            @Override
            public void onSuccess(List<ShippingCostOption> data) {
                shippingCostCallback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String message) {
                // The code comes first, matching this callback's reason-then-message order.
                shippingCostCallback.onError(errorCode, message);
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure passes the throwable's own message, not the resolver text, with reason
                // 5.
                shippingCostCallback.onError(5, t.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                // Retry and cancel carry an empty message here, so only the reason, 7 or 1, tells
                // them apart.
                shippingCostCallback.onError(7, "");
            }

            @Override
            public void onCancel() {
                shippingCostCallback.onError(1, "");
            }
        });
    }

    @Override
    public void saveAddress(ShippingAddress address, final Callback<ShippingAddress> callback) {
        // Sends the address to be saved. The stored address comes back through onSuccess.
        api.saveShippingAddress(address).enqueue(new ResultCallback<ShippingAddress>() {

            @Override
            public void onSuccess(ShippingAddress data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String message) {
                callback.onError(errorCode, message);
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure uses the throwable's localized message with reason 5.
                callback.onError(5, t.getLocalizedMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                // Retry and cancel report the resolver texts with reasons 7 and 1, code first.
                callback.onError(7,
                        resources.getString(KUDO_RETRY_ERROR));
            }

            @Override
            public void onCancel() {
                callback.onError(1,
                        resources.getString(KUDO_CANCEL_ERROR));
            }
        });
    }

    @Override
    public void loadAddresses(String userId, final Callback<List<ShippingAddress>> callback) {
        // The user id is encrypted with the value stored at construction and then Base64 encoded.
        // The request carries both the plain id and this encoded form.
        String encryptedUserId = HashUtils.encrypt(userId, locale);
        String base64EncodedUserId = HashUtils.base64Encode(encryptedUserId);
        api.getShippingAddressList(userId, base64EncodedUserId).enqueue(
                new ResultCallback<List<ShippingAddress>>() {

                    @Override
                    public void onSuccess(List<ShippingAddress> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        callback.onError(errorCode, message);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failure uses the throwable's localized message with reason 5, as
                        // saveAddress does.
                        callback.onError(5, t.getLocalizedMessage());
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        // Retry reports reason 7 and cancel reports reason 1, each with the
                        // resolver's text.
                        callback.onError(7,
                                resources.getString(KUDO_RETRY_ERROR));
                    }

                    @Override
                    public void onCancel() {
                        callback.onError(1,
                                resources.getString(KUDO_CANCEL_ERROR));
                    }
                }
        );
    }

    @Override
    public void loadContactFeature(ContactFeatureCallback contactFeatureCallback) {
        // Both contact feature operations throw here. In this package, only
        // ShippingLocalDataSource answers them.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setContactFeatureEnabled(boolean enabled) {
        throw new UnsupportedOperationException();
    }

}
