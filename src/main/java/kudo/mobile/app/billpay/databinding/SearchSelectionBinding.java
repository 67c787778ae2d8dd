/*
 * Declares the binding for the search-selection layout: it exposes a background view and a
 * RecyclerView, and holds a bindable search view model for subclasses to set.
 */
package kudo.mobile.app.billpay.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kudo.mobile.app.billpay.form.searchselection.BillpayListSearchSelectionViewModel;

abstract public class SearchSelectionBinding extends ViewDataBinding {

    @NonNull
    public final View backgroundView;
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected BillpayListSearchSelectionViewModel mViewModel;

    protected SearchSelectionBinding(DataBindingComponent bindingComponent, View root, View backgroundView,
                                     RecyclerView recyclerView)
    {
        // Passes 0 observed local fields, so no observable registration slots are reserved for
        // this layout.
        super(bindingComponent, root, 0);

        this.backgroundView = backgroundView;
        this.recyclerView = recyclerView;
    }
}
