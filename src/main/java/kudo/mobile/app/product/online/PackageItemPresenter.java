/*
 * Turns one package into row display calls on the held view, and forwards quantity changes back to
 * it together with the last bound package.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.onlineshop.OnlineShopPackage;
import kudo.mobile.app.entity.onlineshop.Venue;
import kudo.mobile.app.util.CollectionUtil;

final class PackageItemPresenter extends ValueHolder<PackageContract.View>
    implements PackageContract.Presenter {

  private OnlineShopPackage onlineShopPackage;

  PackageItemPresenter(PackageContract.View view) {
    setValue(view);
  }

  @Override
  public final void setPackage(OnlineShopPackage pkg) {
    onlineShopPackage = pkg;

    value.setItemName(onlineShopPackage.getVariant().getName() + ", " + onlineShopPackage
        .getSubVariant().getName());

    value.setPrice(onlineShopPackage.getSubVariant().getPrice());

    int stock = onlineShopPackage.getSubVariant().getQuantity();
    // A positive stock shows the stepper, capped at the smaller of the stock and the sub-variant's
    // maximum. For example, stock 10 with maximum 4 allows 4, and stock 3 with maximum 4 allows 3.
    // Zero or negative stock shows sold out instead.
    if (stock > 0) {
      int max = onlineShopPackage.getSubVariant().getQuantityLimit().getMaximumQty();
      value.setQuantity((stock > max) ? max : stock);
    } else {
      value.showSoldOut();
    }

    List<Venue> venues = onlineShopPackage.getVariant().getVenues();
    if (!CollectionUtil.isNullOrEmpty(venues)) {
      Venue venue = venues.get(0);
      // A venue already chosen on the package wins over the variant's first venue; the select
      // button stays disabled while the item is sold out.
      if (onlineShopPackage.getSelectedVenue() != null) {
        venue = onlineShopPackage.getSelectedVenue();
      }
      value.showSelectButton();

      value.setSelectEnabled(stock > 0);

      value.setLocationText(venue.getAddress() + ", " + venue.getCity());
    } else {
      value.hideLocation();
    }

    // Requires the sub-variant to have at least one image; only the first is shown.
    value.loadImage(onlineShopPackage.getSubVariant().getImages()[0]);
  }

  @Override
  public final void onQuantityChanged(int value) {
    this.value.onQuantityUpdated(onlineShopPackage, value);
  }

  @Override
  public final void onStepperChanged(int selectedQuantity) {
    value.onQuantityUpdated(onlineShopPackage, selectedQuantity);
  }
}
