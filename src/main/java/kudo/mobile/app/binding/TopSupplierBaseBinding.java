/*
 * Abstract base for a supplier entry binding. It holds the bindable TopSupplier and
 * HomePageActionListener and declares their setters for a subclass to implement. It keeps no view
 * references of its own.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.entity.onlineshop.TopSupplier;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;

public abstract class TopSupplierBaseBinding extends ViewDataBinding {
    @Bindable
    protected TopSupplier mSupplier;
    @Bindable
    protected HomePageActionListener mPresenter;

    protected TopSupplierBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
    public abstract void setSupplier(TopSupplier supplier);
    public abstract void setPresenter(HomePageActionListener presenter);
}
