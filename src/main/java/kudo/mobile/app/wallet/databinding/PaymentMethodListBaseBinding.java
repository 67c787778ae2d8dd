/*
 * Holds the RecyclerView of a payment method list layout and the PaymentMethodListEntity bound to
 * it. Subclasses store the entity through setPaymentMethodList.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.wallet.entity.PaymentMethodListEntity;

public abstract class PaymentMethodListBaseBinding extends ViewDataBinding {
    public final android.support.v7.widget.RecyclerView list;
    @Bindable
    protected PaymentMethodListEntity item;

    protected PaymentMethodListBaseBinding(DataBindingComponent _bindingComponent, View _root
        , android.support.v7.widget.RecyclerView list
        ) {
        super(_bindingComponent, _root, 0);
        this.list = list;
    }
    /**
     * The setter's name differs from the field name item, but both refer to the same bound value.
     */
    public abstract void setPaymentMethodList(PaymentMethodListEntity item);

}
