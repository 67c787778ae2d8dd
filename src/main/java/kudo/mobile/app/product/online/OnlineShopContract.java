/*
 * Declares the view-side contracts of the online shop: a product list view, a shipping address
 * view and a callback for picking a city. No logic lives here, so implementers supply all
 * behaviour. A product list view is linked to its shipping view through setShippingView. The
 * shipping view passes a CityCallback to showCityPicker, and the picker answers through
 * onCityPicked with the chosen KudoShippingCity.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.wallet.grabhistory.WalletAddressEntity;

public interface OnlineShopContract {

  /**
   * Operations a product list screen offers to whatever drives it: list content, loading, refresh
   * and empty states, option pickers, item detail, cart, favourite and wholesale display.
   */
  interface ProductListView {

    /**
     * Links this product list view to the shipping view it works with.
     */
    void setShippingView(ShippingView shippingView);

    void scrollTo(int position);

    void setItems(List<OnlineShopItem> items);

    void setLoading(boolean isLoading);

    void setRefreshing(boolean refreshing);

    void showEmptyState();

    void hideEmptyState();

    void showProductGrid();

    void hideProductGrid();

    void showFilterButton();

    void hideFilterButton();

    void showSortButton();

    void hideSortButton();

    void showOptions(String[] selectedItems);

    void showOptionsWithTitle(String[] selectedItems, String selectedTitle);

    /**
     * Takes option labels together with an int array of selected option ids, unlike showOptions,
     * which takes labels only.
     */
    void showOptionsWithIds(String[] showOptionsWithIds, int[] selectedOptionId);

    void showItemDetail(OnlineShopItem item);

    void showLoadingMore();

    void hideLoadingMore();

    void showWarning(String message);

    void showDone();

    void showCart();

    void refresh();

    void clearSearch();

    void removeItemAt(int position);

    void showError(String message);

    void openDetail(OnlineShopItem model);

    void refreshAdapter();

    void addItemWithPrice(double subTotal, OnlineShopItem item);

    void removeItem(OnlineShopItem item);

    void updateQuantity(int position, int quantity);

    void showItemPrice(OnlineShopItem item);

    void showItemStock(OnlineShopItem item);

    void showRetry();

    void setEnabled(boolean enabled);

    void showNote(String note);

    void bindItem(OnlineShopItem item);

    void setChecked(boolean value);

    void setVisible(boolean visible);

    void shareItem(OnlineShopItem item);

    void showItemTitle(OnlineShopItem item);

    void showItemImage(OnlineShopItem item);

    void openDetailWithReferral(OnlineShopItem item, PurchaseReferral ref);

    void setFavorite(boolean b);

    void addToFavorite(OnlineShopItem item);

    void removeFromFavorite(OnlineShopItem item);

    void setHighlighted(boolean isSelected);

    void setSelected(boolean selected);

    /**
     * Overload of setEnabled with an extra force flag, so callers choose behaviour by the number
     * of arguments they pass.
     */
    void setEnabled(boolean enabled, boolean force);

    void setCheckable(boolean checkable);

    void setPromoVisible(boolean isVisible);

    /**
     * Receives whether the purchase is below the wholesale minimum, together with the sum that was
     * checked.
     */
    void setWholesaleState(boolean lessThanMinPurchase, double sum);

    void showWholesaleHint();

    void showCartItem(OnlineShopItem model);

    void setActive(boolean b);

    /**
     * Receives the wholesale schemes together with the item they apply to.
     */
    void showWholesaleSchemes(List<WholesaleScheme> schemes, OnlineShopItem item);

    void setDisabled(boolean isActive);

    void hideKeyboard();

    void setQuantity(int quantity);

    void showMessage(String message);

    void showTitle(String name);
  }

  /**
   * Operations of the shipping address form: loading and error states, province, city and district
   * selection, and validation, submission and reset of the form.
   */
  interface ShippingView {

    void showLoading();

    void showEmpty();

    void showError();

    void showKelurahans();

    void showProvinces();

    void showDistricts();

    void showAddress(WalletAddressEntity addressEntity);

    void showDefaultValues();

    void showMessage(String message);

    void setLoading(boolean isLoading);

    void setEnabled(boolean enabled);

    void hideLoading();

    void showStatus(int level);

    void showDialog();

    void selectProvince(int provinceId);

    void selectCity(int cityId);

    void selectDistrict(int districtId);

    /**
     * Lets a caller ask the form whether its input is valid before calling submitForm.
     */
    boolean isInputValid();

    void submitForm();

    void resetForm();

    void clearFields();

    void showSaveButton();

    void hideSaveButton();

    boolean hasSelection();

    /**
     * Hands over the callback that the city picker answers once a city is chosen.
     */
    void showCityPicker(CityCallback callback);

    void clearErrors();

    boolean isContactEnabled();

    void showNote();

    boolean isSaving();
  }

  /**
   * Single-method callback through which showCityPicker reports the picked city.
   */
  interface CityCallback {

    void onCityPicked(KudoShippingCity city);
  }
}
