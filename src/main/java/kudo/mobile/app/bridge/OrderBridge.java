/*
 * Implements OrderView for the order and cart screens by forwarding each call to a backing store
 * or helper. These include the cart, date, validation and account helpers, AppPrefs flags,
 * UserStore, the ORMLite database helper and the app's REST APIs. The database helper is fetched
 * from the application once, at construction, and then serves cart items and shipping provinces.
 * Preference-backed getters and setters come in pairs over one key, such as the cart modified
 * timestamp or the buy-again flag, so a write is what the paired read returns. Only formatAmount
 * has logic of its own: it masks account-number words unless the caller is a partner.
 */
package kudo.mobile.app.bridge;

import android.content.Context;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.common.activity.DetectedActivityHolder;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.credit.CreditDataSource;
import kudo.mobile.app.credit.CreditRepository;
import kudo.mobile.app.credit.shoppingcart.CartStore;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.base.UserDataSource;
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
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.IdEncoder;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.prefs.UserStore;
import kudo.mobile.app.product.online.shoppingcart.CartDataSource;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.Validators;
import kudo.mobile.app.util.CartUtil;
import kudo.mobile.app.util.CommissionViewHelper;
import kudo.mobile.app.util.PhoneFormatter;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.util.DeepLinkParser;
import kudo.mobile.app.util.DeviceInfo;
import kudo.mobile.app.util.NetworkUtils;

public final class OrderBridge implements OrderView {

  private final UserStore sessionStore;
  private final AppPrefs prefStore;
  private KudoMobileApplication app;
  private final RegistrationPrefs appState;
  private final KudoDatabaseHelper ormHelper;


  public OrderBridge(UserStore sessionStore, AppPrefs prefStore, KudoMobileApplication app,
      RegistrationPrefs appState) {
    this.sessionStore = sessionStore;
    this.prefStore = prefStore;
    this.app = app;
    this.appState = appState;
    // Fetched once here from app.getAccountStore(), so a null app fails at construction and later
    // calls reuse this same helper.
    this.ormHelper = this.app.getAccountStore();
  }


  @Override
  public final void renderCommission(TextView label, double value) {
    CommissionViewHelper.setCommission(label, value);
  }

  @Override
  public final RuntimeExceptionDao<CartItem, String> getCartItemDao() {
    // ORMLite's runtime-exception DAO wraps SQLException in an unchecked exception, so callers see
    // no checked database errors.
    return ormHelper.getRuntimeExceptionDao(CartItem.class);
  }

  @Override
  public final void showDiscountedPrice(Context context, TextView label, double value, int percentage) {
    // Both price helpers call setCommissionDetailed: this one passes the percentage with false,
    // while showPrice passes 0 and true.
    CommissionViewHelper.setCommissionDetailed(context, label, value, percentage, false);
  }

  @Override
  public final void addCartItemListener(CartItem cartItem, CartDataSource.WholesaleCallback listener) {
    // Wholesale schemes are loaded through CartUtil and delivered to the callback rather than
    // returned.
    CartUtil.loadWholesaleSchemes(cartItem, listener);
  }

  @Override
  public final void showPriceLayout(RelativeLayout attachedView, TextView balanceText, Context context) {
    AccountUtils.bindBalance(attachedView, balanceText, context);
  }

  @Override
  public final boolean isOffline() {
    return CartUtil.validateQuantities();
  }

  @Override
  public final boolean isUriValid(Uri data) {
    return DeepLinkParser.isKudoDeepLink(data);
  }

  @Override
  public final boolean isStringValid(String scheme) {
    return DeepLinkParser
        .isAgentActivePath(scheme);
  }

  @Override
  public final boolean isReady() {
    // Same user-mode test as MainMenuBridge: 0 for isReady and 1 for isNetworkAvailable, so any
    // other mode makes both return false.
    return prefStore.getUserMode().get() == 0;
  }

  @Override
  public final boolean isNetworkAvailable() {
    return prefStore.getUserMode().get() == 1;
  }

  @Override
  public final int getPageCount() {
    // Reads the UserStore token, the same int that MainMenuBridge.getSavedLevel returns.
    return sessionStore.getToken();
  }

  @Override
  public final boolean isRefreshing() {
    return AccountUtils.isTypeZeroOrOne();
  }

  @Override
  public final String formatDateRange(String startDate, String endDate, String format)
      throws ParseException {
    // The three date methods pass through to DateUtil and let its ParseException reach the caller
    // on bad input.
    return DateUtil.reformatDate(startDate, endDate, format);
  }

