/*
 * Pairs the two sides of the shop screen. ShopPresenter takes user and lifecycle requests from the
 * view, and ShopView is what the presenter calls back to render categories, show dialogs and
 * snackbars and open other pages; ShopFragment implements ShopView.
 */
package kudo.mobile.app.mainmenu.shop;

import java.util.List;

import kudo.mobile.app.entity.grab.GrabVoucher;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.mainmenu.CategoryItem;
import kudo.mobile.app.entity.promo.Promo;

interface ShopContract {
  interface ShopPresenter {
    void showContent();

    /**
     * ShopFragment calls this after setting view state 3 when the retry action on a failure
     * snackbar is tapped.
     */
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showLoadError();

    void showOfflineMessage();

    void onCategoryItemClicked(CategoryItem item, int position);

    /**
     * Receives the range that ShopFragment gets through onRangeSelected.
     */
    void onScrolled(int start, int stop);

    /**
     * ShopFragment calls showRetry and then this on resume, on becoming visible and on
     * RefreshEvent, and skips both in guest mode.
     */
    void refreshData();

    void showRetry();
  }

  interface ShopView {
    void setCacheSize(int size);

    void removeCategoryGroup(int position);

    void openCategoryDetail(CategoryItem categoryItem);

    void openPageWithId(String modelId, int pageId);

    void openPageWithIds(String modelId, int pageId1, int pageId2);

    void openSubCategoryPage(String txt, int pageId1, int pageId2);

    void openSubCategory(String txt, int pageId);

    void openBillPage(String txt, int pageId1, int pageId2);

    void openBillCategory(String txt);

    void openRechargeCategory(String txt);

    void openTravelCategory(String txt);

    void openFinancialCategory(String txt);

    void openEcommerceCategory(CategoryItem categoryItem);

    void openBrowseCategory(CategoryItem categoryItem);

    void openGrabCategory(String txt);

    void openReferralCategory(String txt);

    void openCategoryPage(String txt, int pageId);

    void openRemittance(String modelId, int pageId);

    void openBankPage();

    void openOnboarding();

    void openHomeShortcut();

    void openOverview();

    void openPhantomPage();

    void openVoucher(GrabVoucher voucher);

    void openDeepLink(String deepLink);

    void openCategoryItem(CategoryItem categoryItem);

    void showCategories(List<CategoryGroup> categoryGroups);

    /**
     * categoryPosition is an adapter position; the fragment forwards it to
     * ShopCategoryAdapter.updatePromoList.
     */
    void updatePromoList(List<Promo> promos, int categoryPosition);

    void showNoInternet();

    void showSearchResult(String categoryName);

    /**
     * Only rebinds a top-up dialog that is already showing; showTopUp is the method that creates
     * one.
     */
    void updateTopUpDialog(String title, String firstButtonText, String message,
        String dontShowAgainText, String secondButtonText);

    void showTopUp(String title, String firstButtonText, String message,
        String dontShowAgainText, String secondButtonText, boolean isFirstTime);

    void openBalance();

    void openWallet();

    void openBalanceHistory();

    void openSettings();

    void openHomeCategory();

    void showToast();

    void dismissProgressDialog();

    /**
     * ShopFragment shows a load-failed snackbar with a retry action here.
     */
    void isReadyForDialog();

    void showPromoTab();

    void showRetrySnackbar();

    void setRefreshing(boolean refreshing);

    void setEnabledState(boolean enabled);

    void showAlert(CharSequence title, CharSequence desc, CharSequence buttonName,
        String type);
  }
}
