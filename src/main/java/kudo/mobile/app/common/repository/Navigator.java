/*
 * Declares the app's navigation contract as abstract methods, one per destination or launch
 * variant. Most take a Context to start from, plus ids, titles, URLs, flags or Parcelable
 * payloads. The interface holds no state and requires no call order; implementations decide what
 * each call opens. Many methods share a parameter list with another one, or differ only by a
 * suffix, so often the name alone picks the behavior.
 */
package kudo.mobile.app.common.repository;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;

import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.common.entity.ServiceType;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.event.TextState;

public interface Navigator {

    public void openAccountSettings(Context context);

    public void openWishlist(Context context);

    public void openCart(Context context);

    public void openOrderHistory(Context context);

    public void openNotifications(Context context);

    public void openHelp(Context context);

    public void openPromotions(Context context);

    public void openSearch(Context context);

    public void openCategories(Context context);

    public void openBrandList(Context context);

    public void openStore(Context context);

    public void openAddressBook(Context context);

    public void openPayment(Context context);

    public void openVoucher(Context context);

    public void openReviews(Context context);

    public void openTracking(Context context);

    public void openInbox(Context context);

    public void openCustomerService(Context context);

    /**
     * Takes an Activity rather than a Context, as do openWebPageWithAuth and finishWithResult, so
     * a caller holding only a plain Context needs a cast to use them.
     */
    public void openWebPage(Activity activity, String url);

    public void openWebPageWithAuth(Activity activity, String url, boolean showMenu);

    public void finishWithResult(Activity activity, boolean withResult);

    public void openMain(Context context);

    public void openTabbed(Context context, boolean clearStack, int tab);

    public void openTimed(Context context, boolean loadCache, long cacheKey);

    public void openAmountPicker(Context context, double amount, String method);

    /**
     * Product and category ids are int, while order and entity ids (openOrderById,
     * openEntityWithTitle) are long. An int argument widens to long silently, but a long passed to
     * an int parameter needs an explicit cast.
     */
    public void openProductById(Context context, int id);

    public void openCategoryById(Context context, int id, String category);

    /**
     * Each category method adds one argument: id and category, then a Parcelable extra, then a
     * String tag.
     */
    public void openCategoryWithExtra(Context context, int id, String category, Parcelable extra);

    public void openCategoryWithExtraAndTag(Context context, int id, String category,
            Parcelable extra, String tag);

    public void openListing(Context context, int id, String name, String subParam, int type);

    public void openSelection(Context context, int id, ServiceType variation);

    public void openProductVariant(Context context, int id, int variations);

    public void openProductVariantTitled(Context context, int id, int variations, String title);

    public void openOrderById(Context context, long id);

    public void openOrderByIdWithTitle(Context context, long id, String title);

    public void openDetail(Context context, Parcelable parcel);

    public void openDetailWithExtra(Context context, Parcelable parcel, Parcelable extra);

    public void openDetailWithTitle(Context context, Parcelable parcel, String title);

    /**
     * A second openPage overload takes a boolean and an int instead of a String; the two differ in
     * argument count and types, so a call resolves to exactly one.
     */
    public void openPage(Context context, String page);

    public void openPageWithId(Context context, String page, int id);

    public void openPageWithIds(Context context, String page, int id1, int id2);

    public void openPageWithTitle(Context context, String page, String title);

    /**
     * Three Strings and two Parcelables share static types, so swapped arguments still compile;
     * callers must follow the declared order exactly.
     */
    public void openWithExtras(Context context, String first, String second, int id,
            Parcelable firstExtra, String third, Parcelable secondExtra);

    public void openPageWithStrings(Context context, String first, String second, String third);

    public void openQuadString(Context context, String first, String second, String third,
            String fourth);

    public void openPageWithFlag(Context context, String page, boolean flag);

    public void openShopItem(Context context, OnlineShopItem item);

    public void openShopItemWithFlag(Context context, OnlineShopItem item, boolean flag);

    public void openFilter(Context context, TextState filter);

    /**
     * Takes an ActivityHost instead of a Context, as handleOrderError does.
     */
    public void openRequest(ActivityHost host);

    public void openHomeTab(Context context);

    /**
     * Same parameter list as openShopItem, so only the method name decides which variant runs.
     */
    public void openShopItemAlt(Context context, OnlineShopItem item);

    public void openBundle(Context context, Parcelable bundle);

    public void openBundleWithTitle(Context context, Parcelable bundle, String title);

    public void openStringTarget(Context context, String title);

    public void openTripleString(Context context, String first, String second, String title);

    public void openStringWithId(Context context, String string, int id);

    public void openStringWithIds(Context context, String string, int id1, int id2);

    public void openFlagged(Context context, boolean flag, int id);

    public void openPageNumber(Context context, int number);

    public void openPageNumberWithTitle(Context context, int number, String title);

    public void openEntityWithTitle(Context context, long id, String title);

    /**
     * Takes no Context at all, like clearSession and clearOrder.
     */
    public void openTabIndex(int index);

    public void openSettings(Context context);

    public void openParcelTarget(Context context, Parcelable parcel);

    public void openParcelWithTitle(Context context, Parcelable parcel, String string);

    /**
     * The C-suffixed methods repeat the parameter lists of openStringTarget, openStringWithId and
     * openStringWithIds, so the compiler cannot catch a call to the wrong one.
     */
    public void openStringTargetC(Context context, String string);

    public void openStringWithIdC(Context context, String string, int id);

    public void openStringWithIdsC(Context context, String string, int id1, int id2);

    public void openIntTarget(Context context, int id);

    public void openCheckout(Context context);

