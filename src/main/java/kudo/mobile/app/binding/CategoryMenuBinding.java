/*
 * Exposes the category menu's RecyclerView and a bindable Resource variable named category. A
 * subclass decides how a Resource passed to setCategory changes the view.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kudo.mobile.app.rest.resource.Resource;

public abstract class CategoryMenuBinding extends ViewDataBinding {
    public final RecyclerView categoryMenuRv;
    @Bindable
    protected Resource category;

    protected CategoryMenuBinding(DataBindingComponent _bindingComponent, View _root,
            RecyclerView categoryMenuRv) {
        // No observable fields are tracked, so 0 is passed.
        super(_bindingComponent, _root, 0);
        this.categoryMenuRv = categoryMenuRv;
    }

    public abstract void setCategory(Resource category);
}
