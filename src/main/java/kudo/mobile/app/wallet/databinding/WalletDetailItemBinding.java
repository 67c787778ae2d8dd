/*
 * Holds the icon, container and value text of a detail item layout, together with a bindable item.
 * setItem is the typed entry point for the item, and each subclass decides how the item's data
 * reaches the three views.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.WalletDetailItem;

public abstract class WalletDetailItemBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final LinearLayout container;

  public final KudoTextView valueText;

  @Bindable
  protected WalletDetailItem item;

  protected WalletDetailItemBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView iconImage, LinearLayout container, KudoTextView valueText) {
    super(_bindingComponent, _root, 0);
    this.iconImage = iconImage;
    this.container = container;
    this.valueText = valueText;
  }

  public abstract void setItem(WalletDetailItem item);
}
