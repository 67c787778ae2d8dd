/*
 * Splits the product detail screen into a passive View and a Presenter that loads the item and
 * handles the user's actions. Every View method returns void, so state flows from the presenter to
 * the screen only through these show, hide, set and open calls. A change in what the screen
 * displays therefore needs a View method plus a presenter call to it. Most Presenter methods also
 * return void; only the four favourite, loaded and link queries answer with a boolean.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.wallet.grabhistory.WalletAddressEntity;

/**
 * Contract for the product detail screen. OnlineProductDetailActivity is the view and
 * ProductDetailPresenter the presenter; the presenter registers itself through setPresenter.
 */
public interface ProductDetailContract {

  interface View {

    void setPresenter(Presenter presenter);

    /**
     * The screen has four separate progress indicators: main, content, favourite and page. Each is
     * switched on its own, so whoever shows one must also hide that same one.
     */
    void showMainProgress(boolean show);

    void showContentProgress(boolean show);

    void updateFavoriteProgress(boolean show);

    void setFavoriteVisible(boolean visible, boolean isFavorite);

    void showPageProgress(boolean show);

    void showProductNotAvailable();

    void showEmptyState();

    void showGenericError();

    void showNoInternet();

    void setBuyVisible(boolean visible);

    void setBuyEnabled(boolean enabled);

    void showProductUnavailable();

    void showCommission(OnlineShopItem item);

    void showContent(OnlineShopItem item);

    void showCartFab();

    void setPrimaryText(String text);

    void setSecondaryText(String text);

    void setPrimaryButtonColors(int fillColor, int textColor);

    /**
     * The price is passed apart from the item, so a caller can show a price other than the item's
     * own field.
     */
    void showPrice(double price, OnlineShopItem item);

    void setStockVisible(boolean visible);

    void showStockCount(int count);

    void setSoldVisible(boolean visible);

    void showSoldCount(int count);

    void showImages(String[] urls, String label);

    void showFavoriteDeleteConfirm();

    void showProductInfo(OnlineShopItem item);

    void shareItem(OnlineShopItem item);

    /**
     * The labels and codes arrive as two arrays side by side.
     */
    void showVariantPicker(String[] labels, int[] codes);

    void showSubVariantPicker(String[] labels);

    void showDescription(String description);

    void showSpecification(OnlineShopItem item);

    void openSellerProducts(OnlineShopItem item);

    /**
     * Takes a string resource id.
     */
    void showSnackbar(int resId);

    void showSnackbarText(String message);

    void openPackageSelection(OnlineShopItem item, PurchaseReferral purchase);

    void onCartClick();

    void openFavourites(OnlineShopItem item);

    void hideContent();

    void trackAddToCart(OnlineShopItem item);

    void onWholesaleToggle(OnlineShopItem itemDetail);

    void showWholesaleToggle(boolean isWholesale);

    void hideWholesaleToggle();

    void showShipping();

    void setFreeShippingVisible(boolean visible);

    void hideShipping();

    void showShippingError();

    void showShippingCity(String city);

    void showFreeShipping(boolean isAvailable, double threshold);

    void showShippingProgress();

    void hideShippingProgress();

    void setStockState(boolean isInStock);

    void setRelatedItems(List<OnlineShopItem> items);

    void showRetailPrice(OnlineShopItem item);

    void showWholesalePrice(OnlineShopItem item);

    void showWholesaleSchemes(List<WholesaleScheme> schemeList, OnlineShopItem item);

    void hideCommission();

    void hideWholesaleSchemes();

    void setWholesaleState(boolean isWholesale);

    void showGenericErrorSnackbar();

    void showProductDetail(OnlineShopItem item);
  }

  interface Presenter {

    /**
     * This pairs with unregisterVariableListeners. Keep the two calls balanced over the screen's
     * lifetime.
     */
    void registerVariableListener();

    void toggleFavourite();

    void setCityId(int cityId);

    /**
     * The city is delivered through CityCallback.onCityPicked, not returned.
     */
    void provideShippingCity(OnlineShopContract.CityCallback callback);

    void showVariants();

    void showSubVariants();

    void showDescription();

    void shareItem();

    void removeFavourite();

    void syncFavourite();

    void showSellerInfo();

    boolean updateFavouriteStatus();

    void loadItem(String itemReferenceId);

    void loadRelatedItems();

    void showItemInfo();

    /**
     * This takes a position in the labels shown by showVariantPicker, not one of its codes.
     */
    void selectVariant(int variantIndex);

    void selectSubVariant(int subVariantIndex);

    void addToCart();

    void setFavouriteAction(int action);

    /**
     * This answers directly, so the view can ask it before acting on the loaded item.
     */
    boolean isDetailLoaded();

    boolean isFavourite();

    boolean isOpenedFromLink();

    void openSellerShop();

    void setWholesaleState(boolean wholesaleState);

    void setWholesaleEnabled(boolean wholesaleEnabled);

    void toggleWholesale();

    void setUserAddress(WalletAddressEntity userAddress);

    void refreshShippingCity();

    void unregisterVariableListeners();
  }
}
