/*
 * Hosts the shop screen: a RecyclerView of category groups inside a MultiStateView, driven by a
 * presenter that calls back through ShopView, while category holders call back through
 * CategoryCallback. EventBus events for the home shortcut, menu counters and refresh arrive
 * through the onEvent methods between onCreate and onDestroy. Injected fields are set in onCreate,
 * but views, layout manager and presenter are assigned later by ShopFragmentWrapper.onViewChanged,
 * so presenter and adapter can still be null during early visibility callbacks.
 */
package kudo.mobile.app.mainmenu.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.android.support.AndroidSupportInjection;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.entity.grab.GrabVoucher;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.mainmenu.CategoryItem;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.mainmenu.OvoPromoDialog;
import kudo.mobile.app.mainmenu.backwardcompatibility.BaseFragment;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryCallback;
import kudo.mobile.app.mainmenu.event.HomeShortcutEvent;
import kudo.mobile.app.mainmenu.model.MainMenuCounter;
import kudo.mobile.app.mainmenu.event.RefreshEvent;
import kudo.mobile.app.ui.MultiStateView;
import kudo.mobile.app.wallet.WalletPreferences;
import org.parceler.Parcels;

public class ShopFragment extends BaseFragment
    implements CategoryCallback, ShopContract.ShopView {
  /**
   * Assigned in ShopFragmentWrapper.onViewChanged from the shop_list view, so it is null before
   * the view exists.
   */
  RecyclerView recyclerView;

  MultiStateView multiStateView;

  /**
   * Created in ShopFragmentWrapper.onViewChanged with navigator4 rather than injected.
   */
  ShopContract.ShopPresenter presenter;

  LinearLayoutManager layoutManager;

  /**
   * False until the first onResume finishes, so the first resume skips the HOME screen event and
   * the second and later ones send it.
   */
  private boolean resumed;
  /**
   * Replaced by a new adapter on every showCategories call and null until the first one, hence the
   * null checks in the forwarding methods.
   */
  ShopCategoryAdapter adapter;

  AnalyticsTracker analytics;
  SessionStore preferences;
  /**
   * Set by ShopFragmentMembersInjector.injectNavigator and passed to ShopMenuPresenter by the
   * wrapper.
   */
  ShopFacade navigator4;
  WalletPreferences walletManager;
  /**
   * Created on the first first-time top-up and reused after that.
   */
  private OvoPromoDialog topUpDialog;
  private Snackbar snackbar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate so the injected fields exist before any base-class onCreate code
    // runs.
    AndroidSupportInjection.inject(this);
    super.onCreate(savedInstanceState);

    // The isRegistered check keeps a repeated onCreate from registering the same subscriber twice.
    if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
      de.greenrobot.event.EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onDestroy() {
    // Unregistering here pairs with the registration in onCreate, so onEvent is no longer
    // delivered once the fragment is destroyed.
    if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
      de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
    presenter.showEmpty();
    // Dismissing a dialog that is still showing keeps its window from outliving the fragment.
    if (topUpDialog != null && topUpDialog.isShowing()) {
      topUpDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads only when this page is the one the user sees and categories have already produced an
    // adapter.
    if (getUserVisibleHint() && adapter != null) {
      adapter.reload();
    }

    // Guest mode skips the refresh; otherwise showRetry is sent before refreshData, the same order
    // used in setUserVisibleHint and onEvent(RefreshEvent).
    if (!cartManager.isGuestMode()) {
      presenter.showRetry();
      presenter.refreshData();
    }

    if (resumed) {
      analytics.advanceTo2("HOME");
    }
    resumed = true;
  }

  @Override public void onPause() {
    super.onPause();
  }

  /**
   * Greenrobot EventBus finds subscriber methods by the name onEvent and by the event's parameter
   * type.
   */
  public void onEvent(HomeShortcutEvent event) {
    openHomeShortcut();
  }

  /**
   * ShopFragmentWrapper overrides this to make the same call 400 ms later on the UI thread.
   */
  public void trackScreen() {
    analytics.advanceTo2("HOME");
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      trackScreen();
      if (adapter != null) adapter.reload();
      // Visibility can change before onViewChanged has created the presenter, so it is
      // null-checked here, unlike in onResume.
      if(presenter != null && !cartManager.isGuestMode()) {
        presenter.showRetry();
        presenter.refreshData();
      }
    }
  }

  @Override
  public final void showCategories(final List<CategoryGroup> categoryGroups) {
    // Skipped while detached, because the adapter needs the activity as its context; cartManager
    // is handed to the adapter as its MainMenuView.
    if (getActivity() != null) {
      adapter = new ShopCategoryAdapter(getActivity(), categoryGroups, ShopFragment.this, cartManager);
      // State 0 is set before the adapter is attached; the failure snackbars use 1 and the retry
      // actions use 3.
      multiStateView.setViewState(0);
      recyclerView.setAdapter(adapter);
    }
  }

  @Override
  public final void showNoInternet() {
    multiStateView.setViewState(1);
    snackbar = Snackbar.make(recyclerView, MainMenuResources.Strings.no_internet,
        Snackbar.LENGTH_INDEFINITE);
    snackbar.setAction(MainMenuResources.Strings.retry, this::onRetryClicked);
    snackbar.show();
  }

  /**
   * Both retry actions set state 3 and ask the presenter to show loading; they request no data
   * themselves.
   */
  private void onRetryClicked(View view) {
    multiStateView.setViewState(3);
    presenter.showLoading();
  }

  @Override
  public final void isReadyForDialog() {
    multiStateView.setViewState(1);
    snackbar =
        Snackbar.make(recyclerView, MainMenuResources.Strings.load_failed, Snackbar.LENGTH_INDEFINITE);
    snackbar.setAction(MainMenuResources.Strings.retry, this::onLoadErrorRetry);
    snackbar.show();
  }

  private void onLoadErrorRetry(View view) {
    multiStateView.setViewState(3);
    presenter.showLoading();
  }

  @Override
  public final void showRetrySnackbar() {
    snackbar =
        Snackbar.make(recyclerView, MainMenuResources.Strings.request_failed, Snackbar.LENGTH_SHORT);
    snackbar.show();
  }

  @Override
  public final void updatePromoList(List<Promo> promoList, int adapterPosition) {
    adapter.updatePromoList(promoList, adapterPosition);
  }

  @Override
  public final void removeCategoryGroup(int adapterPosition) {
    adapter.removeCategoryGroup(adapterPosition);
  }

  @Override
  public final void openPhantomPage() {
    // The call ends if handleLoginRequired returns true; getLoginKey must hold a decimal long, or
    // Long.parseLong throws NumberFormatException.
    if (handleLoginRequired()) return;
    analytics.advanceTo2("CTR_PHANTOM_HOMEPAGE");
    navigator.openOrderByIdWithTitle(getActivity(), Long.parseLong(cartManager.getLoginKey()), preferences.getToken());
  }

  @Override
  public final void openOnboarding() {
    if (handleLoginRequired()) return;
    analytics.trackStateEvent(
        "GO_TO_OVO_ONBOARDING",
        "HOME");
    navigator.openEntityWithTitle(getActivity(),
        Long.parseLong(cartManager.getLoginKey()), preferences.getToken());
  }

  @Override
  public final void openBankPage() {
    navigator.openStore(getActivity());
  }

  @Override public final void openRemittance(String value, int id) {
    analytics
        .trackStateEvent("REMITTANCE_MENU_ITEM_CLICKED",
            "HOME");

    navigator.openCartWithId(getActivity(), value, id);
  }

  @Override
  public final void showPromoTab() {
    // Sets holder state 1; showSearchResult uses 0 and the refresh_balance event uses 3, all
    // through ShopCategoryAdapter.notifyCategoryChanged.
    if(adapter != null) adapter.notifyCategoryChanged(1);
  }

  @Override
  public final void showSearchResult(String categoryName) {
    if(adapter != null) {
      adapter.notifyCategoryChanged(0);
      adapter.showSearchResult(categoryName);
    }
  }

  @Override
  public final void setRefreshing(boolean refreshing) {
    if(adapter != null) adapter.setRefreshing(refreshing);
  }

  @Override
  public final void setEnabledState(boolean enabled) {
    if(adapter != null) adapter.setEnabledState(enabled);
  }

  @Override public final void openHomeCategory() {
    walletManager.setOvoUpgradeOrigin("homescreen");
    navigator.openPayment(getActivity());
  }

  @Override
  public final void showTopUp(String title, String firstButtonText,
                             String message, String dontShowAgainText,
                             String secondButtonText, boolean isFirstTime) {
    analytics.trackStateEvent("GO_TO_TOPUP_HOME", "HOME");
    // Example: isFirstTime true shows the dialog; false with message "0" sets linkage source 0 and
    // opens the voucher page; false with "5" opens the address book. When isFirstTime is false,
    // message must be non-null because equals is called on it.
    if (isFirstTime) {
      if (topUpDialog == null) {
        topUpDialog = new OvoPromoDialog(getActivity(), navigator, analytics, walletManager);
      }
      topUpDialog.bindState(dontShowAgainText, message, firstButtonText, title, secondButtonText);
      topUpDialog.show();
    } else {
      if (message.equals(String.valueOf(0))) {
        walletManager.setOvoLinkageSource(0);
        navigator.openVoucher(getActivity());
      } else {
        navigator.openAddressBook(getActivity());
      }
    }
  }

  @Override
  public final void updateTopUpDialog(String title, String firstButtonText,
                             String message, String dontShowAgainText,
                             String secondButtonText) {
    // Does nothing unless the dialog exists and is showing, so it never creates or shows one.
    if (topUpDialog != null && topUpDialog.isShowing()) {
      topUpDialog.bindState(dontShowAgainText, message, firstButtonText, title,
          secondButtonText);
    }
  }

  @Override public final void openWallet() {
    navigator.openSupport(getActivity());
  }

  @Override public final void openBalance() {
    navigator.openAbout(getActivity());
  }

  @Override
  public final void openHomeShortcut() {
    // The call ends before any tracking if requestLogin returns true.
    if (requestLogin()) return;

    // Records the Grab category event for "Top Up" and then hides loading; openGrabCategory opens
    // no page.
    this.openGrabCategory("Top Up");
    presenter.hideLoading();
  }

  @Override
  public final void showToast() {
    // Shows the progress dialog with the loading string resolved through session.
    showProgressDialog(session.getString(MainMenuResources.Strings.loading));
  }

  @Override
  public final void dismissProgressDialog() {
    super.dismissProgressDialog();
  }

  @Override
  public final void onCategoryGroupClicked(final CategoryGroup categoryGroup) {
    // debug message, not logged
    new StringBuilder("clicked category group id = ").append(categoryGroup.getId());
    navigator.openTerms(getActivity());
    analytics.trackDefaultState("GO_TO_ALL_ECOMMERCE_CATEGORY");
  }

  @Override
  public final void onViewAllClicked() {
    analytics.trackStateEvent("GO_TO_ALL_PROMO", "HOME");
    navigator.openPromotions(getActivity());
  }

  @Override
  public final void onCategoryItemClicked(CategoryItem categoryItem, int categoryPosition) {
    // debug message, not logged
    new StringBuilder("clicked category item id = ").append(categoryItem.getId());
    presenter.onCategoryItemClicked(categoryItem, categoryPosition);
  }

  /**
   * The promo's id, display and type go into the analytics map as strings before the listing opens
   * with its id, subject, thumbnail and type.
   */
  @Override
  public final void onPromoClicked(final Promo promo) {
    Map<String, Object> map = new HashMap<>();
    map.put("promobox_id", String.valueOf(promo.getId()));
    map.put("promobox_display_id", String.valueOf(promo.getPromoDisplay()));
    map.put("promobox_type_id", String.valueOf(promo.getPromoType()));
    analytics.trackStateMap("GO_TO_PROMOBOX_DETAIL",
        "HOME", map);
    navigator.openListing(getActivity(), promo.getId(), promo.getSubject(),
        promo.getThumbUrl(), promo.getPromoType());
  }

  /**
   * This method and the category methods below it only record an analytics event keyed
   * category_level_0; no page is opened here.
   */
  @Override public final void openGrabCategory(String catName) {
    Map<String, Object> map = new HashMap<>();
    map.put("category_level_0", catName);
    analytics.trackStateMap("GRAB_GO_TO_CATEGORY",
        "GRAB_HOME", map);
  }

  @Override public final void openBrowseCategory(CategoryItem item) {
    Map<String, Object> map = new HashMap<>();
    map.put("category_level_0", item.getName());
    analytics.trackStateMap("BROWSE_ECOMMERCE_CATEGORY",
        "HOME", map);
  }

  @Override public final void openTravelCategory(String catName) {
    Map<String, Object> map = new HashMap<>();
    map.put("category_level_0", catName);
    analytics.trackStateMap("TRAVEL_GO_TO_CATEGORY",
        "HOME", map);
  }

  @Override public final void openBillCategory(String catName) {
    Map<String, Object> map = new HashMap<>();
    map.put("category_level_0", catName);
    analytics.trackStateMap("BILL_GO_TO_CATEGORY",
        "HOME", map);
  }

  @Override public final void openRechargeCategory(String catName) {
    Map<String, Object> map = new HashMap<>();
    map.put("category_level_0", catName);
    analytics.trackStateMap("RECHARGE_GO_TO_CATEGORY",
        "HOME", map);
  }

  @Override public final void openFinancialCategory(String catName) {
    Map<String, Object> map = new HashMap<>();
    map.put("category_level_0", catName);
    analytics.trackStateMap("FINANCIAL_GO_TO_CATEGORY",
        "HOME", map);
  }

  @Override
  public final void openReferralCategory(String catName) {
    Map<String, Object> map = new HashMap<>();
    map.put("category_level_0", catName);
    analytics.trackStateMap("REFERRAL_SERVICE_GO_TO_CATEGORY",
        "HOME", map);
  }

  @Override
  public final void setCacheSize(int size) {
    // Sets how many off-screen rows the RecyclerView keeps bound before it recycles them.
    recyclerView.setItemViewCacheSize(size);
  }

  @Override
  public final void onRangeSelected(int start, int stop) {
    // The visible range reported by a holder goes straight to the presenter.
    presenter.onScrolled(start, stop);
  }

  @Override
  public final void openVoucher(GrabVoucher voucher) {
    navigator.openCartParcel(getActivity(), Parcels.wrap(voucher));
  }

  @Override
  public final void showAlert(CharSequence title, CharSequence desc,
                        CharSequence buttonName, String type) {
    super.showErrorDialog(title, desc, buttonName, type);
  }

  @Override
  public final void openBalanceHistory() {
    navigator.openHome(getActivity());
  }

  @Override
  public final void openOverview() {
    navigator.openSplash(getActivity());
  }

  @Override
  public final void openCategoryItem(CategoryItem item) {
    // The wholesale name returns early with its own target; getName must not return null.
    if (item.getName().equals("Produk Grosir")) {
      analytics.trackStateEvent("WHOLESALE_GO_TO_CATEGORY",
          "HOME");
      navigator.openStringTarget(getActivity(), item.getName());
      return;
    }

    // Reaching this line means the name did not match, so isWholesale is false and 0 is passed.
    boolean isWholesale = item.getName().equals("Produk Grosir") ?
        true : false;
    int entityId = item.getEcommerceCategoryId();
    navigator.openProductVariantTitled(getActivity(),
        isWholesale ? 1 : 0, entityId, item.getName());
  }

  @Override
  public final void openEcommerceCategory(CategoryItem item) {
    navigator.openCategoryById(getActivity(), item.getEcommerceCategoryId(),
        item.getName());
  }

  @Override
  public final void openSettings() {
    navigator.openBrandList(getActivity());
  }

  @Override
  public final void openCategoryPage(String catName, int id) {
    navigator.openStringWithId(getActivity(), catName, id);
  }

  @Override
  public final void openBillPage(String catName, int id1, int id2) {
    navigator.openStringWithIds(getActivity(), catName, id1, id2);
  }

  @Override
  public final void openSubCategory(String catName, int id) {
    navigator.openStringWithIdC(getActivity(), catName, id);
  }

  @Override
  public final void openSubCategoryPage(String name, int id1, int id2) {
    navigator.openStringWithIdsC(getActivity(), name, id1, id2);
  }

  @Override
  public final void openDeepLink(String url) {
    navigator.openCheckoutUrl((Context) getActivity(), url);
  }

  @Override
  public final void openPageWithId(String catName, int id) {
    navigator.openCheckoutWithId(getActivity(), catName, id);
  }

  @Override
  public final void openCategoryDetail(CategoryItem categoryItem) {
    if(handleLoginRequired()) return;
    navigator.openEntityWithTitle(getActivity(), categoryItem.getId(),
        categoryItem.getName());
  }

  @Override
  public final void openPageWithIds(String catName, int id1, int id2) {
    navigator.openCheckoutWithIds(getActivity(), catName, id1, id2);
  }

  /**
   * Dispatches on the counter's value by comparing it with resource ids and ignores a value that
   * matches none; refresh_balance needs the adapter to exist.
   */
  public void onEvent(MainMenuCounter item) {
    if(item.getValue() == MainMenuResources.Id.transaction_history) {
      analytics.trackStateEvent("GO_TO_ACCOUNT_TRANSACTION_HISTORY",
          "HOME");
      navigator.openOnboarding(getActivity());

    } else if (item.getValue() == MainMenuResources.Id.commission_history) {
      analytics.trackStateEvent("GO_TO_ACCOUNT_COMMISSION_HISTORY",
          "HOME");
      navigator.openReferral(getActivity());

    } else if (item.getValue() == MainMenuResources.Id.wallet_balance) {
      presenter.showContent();

    } else if (item.getValue() == MainMenuResources.Id.verification) {
      analytics.trackStateEvent("GO_TO_VERIFICATION_PROCESS",
          "HOME");
      navigator.openFavorites(getActivity());

    } else if (item.getValue() == MainMenuResources.Id.clear_session) {
      navigator.clearSession();

    } else if (item.getValue() == MainMenuResources.Id.refresh_balance) {
      adapter.notifyCategoryChanged(3);
      presenter.showRetry();

    } else if (item.getValue() == MainMenuResources.Id.ovo_upgrade) {
      analytics.trackStateEvent(
          "OVO_UPGRADE_HOMESCREEN",
          "HOME");
      presenter.showOfflineMessage();
    }
  }

  /**
   * The same guest-gated refresh as in onResume.
   */
  public void onEvent(RefreshEvent item) {
    if(!cartManager.isGuestMode()) {
      presenter.showRetry();
      presenter.refreshData();
    }
  }
}
