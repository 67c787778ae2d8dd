/*
 * Holds the views of a cart section layout, including a nested CartItemBinding for the included
 * cart item. It also holds a bindable navigator variable, which a concrete subclass applies.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.product.online.homepage.HomePageNavigator;

public abstract class CartSectionBinding extends ViewDataBinding {
    public final LinearLayout root;
    public final RelativeLayout leftContainer;
    public final RelativeLayout rightContainer;
    public final RecyclerView recyclerView;
    public final CartItemBinding cartBinding;
    @Bindable
    protected HomePageNavigator cartItem;

    protected CartSectionBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout root, RelativeLayout leftContainer, RelativeLayout rightContainer, RecyclerView recyclerView, CartItemBinding cartBinding) {
        // Passes 1 as the count of locally observed fields, where the other bindings here pass 0.
        super(_bindingComponent, _root, 1);
        this.root = root;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.recyclerView = recyclerView;
        this.cartBinding = cartBinding;
        // Registers the included binding as contained in this one, so its pending bindings run
        // along with this binding's own.
        setContainedBinding(this.cartBinding);
    }

    public abstract void setCartItem(HomePageNavigator cartItem);
}
