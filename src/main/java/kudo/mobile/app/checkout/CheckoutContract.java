/*
 * Declares the screen side of checkout: the calls through which logic elsewhere drives the cart
 * list, the address picker, shipping options, progress indicators, messages and navigation. It is
 * package-private, so only the checkout package can implement or call it. Address choice runs
 * through nested lists, from province to city to district to kelurahan to postal code, each with
 * its own show method. Messages come in several forms: by resource id, by resource id plus a
 * detail string, or as plain text.
 */
package kudo.mobile.app.checkout;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingDistrict;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.entity.shipping.ShippingAddress;
import kudo.mobile.app.entity.shipping.ShippingCostOption;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;

interface CheckoutContract {

    /**
     * Every member is a void callback, so results flow only from the caller into the view and
     * nothing is returned.
     */
    interface View {
        void setPriceCount(int priceCount);

        void showInfoWithDetail(int messageId, String detail);

        /**
         * The token string goes along with the dialog so the confirmation can be matched to the
         * request that raised it.
         */
        void showConfirmDialog(CharSequence title, CharSequence message, CharSequence positiveLabel, String token);

        void showToast(String message);

        void setSelectedOption(String key, int value);

        /**
         * Takes the whole chosen region chain at once, together with a label, for a one-line
         * summary.
         */
        void showAddressSummary(String label, KudoShippingProvince province, KudoShippingCity city,
                                KudoShippingDistrict district, KudoShippingKelurahan kelurahan);

        void showDistricts(List<KudoShippingDistrict> districtList);

        /**
         * Receives the city and kelurahan alongside the codes, so the view can relate the codes to
         * that selection.
         */
        void showPostalCodes(List<String> postalCodeList, KudoShippingCity city, KudoShippingKelurahan kelurahan);

        void showShippingAddress(ShippingAddress shippingAddress);

        void showOrderPlaced(PlaceOrderBody body);

        void setLoading(boolean loading);

        void showInfoResId(int messageId);

        void showMessageWithDetail(int messageId, String detail);

        void showInfoMessage(String message);

        void showProvinceList(List<KudoShippingProvince> provinceList);

        void setSubmitEnabled(boolean enabled);

        void showMessageResId(int messageId);

        /**
         * Carries an int token and a retry action string for the courier failure.
         */
        void showCourierError(int token, String retryAction);

        void clearErrorMessage(String message);

        void showProvinces(List<KudoShippingProvince> provinceList);

        void showProgress();

        void clearErrorWithDetail(int messageId, String detail);

        void showKelurahans(List<KudoShippingKelurahan> kelurahanList);

        void hideProgress();

        void clearErrorResId(int messageId);

        void showCities(List<KudoShippingCity> cityList);

        void navigateToPayment();

        void showShippingOptions(List<ShippingCostOption> options);

        void navigateToAddressForm();

        void showAddressList(List<ShippingAddress> addressList);

        void hideShippingOptions();

        /**
         * One method takes the initial cart list and the other an updated list, so the view can
         * treat a refresh separately from the first fill.
         */
        void showCartItems(List<CartItem> itemList);

        void resetForm();

        void showUpdatedCartItems(List<CartItem> itemList);

        void showRetry();

        void navigateBack();

        void showEmptyCart();

        void showCartLoading();

        void hideCartLoading();

        void showAddressRequired();

        void showCheckoutSuccess();

        void showCheckoutFailure();

        void showCartEmpty();
    }

}
