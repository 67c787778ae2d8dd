/*
 * Declares the views of one online shop product row and the bindable item and navigator variables.
 * The constructor takes all nineteen views in a fixed order and keeps each in a public final
 * field, so callers can reach them directly. OnlineShopItemBinding pulls the views from the
 * inflated layout in that same order. No abstract setters are declared, so the subclass assigns
 * both variables inside setVariable.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.product.online.homepage.HomePageNavigator;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public abstract class OnlineShopItemBaseBinding extends ViewDataBinding {
  // views
  public final KudoButton cartButton;
  /**
   * OnlineShopItemBinding fills this with bindings slot 0, the root layout of the row.
   */
  public final android.widget.RelativeLayout itemContainer;
  public final android.widget.LinearLayout locationLayout;
  public final KudoTextView bestSellerTag;
  public final KudoTextView brandText;
  public final KudoTextView discountPriceText;
  public final android.widget.ImageView fsTagIcon;
  public final android.widget.ImageView locationIcon;
  public final KudoTextView locationText;
  public final KudoTextView nameText;
  public final KudoTextView priceTitleAlignText;
  public final KudoTextView priceTitleText;
  public final KudoTextView priceText;
  public final KudoTextView ratingText;
  public final android.widget.ImageView shieldIcon;
  public final KudoTextView skuText;
  public final KudoTextView wsTagText;
  /**
   * Filled from the view with id item_list_ws_tag_rl (slot 13), a LinearLayout separate from
   * wsTagText (slot 16).
   */
  public final android.widget.LinearLayout wsTagLayout;
  public final android.widget.ImageView productImage;
  // variables
  @Bindable
  protected OnlineShopItem mItem;
  @Bindable
  protected HomePageNavigator mViewModel;

  /**
   * Parameter order must match the casts in OnlineShopItemBinding's constructor. Many parameters
   * share the text-view type, so a swap would still compile and bind the wrong view to a field.
   */
  protected OnlineShopItemBaseBinding(DataBindingComponent bindingComponent, View root
      , KudoButton cartButton
      , android.widget.RelativeLayout itemContainer
      , android.widget.LinearLayout locationLayout
      , KudoTextView bestSellerTag
      , KudoTextView brandText
      , KudoTextView discountPriceText
      , android.widget.ImageView fsTagIcon
      , android.widget.ImageView locationIcon
      , KudoTextView locationText
      , KudoTextView nameText
      , KudoTextView priceTitleAlignText
      , KudoTextView priceTitleText
      , KudoTextView priceText
      , KudoTextView ratingText
      , android.widget.ImageView shieldIcon
      , KudoTextView skuText
      , KudoTextView wsTagText
      , android.widget.LinearLayout wsTagLayout
      , android.widget.ImageView productImage
      ) {
    // No observable local fields are registered, so the item's own fields are not watched.
    super(bindingComponent, root, 0);
    this.cartButton = cartButton;
    this.itemContainer = itemContainer;
    this.locationLayout = locationLayout;
    this.bestSellerTag = bestSellerTag;
    this.brandText = brandText;
    this.discountPriceText = discountPriceText;
    this.fsTagIcon = fsTagIcon;
    this.locationIcon = locationIcon;
    this.locationText = locationText;
    this.nameText = nameText;
    this.priceTitleAlignText = priceTitleAlignText;
    this.priceTitleText = priceTitleText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.shieldIcon = shieldIcon;
    this.skuText = skuText;
    this.wsTagText = wsTagText;
    this.wsTagLayout = wsTagLayout;
    this.productImage = productImage;
  }
}
