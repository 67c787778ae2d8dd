/*
 * Declares the binding for the list-selection layout: it exposes its RecyclerView and holds a
 * bindable reference to the list view model for subclasses.
 */
package kudo.mobile.app.billpay.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kudo.mobile.app.billpay.form.listselection.BillpayListSelectionViewModel;

abstract public class ListSelectionBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected BillpayListSelectionViewModel mViewModel;

    protected ListSelectionBinding(DataBindingComponent bindingComponent, View root,
                                   RecyclerView recyclerView)
    {
        // The trailing 0 declares no observed local fields, so this binding registers no field
        // observers of its own.
        super(bindingComponent, root, 0);

        this.recyclerView = recyclerView;
    }
}
