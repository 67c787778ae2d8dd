/*
 * Declares the view handles and the bindable navigator variable for the cart item layout. A
 * concrete subclass fills these fields from the inflated views and decides what setting the
 * navigator does. The views are fixed at construction, while the navigator can be replaced at any
 * time through setCartItem.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.product.online.homepage.HomePageNavigator;
import kudo.mobile.app.ui.KudoTextView;

public abstract class CartItemBinding extends ViewDataBinding {
    public final RelativeLayout cartContainer;
    public final KudoTextView cartCount;
    public final ImageView cartIcon;
    public final LinearLayout root;
    public final KudoTextView countPrice;
    public final KudoTextView estimatePrice;
    @Bindable
    protected HomePageNavigator cartItem;

    /**
     * Passes 0 to the base class because this layout watches no observable fields. The views
     * arrive already located, in the slot order the subclass's mapping produced.
     */
    protected CartItemBinding(DataBindingComponent _bindingComponent, View _root, RelativeLayout cartContainer, KudoTextView cartCount, ImageView cartIcon, LinearLayout root, KudoTextView countPrice, KudoTextView estimatePrice) {
        super(_bindingComponent, _root, 0);
        this.cartContainer = cartContainer;
        this.cartCount = cartCount;
        this.cartIcon = cartIcon;
        this.root = root;
        this.countPrice = countPrice;
        this.estimatePrice = estimatePrice;
    }

    public abstract void setCartItem(HomePageNavigator cartItem);
}
