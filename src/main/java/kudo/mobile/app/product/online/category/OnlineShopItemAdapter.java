/*
 * Binds shop items, read by index from the list reference passed to the constructor, into product
 * cards with price, tags, location, image and a cart button. bind fills every view of the card,
 * picking wholesale pricing only when the wholesale value is nonzero and the wholesale state flag
 * is set. On each bind it also queries the local CartItem table for the item's id to choose the
 * cart button's label and enabled state. Cart taps go to the listener from setClickListener. The
 * item count is the list's current size.
 */
package kudo.mobile.app.product.online.category;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import kudo.mobile.app.ItemAllLastBuyAdapter;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.binding.OnlineShopItemBaseBinding;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.util.ResourceArrays;

public final class OnlineShopItemAdapter extends ItemAllLastBuyAdapter {

  public interface OnItemClickListener {

    void clicked(OnlineShopItem item, int position);
  }

  private List<OnlineShopItem> items;
  private OnItemClickListener clickListener;

  public OnlineShopItemAdapter(List<OnlineShopItem> items) {
    this.items = items;
  }

  @Override
  protected void bind(ViewDataBinding binding, final int position) {
    final OnlineShopItem item = items.get(position);
    OnlineShopItemBaseBinding itemBinding = (OnlineShopItemBaseBinding) binding;

    itemBinding.nameText.setText(item.getName());

    // Seller name is preferred; brand is shown only when the seller name is null or empty.
    if (!TextUtils.isEmpty(item.getSellerName())) {
      itemBinding.brandText.setText(item.getSellerName());
    } else {
      itemBinding.brandText.setText(item.getBrand());
    }

    itemBinding.ratingText.setText(item.getVendorRating());
    // Both conditions must hold; a nonzero wholesale value with the state flag off still shows the
    // regular price.
    if (item.getWholesale() != 0 && item.isWholesaleState()) {
      itemBinding.priceTitleText.setText(KudoMobileApplication_.get()
          .getString(R.string.wholesale_catalog_starting_price_title));
      itemBinding.priceText
          .setText(NumberFormatUtils.formatCurrency(item.getWholesaleStartingPrice()));
      itemBinding.skuText.setText(ResourceArrays
          .format(R.string.wholesale_catalog_saving_title,
              NumberFormatUtils.formatCurrency(item.getWholesalePriceSaving())));
      itemBinding.wsTagText.setVisibility(View.VISIBLE);
    } else {
      itemBinding.priceTitleText
          .setText(
              KudoMobileApplication_.get().getString(R.string.wholesale_catalog_price_title));
      itemBinding.priceText.setText(NumberFormatUtils.formatCurrency(item.getPrice()));
      // The regular branch labels the amount with the commission title, where the wholesale branch
      // shows savings.
      itemBinding.skuText.setText(ResourceArrays
          .format(R.string.wholesale_catalog_commission_title,
              NumberFormatUtils.formatCurrency(item.getCommissionDetails())));
      itemBinding.wsTagText.setVisibility(View.INVISIBLE);
    }

    // Each of these flags counts only when it equals exactly 1, and this method shows these
    // views only for such items.
    if (item.getFreeShipping() == 1) {
      itemBinding.fsTagIcon.setVisibility(View.VISIBLE);
    } else {
      itemBinding.fsTagIcon.setVisibility(View.GONE);
    }

    if (item.getTrustedSeller() == 1) {
      itemBinding.shieldIcon.setVisibility(View.VISIBLE);
    } else {
      itemBinding.shieldIcon.setVisibility(View.GONE);
    }

    if (item.getBestSeller() == 1) {
      itemBinding.bestSellerTag.setVisibility(View.VISIBLE);
    } else {
      itemBinding.bestSellerTag.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(item.getOriginCity())) {
      itemBinding.locationText.setVisibility(View.VISIBLE);
      itemBinding.locationText.setVisibility(View.VISIBLE);
      // Origin cities are comma separated: "A,B" splits into 2 and shows the num_of_city text with
      // 2, while "A" shows as is; "A," also splits into 1 because Java drops trailing empty
      // strings, so it shows the raw text.
      String cities[] = item.getOriginCity().split(",");
      itemBinding.locationText
          .setText(cities.length > 1 ? ResourceArrays.format(R.string.num_of_city, cities.length)
              : item.getOriginCity());
    } else {
      itemBinding.locationText.setVisibility(View.GONE);
    }

    ImageLoader.loadImageDefault(item.getThumbnailImage(), itemBinding.productImage);
    // The lambda captures the item and position as of this bind.
    itemBinding.cartButton.setOnClickListener(view -> onItemClicked(item, position, view));

    int itemId = item.getId();
    // Any stored CartItem row whose mItemId column equals this item's id means the item is already
    // in the cart.
    List<CartItem> cartItem = KudoMobileApplication_.get().getAccountStore()
        .getRuntimeExceptionDao(CartItem.class).queryForEq("mItemId", itemId);

    // canAdd is true when at least one such row exists; the button then shows the adding text and
    // setEnabled below turns it off, otherwise it shows the entry text and stays enabled.
    boolean canAdd = cartItem != null && !cartItem.isEmpty();
    if (canAdd) {
      // disable add to cart
      itemBinding.cartButton
          .setText(KudoMobileApplication_.get().getString(R.string.adding_to_cart_text));
    } else {
      itemBinding.cartButton.setText(
          KudoMobileApplication_.get().getString(R.string.entry_to_shopping_cart_text_button));
    }
    itemBinding.cartButton.setEnabled(!canAdd);
  }

  private void onItemClicked(OnlineShopItem item, int position, View view) {
    // Requires setClickListener to have been called first; with a null listener a tap throws
    // NullPointerException.
    clickListener.clicked(item, position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }


  public void setClickListener(OnItemClickListener clickListener) {
    this.clickListener = clickListener;
  }
}
