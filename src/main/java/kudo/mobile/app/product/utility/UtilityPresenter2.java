/*
 * Keeps the chosen utility product and item and tells the detail view what to show. select() picks
 * the item: an explicit item wins; for PDAM it asks the repository for regions and prefers the
 * first search-history entry still among them, otherwise the first region; then the product's own
 * first item, if any, replaces that choice. submit, proceed and inquire read selectedProduct and
 * selectedItem without null checks, so select or setItem must set them first. inquire passes the
 * request to the facade, whose callbacks update the view.
 */
package kudo.mobile.app.product.utility;

import android.text.TextUtils;

import java.util.List;

import kudo.mobile.app.product.utility.backwardcompatibility.ValueHolder;
import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistoryOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;

public final class UtilityPresenter2 extends ValueHolder<UtilityDetailContract.UtilityDetailView> {

  private ProductsUtilityChildOld selectedProduct;
  private List<ProductsUtilityGrandChildOld> items;
  /**
   * Set by select or setItem, and may be replaced inside select by a region, a history entry or
   * the product's first item.
   */
  private ProductsUtilityGrandChildOld selectedItem;
  private final UtilityInquiryFacade repository;

  public UtilityPresenter2(UtilityDetailContract.UtilityDetailView view,
      UtilityInquiryFacade repository) {
    setValue(view);
    this.repository = repository;
  }

  public void submit() {
    // Both selections must be non-null here; the phone input gets the item's reference id and the
    // product name.
    value.showPhoneInput(selectedItem.getRefId(), selectedProduct.getName());
    value.showPlaceholder();
  }

  public void select(ProductsUtilityChildOld product, ProductsUtilityGrandChildOld item) {
    // null product: show the placeholder
    // null item: try to show the first item of the product

    selectedProduct = product;
    selectedItem = item;

    if (selectedItem != null) { // SPECIFIC ITEM. Show this.
      value.showItem(selectedItem);
    } else if (selectedProduct != null) {

      // The product name must not be null, since equals is called on it.
      if (selectedProduct.getName().equals("PDAM")) {
        List<ProductsUtilityGrandChildOld> pdamRegions = repository.getGrandChildProducts(selectedProduct.getId());
        // With no regions yet, the view is left loading and the method returns before
        // showProductState and showSelectedRegion run.
        if (pdamRegions.isEmpty()) {
          value.setLoading(true);
          return;
        } else {
          List<PdamRegionSearchHistoryOld> history = repository.getSearchHistory();
          PdamRegionSearchHistoryOld yes = null;
          // pick the first history entry that is still among the regions
          for (PdamRegionSearchHistoryOld region : history) {
            boolean has = false;
            int id = region.getId();

            // A history entry with id 7 counts only if some region also has id 7.
            for (ProductsUtilityGrandChildOld oldItem : pdamRegions) {
              if (oldItem.getId() == id) {
                has = true;
                break;
              }
            }

            if (has) {
              yes = region;
              break;
            }
          }

          if (yes == null) {
            if (pdamRegions.size() > 0) {
              selectedItem = pdamRegions.get(0);
              value.showItem(selectedItem);
            } else {
              value.setLoading(false);
            }
          } else {
            // The chosen history entry is wrapped in a new item rather than reusing the matching
            // region object.
            selectedItem = new ProductsUtilityGrandChildOld(yes);
            value.showItem(selectedItem);
          }
        }
      }

      // This also runs for PDAM, so a non-empty item list overwrites the region chosen above; the
      // first item is selected either way but only shown when the product type is 2.
      items = selectedProduct.getItems();
      if (items != null && items.size() > 0) {
        selectedItem = items.get(0);
        if (selectedProduct.getType() == 2) {
          value.showItem(selectedItem);
        }
      }

    } else {
      value.showPlaceholder();
    }
    if (selectedProduct != null) {
      // The flag is false for PDAM and JIWASRAYA and true for any other name, so BPJS gives true.
      value
          .showProductState(selectedProduct,
              !(selectedProduct != null && (selectedProduct.getName().equals("PDAM")
                  || selectedProduct.getName().equals("JIWASRAYA"))));
      value.showSelectedRegion(selectedProduct.getName());
    }
  }

  public void proceed() {
    // PDAM goes to the old detail screen; other products go to the type detail, with the flag true
    // only for the exact name PLN Prepaid.
    if ((selectedProduct.getName().equals("PDAM"))) {
      value.showOldProductDetail(selectedProduct);
    } else {
      value.showTypeDetail(selectedProduct, selectedProduct.getName().equals("PLN Prepaid"));
    }
  }

  public void inquire(String text) {
    // A null or empty item reference id or product inquiry URL stops the request and only hides
    // the keyboard.
    if (TextUtils.isEmpty(selectedItem.getRefId()) || TextUtils.isEmpty(
        selectedProduct.getUrlInq())) {
      value.hideKeyboard();
    } else {
      String refId;
      // BPJS sends the item name as the reference; every other product sends the item's reference
      // id.
      if (selectedProduct.getName().equals("BPJS")) {
        refId = selectedItem.getName();
      } else {
        refId = selectedItem.getRefId();
      }
      // Set true before the request; each of the three callbacks sets it false again.
      value.setButtonEnabled(true);
      repository.inquire(selectedProduct.getUrlInq(),
          refId,
          text,
          new HistoryContract.HistoryView() {
            @Override
            public void showMessage(String message) {
              value.setButtonEnabled(false);

              if (selectedProduct.getName().equals("PDAM")) {
                // Only PDAM items are written to the search history.
                repository.saveSearchHistory(selectedItem);
              }

              value.showConfirmation(message, selectedProduct.getName(), selectedItem);
            }

            @Override
            public void showServerError(int code, String message) {
              value.setButtonEnabled(false);

              // A null or empty message skips showAmount, leaving only the button change.
              if (!TextUtils.isEmpty(message)) {
                value.showAmount(message, code);
              }
            }

            @Override
            public void showWarning(String warning) {
              value.setButtonEnabled(false);

              value.showError(warning);
            }
          });
    }
    // Runs on both branches, including when the request was skipped.
    value.showPhoneInput(selectedItem.getRefId(), selectedProduct.getName());
  }

  public void setItem(ProductsUtilityGrandChildOld selectedItem) {
    // Replaces only the item; the product stays as select last set it.
    this.selectedItem = selectedItem;
  }
}
