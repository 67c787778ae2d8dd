/*
 * Base for a product order line binding. It keeps the bindable ProductOrderDetail and three text
 * views for item name, detail and price, and leaves setProductOrderDetail to subclasses, which
 * decide which of those views the entity fills. The 0 given to the super constructor means no
 * observable fields are watched.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.entity.transaction.ProductOrderDetail;
import kudo.mobile.app.ui.KudoTextView;

public abstract class ProductOrderDetailBinding extends ViewDataBinding {
    @Bindable
    protected ProductOrderDetail productOrderDetail;
    public final KudoTextView itemNameText;
    public final KudoTextView detailText;
    public final KudoTextView priceText;

    protected ProductOrderDetailBinding(DataBindingComponent bindingComponent, View root, KudoTextView itemNameText, KudoTextView detailText, KudoTextView priceText) {
        super(bindingComponent, root, 0);
        this.itemNameText = itemNameText;
        this.detailText = detailText;
        this.priceText = priceText;
    }
    public abstract void setProductOrderDetail(ProductOrderDetail productOrderDetail);
}
