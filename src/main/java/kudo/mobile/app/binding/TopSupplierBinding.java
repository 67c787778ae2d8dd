/*
 * Declares the top supplier section's RecyclerView and title. It also declares two bindable
 * variables: a TopSupplierAdapter stored under the name category, and a HomePageActionListener.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kudo.mobile.app.product.online.category.TopSupplierAdapter;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.ui.KudoTextView;

public abstract class TopSupplierBinding extends ViewDataBinding {
    @Bindable
    protected TopSupplierAdapter category;
    public final RecyclerView recyclerView;
    public final KudoTextView titleView;
    @Bindable
    protected HomePageActionListener homepageItem;

    protected TopSupplierBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView recyclerView, KudoTextView titleView) {
        // Passes 0 because no observable fields are tracked for this layout.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * Returns the adapter last stored, or null if none has been stored.
     */
    public final TopSupplierAdapter getCategory() {
        return this.category;
    }

    public abstract void setCategory(TopSupplierAdapter category);

    public abstract void setHomepageItem(HomePageActionListener homepageItem);
}
