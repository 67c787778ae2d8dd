/*
 * Binds previously bought shop items into horizontal cards. bindItem picks wholesale or regular
 * pricing text, sets the tag and title visibility, then hands the item to the binding.
 * createBinding inflates the card, gives it 8 px side margins and attaches the action listener as
 * presenter. Cards are matched by id and rebound only when the whole items differ by equals. The
 * listener is read only when a card is created and the image options only when it is bound.
 */
package kudo.mobile.app.product.online.category;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.binding.OnlineShopItemBaseBinding2;
import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.util.ResourceArrays;
import kudo.mobile.util.ObjectUtils;

public final class LastBuyItemAdapter extends BindingListAdapter<OnlineShopItem, ViewDataBinding> {

  private HomePageActionListener homeHandler;
  private DisplayOptions imageLoader;

  @Override
  protected void bindItem(ViewDataBinding binding, OnlineShopItem item) {
    OnlineShopItemBaseBinding2 binding2 = ((OnlineShopItemBaseBinding2) binding);
    // With a null or empty thumbnail no load is made and the image view is not cleared.
    if (!TextUtils.isEmpty(item.getThumbnailImage())) {
      ImageLoader.loadImage(item.getThumbnailImage(), binding2.thumbnailView, imageLoader);
    }

    binding2.ratingView.setText(item.getVendorRating());
    // Any nonzero wholesale value, including a negative one, selects the wholesale branch with
    // starting price and savings; zero shows the regular price with the commission amount.
    if (item.getWholesale() != 0) {
      binding2.wsTagView.setText(
          KudoMobileApplication_.get().getString(R.string.wholesale_catalog_starting_price_title));
      binding2.priceHematView
          .setText(NumberFormatUtils.formatCurrency(item.getWholesaleStartingPrice()));
      binding2.priceOriginView.setText(ResourceArrays.format(R.string.wholesale_catalog_saving_title,
          NumberFormatUtils.formatCurrency(item.getWholesalePriceSaving())));
      // In this adapter the best-seller tag follows the wholesale branch, not the best-seller
      // value; INVISIBLE in the other branch keeps its space in the layout.
      binding2.bestSellerTagView.setVisibility(View.VISIBLE);
    } else {
      binding2.wsTagView
          .setText(KudoMobileApplication_.get().getString(R.string.wholesale_catalog_price_title));
      binding2.priceHematView.setText(NumberFormatUtils.formatCurrency(item.getPrice()));
      binding2.priceOriginView.setText(ResourceArrays.format(R.string.wholesale_catalog_saving_title,
          NumberFormatUtils.formatCurrency(item.getCommissionDetails())));
      binding2.bestSellerTagView.setVisibility(View.INVISIBLE);
    }

    // Only a value of exactly 1 shows the title view; any other value hides it.
    if (item.getBestSeller() == 1) {
      binding2.titleView.setVisibility(View.VISIBLE);
    } else {
      binding2.titleView.setVisibility(View.GONE);
    }

    // The item is set on the binding after the direct view updates above.
    binding2.setItem(item);
  }

  @Override
  protected boolean areItemsSame(OnlineShopItem oldItem, OnlineShopItem newItem) {
    return ObjectUtils.areEqual(oldItem.getId(), newItem.getId());
  }

  @Override
  protected boolean areContentsEqual(OnlineShopItem oldItem, OnlineShopItem newItem) {
    // Contents are compared as whole items, not by id alone.
    return ObjectUtils.areEqual(oldItem, newItem);
  }

  public void setHomeHandler(HomePageActionListener homeHandler) {
    this.homeHandler = homeHandler;
  }


  public void setImageLoader(DisplayOptions imageLoader) {
    this.imageLoader = imageLoader;
  }

  @Override
  protected ViewDataBinding createBinding(ViewGroup parent, int viewType) {
    OnlineShopItemBaseBinding2 binding = DataBindingUtil
        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_last_buy_level_1, parent,
            false);
    // The margin is a raw pixel count passed to setMargins, so it is not scaled by screen density.
    int spaceWidth = 8;
    int containerWidth = parent.getContext().getResources().getDisplayMetrics().widthPixels;

    ViewGroup.LayoutParams safeLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    ((LinearLayout.LayoutParams) safeLayoutParams).setMargins(spaceWidth, 0, spaceWidth, 0);

    // The width-based params are replaced by the margin params right after
    binding.getRoot().setLayoutParams(
        new LinearLayout.LayoutParams((int) (containerWidth / 2.5), LinearLayout.LayoutParams.WRAP_CONTENT));
    binding.getRoot().setLayoutParams(safeLayoutParams);
    // The presenter is captured once at creation, so setHomeHandler must be called before cards
    // are built for them to receive it.
    binding.setPresenter(homeHandler);

    return binding;
  }
}
