/*
 * Base for the sub-description list binding. It holds the bindable OvoTopUpSubDescription and
 * three public views (a title text, a nested RecyclerView and a value text), which subclasses pass
 * in from their mapped bindings array. Unlike the sub-text base, it declares no abstract setter
 * for the sub-description.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.OvoTopUpSubDescription;

public abstract class OvoTopUpSubDescriptionsBinding extends ViewDataBinding {
    @Bindable
    protected OvoTopUpSubDescription subDescription;
    public final KudoTextView titleText;
    public final RecyclerView listView;
    public final KudoTextView valueText;

    protected OvoTopUpSubDescriptionsBinding(DataBindingComponent bindingComponent, View root, KudoTextView titleText, RecyclerView listView, KudoTextView valueText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.listView = listView;
        this.valueText = valueText;
    }
}
