/*
 * Presenter for choosing how many of each package of one item to add to the cart. onLoad expands
 * the item into one package per variant and sub-variant pair and shows them. Quantity changes then
 * maintain the selected list and the running total. onConfirm checks minimums before adding one
 * cart item per selected package.
 */
package kudo.mobile.app.product.online;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.MultiplePackageItemAttributes;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.OnlineShopPackage;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.onlineshop.QuantityLimit;
import kudo.mobile.app.entity.onlineshop.SubVariant;
import kudo.mobile.app.entity.onlineshop.Variant;
import kudo.mobile.app.entity.onlineshop.Venue;
import kudo.mobile.app.error.ApiException;
import kudo.mobile.app.error.AuthException;
import kudo.mobile.app.error.ConfigException;
import kudo.mobile.app.error.NetworkException;
import kudo.mobile.app.error.ParseException2;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.util.CartUtil;
import kudo.mobile.app.util.CollectionUtil;

final class SelectPackagePresenterImpl extends ValueHolder<SelectPackageContract.View>
    implements SelectPackageContract.Presenter {

  private final OnlineShopItem item;

  private final PurchaseReferral referral;

  private List<OnlineShopPackage> packages = new ArrayList<>();

  /**
   * Packages with a positive quantity, at most one entry per equal package; cart additions and the
   * total are computed only from this list.
   */
  private List<OnlineShopPackage> selectedPackages = new ArrayList<>();

  SelectPackagePresenterImpl(SelectPackageContract.View view,
      OnlineShopItem item,
      PurchaseReferral referral) {
    setValue(view);
    this.item = item;
    this.referral = referral;
  }

  @Override public final void onConfirm() {
    if (selectedPackages.isEmpty()) {
      value.showEmpty();

      return;
    }

    for (OnlineShopPackage onlineShopPackage : selectedPackages) {
      final QuantityLimit quantityLimit = onlineShopPackage.getSubVariant().getQuantityLimit();
      // The first package below its minimum stops the whole confirm before any cart call. For
      // example, a selected quantity of 1 against a minimum of 2 sends 2 to setCount and adds
      // nothing.
      if (onlineShopPackage.getSelectedQuantity() < quantityLimit.getMinimumQty()) {
        value.setCount(quantityLimit.getMinimumQty());
        return;
      }
    }

    value.showLoading();
    for (OnlineShopPackage onlineShopPackage : selectedPackages) {
      // Each package gets its own reference id: the item's id joined to the sub-variant SKU with
      // an underscore.
      final String itemReferenceId = item.getItemReferenceId()
          + "_"
          + onlineShopPackage.getSubVariant().getSku();

      String itemImage = item.getThumbnailImage();
      if (onlineShopPackage.getSubVariant().getImages() != null
          && onlineShopPackage.getSubVariant().getImages().length != 0) {
        itemImage = onlineShopPackage.getSubVariant().getImages()[0];
      }

      String tempVariantName = onlineShopPackage.getVariant().getName()
          + ", "
          + onlineShopPackage.getSubVariant().getName();

      // A variant with exactly one sub-variant is named by the variant alone; otherwise the name
      // is variant, sub-variant.
      if (onlineShopPackage.getVariant().getSubVariants().size() == 1) {
        tempVariantName = onlineShopPackage.getVariant().getName();
      }

      final String itemName = tempVariantName;

      final double itemPrice = onlineShopPackage.getSubVariant().getPrice();
      final double itemOriginalPrice = onlineShopPackage.getSubVariant().getOriginalPrice();
      // Built from the item through its copy constructor, then given this package's reference id,
      // image, name and prices.
      final OnlineShopItem onlineShopItem = new OnlineShopItem(item);
      onlineShopItem.setItemReferenceId(itemReferenceId);
      onlineShopItem.setThumbnailImage(itemImage);
      onlineShopItem.setName(itemName);
      onlineShopItem.setPrice(itemPrice);
      onlineShopItem.setOriginalPrice(itemOriginalPrice);
      final QuantityLimit quantityLimit = onlineShopPackage.getSubVariant().getQuantityLimit();

      double commission = onlineShopPackage.getSubVariant().getCommission();
      if (commission > 0) {
        onlineShopItem.setCommissionDetails(commission);
      }

      CartItem cartItem = new CartItem(onlineShopItem, onlineShopPackage.getSelectedQuantity(),
          quantityLimit.getMinimumQty(), quantityLimit.getMaximumQty(), KudoApi.gson);

      final Venue selectedVenue = onlineShopPackage.getSelectedVenue();
      // A selected venue marks the line as a voucher tied to that venue's id; without one it is a
      // product with venue id 0.
      final String type;
      if (selectedVenue == null) {
        type = "PRODUCT";
      } else {
        type = "VOUCHER";
      }

      final MultiplePackageItemAttributes multiplePackageItemAttributes =
          new MultiplePackageItemAttributes(onlineShopPackage.getSubVariant().getSku(),
              (float) onlineShopPackage.getSubVariant().getWeight(),
              selectedVenue != null ? selectedVenue.getId() : 0, type);

      // The same referral object is reused for every package and rewritten on each pass;
      // serializing the attributes just below records this pass's reference id.
      if (referral != null) {
        referral.setValue(itemReferenceId);
        multiplePackageItemAttributes.setPurchaseReferral(referral);
      }

      cartItem.setAttributes(KudoApi.gson.toJson(multiplePackageItemAttributes));

      // A failure does not stop the loop, so the remaining packages are still added and the view
      // may get several result calls, one per package.
      try {
        CartUtil.addItem(cartItem, false);
        value.showSuccess();
      } catch (AuthException e) {
        value.showNoInternet();
      } catch (NetworkException e) {
        value.showTimeout();
      } catch (ParseException2 e) {
        value.showOutOfStock();
      } catch (ApiException e) {
        value.hideLoading();
      } catch (ConfigException e) {
        value.showError();
      }
    }
  }

  @Override public final void onCancel() {
    value.dismiss();
  }

  @Override public final void onLoad() {
    for (Variant variant : item.getVariants()) {
      for (SubVariant subVariant : variant.getSubVariants()) {
        OnlineShopPackage onlineShopPackage = new OnlineShopPackage(
            variant, subVariant);
        // When the variant has venues, each of its packages starts with the first venue selected,
        // so it confirms as a voucher unless the selection changes.
        if (!CollectionUtil.isNullOrEmpty(variant.getVenues())) {
          onlineShopPackage.setSelectedVenue(variant.getVenues().get(0));
        }
        packages.add(onlineShopPackage);
      }
    }

    value.showPackages(packages);
    updateTotal();
  }

  @Override
  public final void onPackageQuantityChanged(OnlineShopPackage onlineShopPackage,
      int quantity) {
    // A positive quantity updates the equal entry already selected; when none exists, it sets the
    // quantity on this package and adds it. Zero or less removes the package.
    if (quantity > 0) {
      boolean isUpdated = false;
      for (OnlineShopPackage onlineShopPackage1 : selectedPackages) {
        if (onlineShopPackage1.equals(onlineShopPackage)) {
          onlineShopPackage1.setSelectedQuantity(quantity);
          isUpdated = true;
          break;
        }
      }

      if (!isUpdated) {
        onlineShopPackage.setSelectedQuantity(quantity);
        selectedPackages.add(onlineShopPackage);
      }
    } else {
      selectedPackages.remove(onlineShopPackage);
    }

    updateTotal();
  }

  private void updateTotal() {
    // Sums price times selected quantity. For example, 2 of a 15000 package and 1 of a 5000
    // package give 35000; an empty selection gives 0.
    double totalPrice = 0;
    for (OnlineShopPackage onlineShopPackage : selectedPackages) {
      double itemPrice = onlineShopPackage.getSubVariant().getPrice();
      totalPrice += itemPrice *onlineShopPackage.getSelectedQuantity();
    }

    value.setTotalPrice(totalPrice);
  }
}
