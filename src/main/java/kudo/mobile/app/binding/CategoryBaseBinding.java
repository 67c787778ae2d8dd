/*
 * Binds a category section whose button opens the full category list. The constructor locates four
 * views, passes the button, child list and title to the base class, and schedules a first bind.
 * setPresenter stores the listener and marks a dirty bit. executeBindings consumes the bits and
 * attaches the click listener to the button on a full refresh. A click runs onClicked, which calls
 * the presenter's onAllCategoryClick when a presenter is set.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.product.online.category.CategoryLevel0Adapter;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.ui.KudoButton;

public abstract class CategoryBaseBinding extends ViewDataBinding {
    public final KudoButton button;
    public final RecyclerView childList;
    public final TextView titleView;
    @Bindable
    protected CategoryLevel0Adapter mCategory;
    @Bindable
    protected HomePageActionListener mPresenter;

    protected CategoryBaseBinding(DataBindingComponent bindingComponent, View root, KudoButton button, RecyclerView childList, TextView titleView) {
        // The trailing 0 is the local field count, so this binding observes no fields and
        // onFieldChange never drives a rebind.
        super(bindingComponent, root, 0);
        this.button = button;
        this.childList = childList;
        this.titleView = titleView;
    }
    public abstract void setPresenter(HomePageActionListener presenter);
    public abstract void setCategory(CategoryLevel0Adapter category);

    public final CategoryLevel0Adapter getCategory() {
        return mCategory;
    }
}