  @Override
  public final Date parseDate(String format, String formattedDate) throws ParseException {
    return DateUtil.parseDate(format, formattedDate);
  }

  @Override
  public final Date parseDateInZone(String format, String formattedDate, TimeZone timeZone)
      throws ParseException {
    return DateUtil.parseDateInZone(format, formattedDate, timeZone);
  }

  @Override
  public final java.lang.String getTitle() {
    return AccountUtils.getAccountNumber();
  }

  @Override
  public final java.lang.String getSubtitle() {
    return AccountUtils.getAccountName();
  }

  @Override
  public final java.lang.String getFooter() {
    return AccountUtils.getKudoId();
  }

  @Override
  public final UserDataSource getPreferences() {
    // Both data sources come from getInstance factories; the credit one is given both the user API
    // and the product API.
    return LocalUserDataSource.getInstance(sessionStore);
  }

  @Override
  public final CreditDataSource getCreditHelper() {
    return CreditRepository.getInstance(app.getUserApi(), app.getProductApi());
  }

  @Override
  public final List<KudoShippingProvince> getProvinces() {
    // Returns every stored province row; showProvinces is the write path through the same helper.
    return ormHelper.getRuntimeExceptionDao(KudoShippingProvince.class).queryForAll();
  }

  @Override
  public final void showProvinces(List<KudoShippingProvince> provinces) {
    ormHelper.saveShippingProvinces(provinces);
  }

  @Override
  public final boolean isEmptyState() {
    return prefStore.getFirstOpenPulsaPage().get();
  }

  @Override
  public final void setLoading(boolean active) {
    // Pairs with isEmptyState on the first-open pulsa page flag.
    prefStore.getFirstOpenPulsaPage().put(active);
  }

  @Override
  public final String getMessage() {
    return app.getPasswordSalt();
  }

  @Override
  public final void showEmptyView() {
    // Only ever sets continue shopping to true; MainMenuBridge.clearStoredAccepted is what resets
    // it.
    prefStore.getUserContinueShopping().put(Boolean.TRUE);
  }

  @Override
  public final boolean isPaused() {
    // isPaused and setRefreshing share the multiple-item dialog flag.
    return prefStore.getShowDialogMultipleItem().get();
  }

  @Override
  public final void setRefreshing(boolean active) {
    prefStore.getShowDialogMultipleItem().put(active);
  }

  @Override
  public final boolean isError() {
    // Returns NetworkUtils.isConnected as is, so true means a connection is present.
    return NetworkUtils.isConnected();
  }

  @Override
  public final String formatDateValue(Date date, String format) {
    // Formats with the application, not a screen, as the context.
    return DateUtils
        .formatDateWithPattern(app, date, format);
  }

  @Override
  public final boolean isLoaded() {
    return prefStore.getFirstShownBuyAgain().get();
  }

  @Override
  public final void clearSelection() {
    // Only writes false to the buy-again flag that isLoaded reads.
    prefStore.getFirstShownBuyAgain().put(false);
  }

  @Override
  public final java.lang.String getErrorText() {
    return DeviceInfo.getAndroidId();
  }

  @Override
  public final void showDetectedActivity(DetectedActivityHolder detectedActivityHolder) {
    app.getServiceHolder().onActivityDetected(detectedActivityHolder.getActivity());
  }

  @Override
  public final RetryableCall<Order> placeOrder(String clientCredentials, PlaceOrderBody body) {
    // Returns the RetryableCall from the order API as is; this bridge does not execute it.
    return app.getOrderApi().placeOrder(clientCredentials, body);
  }

  @Override
  public final RetryableCall<PageOrder> fetchPageOrders(String transactionTypes, String startDate, String endDate) {
    // The three numeric arguments are fixed at 1, so callers choose only the transaction types and
    // the date range.
    return app.getUserApi().activeTransactionHistory(1, 1, transactionTypes
            , startDate, endDate, 1);
  }

  @Override
  public final void onCloseRequested() {
    // The three clearing methods hit different stores: CartUtil's cart here, the CartStore
    // singleton in showRetry and the wholesale schemes in showLoadingMore.
    CartUtil.clearCart();
  }

  @Override
  public final void showRetry() {
    CartStore.getInstance().clear();
  }

  @Override
  public final void showLoadingMore() {
    CartUtil.clearWholesaleSchemes();
  }

  @Override
  public final void reloadData() throws DataException {
    // A DataException from the minimum-order check propagates to the caller unchanged.
    CartUtil.validateMinimumOrder();
  }

