/*
 * Wide contract that gathers state queries, cart access, input validation, network calls, date
 * parsing and price display in one interface. It carries no implementation, so all behaviour lives
 * in the implementers; the signatures fix only types and checked exceptions. Callers of the cart,
 * parsing and reload methods must handle the declared checked exceptions. The two network methods
 * return RetryableCall objects instead of results, which leaves it to the caller when to run them.
 */
package kudo.mobile.app.orderandroid.data;

import android.content.Context;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kudo.mobile.app.base.UserDataSource;
import kudo.mobile.app.common.activity.DetectedActivityHolder;
import kudo.mobile.app.credit.CreditDataSource;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.onlineshop.SubVariant;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.error.ApiException;
import kudo.mobile.app.error.AuthException;
import kudo.mobile.app.error.ConfigException;
import kudo.mobile.app.error.DataException;
import kudo.mobile.app.error.NetworkException;
import kudo.mobile.app.error.ParseException2;
import kudo.mobile.app.product.online.shoppingcart.CartDataSource;
import kudo.mobile.app.rest.RetryableCall;

public interface OrderView {

    boolean isReady();

    boolean isOffline();

    boolean isError();

    boolean isLoaded();

    void setLoading(boolean on);

    boolean isPaused();

    /**
     * ORMLite's RuntimeExceptionDao wraps SQL errors in runtime exceptions, so cart item queries
     * through it declare no checked exceptions. Items are keyed by String.
     */
    RuntimeExceptionDao<CartItem, String> getCartItemDao();

    UserDataSource getPreferences();

    CreditDataSource getCreditHelper();

    List<KudoShippingProvince> getProvinces();

    boolean isTextValid(CharSequence text);

    boolean isUriValid(Uri uri);

    boolean isStringValid(String text);

    boolean isInputEmpty(CharSequence text);

    boolean isSelectionValid();

    boolean isNetworkAvailable();

    String getErrorText();

    /**
     * Reports failure through the checked DataException.
     */
    void reloadData() throws DataException;

    void setRefreshing(boolean refreshing);

    /**
     * The quantity limits are passed alongside qty. Failures surface as one of five checked
     * exceptions covering auth, parsing, network, API and configuration errors.
     */
    void addToCart(OnlineShopItem item, SubVariant variant, int qty, int maxQty, int minQty, PurchaseReferral referrer) throws AuthException, ParseException2, NetworkException, ApiException, ConfigException;

    void addCartItem(CartItem cartItem) throws NetworkException, AuthException, ParseException2, ApiException, ConfigException;

    CartItem findCartItem(String productId);

    void showDetectedActivity(DetectedActivityHolder currentHolder);

    void clearSelection();

    void onCloseRequested();

    String getMessage();

    String getTitle();

    String getSubtitle();

    String getFooter();

    int getItemCount();

    /**
     * The dates are passed as strings, and the result is a call object, not the page itself.
     */
    RetryableCall<PageOrder> fetchPageOrders(String filter, String startDate, String endDate);

    RetryableCall<Order> placeOrder(String channelDispatcher, PlaceOrderBody placeOrderBody);

    boolean isRefreshing();

    int getPageCount();

    String getCartSummary();

    void removeCartItem(String productId);

    void showEmptyView();

    void showLoadingMore();

    void showProvinces(List<KudoShippingProvince> provinceList);

    void showRetry();

    String formatDateValue(Date startDate, String pattern);

    String formatTimestamp(long expiredTime);

    long getTimeLeft();

    boolean isExpired();

    void showPrice(Context context, TextView discountTextView, double price);

    void renderCommission(TextView balanceTextView, double amount);

    void showDiscountedPrice(Context context, TextView discountTextView, double paymentAmount, int discountPercentage);

    void showPriceLayout(RelativeLayout discountNotExpiredLayout, TextView priceChangedFrom, Context context);

    void showTimeLeft(long timeLeft);

    /**
     * Throws java.text.ParseException when the text does not match the format. The zone variant
     * takes an explicit TimeZone.
     */
    Date parseDate(String startDate, String format) throws ParseException;

    Date parseDateInZone(String startDate, String format, TimeZone aDefault) throws ParseException;

    String getCurrencyCode();

    String formatLabel(String id);

    String formatAmount(String id, boolean info);

    /**
     * Declares ParseException, so bad date strings reach the caller as that checked exception.
     */
    String formatDateRange(String startDate, String endDate, String segmentPattern) throws ParseException;

    void addCartItemListener(CartItem config, CartDataSource.WholesaleCallback cartItemListener);

    boolean isEmptyState();

    boolean isCartEmpty();
}