    public void openCheckoutParcel(Context context, Parcelable parcel);

    public void openCheckoutUrl(Context context, String url);

    public void openCheckoutWithId(Context context, String url, int id);

    public void openCheckoutWithIds(Context context, String string, int id, int id2);

    public void openOvoConnect(Context context);

    public void openCartParcel(Context context, Parcelable parcel);

    public void openCartUrl(Context context, String url);

    public void openCartWithId(Context context, String string, int id);

    public void openTrackingList(Context context);

    public void openTrackingParcel(Context context, Parcelable parcel);

    public void openTrackingUrl(Context context, String string);

    public void openSellerPage(Context context);

    public void openSellerParcel(Context context, Parcelable parcel);

    public void openWallet(Context context);

    public void openWalletParcel(Context context, Parcelable parcel);

    public void openWalletUrl(Context context, String url);

    public void openRewards(Context context);

    public void openRewardsUrl(Context context, String url);

    public void openHistory(Context context);

    public void openHistoryUrl(Context context, String url);

    public void openFavorites(Context context);

    public void openCompare(Context context);

    public void openGiftCards(Context context);

    public void openReferral(Context context);

    public void openSurvey(Context context);

    public void openCampaign(Context context);

    public void openLiveChat(Context context);

    public void openStoreLocator(Context context);

    public void openProfile(Context context);

    public void openSupport(Context context);

    public void openAbout(Context context);

    public void openTerms(Context context);

    public void clearSession();

    public void openLogin(Context context);

    public void openHome(Context context);

    public void openSplash(Context context);

    public void openOnboarding(Context context);

    /**
     * Same parameters as startAuthentication, and the two booleans and ints carry no type
     * distinction; only the name chooses the behavior.
     */
    public void openPage(Context context, boolean expiredSession, int requestCode);

    public void startAuthentication(Context context, boolean expiredSession, int requestCode);

    public void startLogin(Context context, int requestCode);

    public void startVerification(Context context);

    public void navigateToHome(Context context);

    public void goHome(Context context);

    public void openWithFlags(Context context, int flags);

    public void openService(Context context, int flags, ServiceType serviceType);

    public void openCreateTransaction(Context context);

    public void openTransactionList(Context context);

    public void goToTransactionHistory(Context context);

    /**
     * Order ids here are the split ids, sent as Strings.
     */
    public void openOrderDetail(Context context, String orderSplitId);

    /**
     * A call whose second argument is a bare null matches both this and the String overload and
     * fails to compile; cast the null to the intended type.
     */
    public void openOrderDetail(Context context, Parcelable order);

    /**
     * Three Strings in the order code, vendorName, reference; swapping them compiles without
     * error.
     */
    public void openOrderDetail(Context context, String code, String vendorName, String reference);

    public void openOrderStatus(Context context, String orderSplitId);

    public void openOrderOptions(Context context, Parcelable order);

    public void openOrder(Context context, Parcelable order);

    public void navigateToOrder(Context context, Parcelable order);

    public void handleOrderError(ActivityHost host);

    /**
     * Takes no Context: it only drops the pending order.
     */
    public void clearOrder();

    public void openPaymentMethods(Context context, Parcelable order);

    public void openPaymentMethodsWithVoucher(Context context, Parcelable order, String voucherHash);

    public void openPaymentSelection(Context context, Parcelable order);

    public void openPaymentDetail(Context context, String orderSplitId);

    public void openPaymentGuide(Context context);

    /**
     * Both arguments are Parcelable, so passing the order first still compiles; the payment option
     * must come before the order.
     */
    public void openDetailTwoParcels(Context context, Parcelable paymentOptionVa, Parcelable order);

    public void openBankTransfer(Context context, int bankId, String bankName, Parcelable order);

    /**
     * Argument order is optionId, method, order, voucherHash; voucherHash is last here but follows
     * the order in openPaymentMethodsWithVoucher.
     */
    public void startPayment(Context context, int optionId, String method, Parcelable order,
            String voucherHash);

    public void openAddressList(Context context, Parcelable addresses);

    /**
     * Contact fields run name, email, phone, then reference; openTripleForm uses name, phone,
     * email instead, and all are plain Strings.
     */
    public void openSendReceiptForm(Context context, String name, String email, String phone,
            String reference);

    public void openTopUp(Context context);

    public void startTopUp(Context context, int requestCode);

    public void openTopUpHelp(Context context);

    public void openTopUpInfo(Context context);

    public void openCreditPage(Context context);

    public void openPromoPage(Context context);

    public void openChildProduct(Context context, Parcelable item);

    public void openChildProductOld(Context context, Parcelable item);

    public void openRequirementPage(Context context);

    public void openOvoActivation(Context context);

    public void openOvoRegistration(Context context);

    public void openOvoSupport(Context context);

    /**
     * Phone comes before email here, the reverse of openSendReceiptForm.
     */
    public void openTripleForm(Context context, String name, String phone, String email);

    public void openWebView(Context context, String url, boolean ovoNotActive);

    public void openUrl(Context context, String title);

    /**
     * Same parameter list as openSearchForm, so only the name decides between them.
     */
    public void openUrlOptional(Context context, String keyword, boolean flag);

    public void openSearchForm(Context context, String keyword, boolean flag);

    /**
     * The title comes before the url, while openWebView and openWebPage take the url without a
     * title.
     */
    public void openUrlPair(Context context, String title, String url);

    /**
     * Same parameter list as openShopItemWithFlag; the boolean is named wholesale here and flag
     * there.
     */
    public void openShopItemOptional(Context context, OnlineShopItem item, boolean wholesale);
}