  @Override
  public final void showTimeLeft(long cartModifiedTimestamp) {
    // Stores the timestamp under the cart modified key; getTimeLeft returns that raw stored value,
    // not a remaining duration.
    prefStore.getCartModifiedTimestamp().put(cartModifiedTimestamp);
  }

  @Override
  public final long getTimeLeft() {
    return prefStore.getCartModifiedTimestamp().get();
  }

  @Override
  public final boolean isExpired() {
    // Same check as isCartEmpty; both ask CartUtil.isCartEmpty.
    return CartUtil.isCartEmpty();
  }

  @Override
  public final void addCartItem(CartItem item)
      throws NetworkException, AuthException, ParseException2, ApiException, ConfigException {
    // Adds the item with the flag fixed to false; network, auth, parse, API and config errors from
    // CartUtil propagate unchanged.
    CartUtil.addItem(item, false);
  }

  @Override
  public final void addToCart(OnlineShopItem item,
      SubVariant variant,
      int piecesPerQuantity,
      int quantity,
      int minimumOrder,
      PurchaseReferral sharerInfo)
      throws AuthException, ParseException2, NetworkException, ApiException, ConfigException {
    // Passes every argument to CartUtil.addToCart in the same order and rethrows its checked
    // exceptions.
    CartUtil.addToCart(item, variant, piecesPerQuantity, quantity, minimumOrder, sharerInfo);
  }

  @Override
  public final String getCartSummary() {
    // Both of these getters return stored message strings: the different-courier message here and
    // the different-seller message in getCurrencyCode.
    return prefStore.getMessageDifferentCourier().get();
  }

  @Override
  public final String getCurrencyCode() {
    return prefStore.getMessageDifferentSeller().get();
  }

  @Override
  public final String formatTimestamp(long timestamp) {
    // Encodes the timestamp with IdEncoder rather than formatting it as a date.
    return IdEncoder.encode(timestamp);
  }

  @Override
  public final CartItem findCartItem(String identifier) {
    return CartUtil.getCartItem(identifier);
  }

  @Override
  public final boolean isCartEmpty() {
    return CartUtil.isCartEmpty();
  }

  @Override
  public final int getItemCount() {
    // Counts items by fetching the full cart list and taking its size.
    return CartUtil.getCartItems().size();
  }

  @Override
  public final void removeCartItem(String identifier) {
    CartUtil.removeCartItem(identifier);
  }

  @Override
  public final boolean isTextValid(CharSequence phoneNumber) {
    // The phone and email checks return the Validators results directly, and formatLabel formats
    // the number with PhoneFormatter.
    return Validators.isValidPhone(phoneNumber);
  }

  @Override
  public final String formatLabel(String number) {
    return PhoneFormatter.format(number);
  }

  @Override
  public final boolean isInputEmpty(CharSequence email) {
    return Validators.isValidEmail(email);
  }

  @Override
  public final boolean isSelectionValid() {
    // Reads the flag that MainMenuBridge.setTerracottaEnabled writes.
    return prefStore.getUsingTerracotaApi().get();
  }

  @Override
  public final void showPrice(Context context, TextView label, double value) {
    CommissionViewHelper.setCommissionDetailed(context, label, value, 0, true);
  }

  // Masks every word except the second and third, keeping only its last character.
  @Override
  public final String formatAmount(String accountNumber, boolean isPartner) {
    // Partners get the account number back unchanged, including null.
    if (isPartner) {
      return accountNumber;
    }

    String myString = accountNumber;
    // Splits on each single whitespace character, so consecutive spaces yield empty words that
    // still advance the index.
    String[] values = myString.split("\\s");
    StringBuilder strReturn = new StringBuilder();
    int i = 0;
    for (String value : values) {

      // Words at index 1 and 2, and words of one character or fewer, stay as they are. For
      // example, "1234 5678 ab cd" becomes "***4 5678 ab *d ".
      if (i != 1 && i != 2 && value.length() > 1) {

        // The substring holds no whitespace, so every character in it matches \S and becomes an
        // asterisk.
        String sub = value.substring(0, value.length() - 1).replaceAll("\\S", "*") + value
            .charAt(value.length() - 1);
        strReturn.append(sub);
      } else {
        strReturn.append(value);
      }
      i++;
      // A space follows every word, including the last, so the result always ends with a space; an
      // empty input returns a single space.
      strReturn.append(" ");
    }
    return strReturn.toString();
  }
}
