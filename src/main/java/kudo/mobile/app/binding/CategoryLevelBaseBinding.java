/*
 * Declares the views (child recycler and title text) and the bindable category and adapter
 * variables for category-level layouts. Subclasses decide which setters trigger a rebind, and
 * getCategoryViewModel returns whatever adapter was last stored.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.product.online.category.CategoryLevel1Adapter;

public abstract class CategoryLevelBaseBinding extends ViewDataBinding {
  // views
  public final android.support.v7.widget.RecyclerView childRecycler;
  public final android.widget.TextView titleText;
  // variables
  @Bindable
  protected CategoryLevel0 mCategory;
  @Bindable
  protected CategoryLevel1Adapter mCategoryViewModel;

  protected CategoryLevelBaseBinding(DataBindingComponent bindingComponent, View root
      , android.support.v7.widget.RecyclerView childRecycler
      , android.widget.TextView titleText
      ) {
    // With zero observable local fields, a change inside the category or adapter objects does not
    // rebind the views; rebinding follows only from the setters.
    super(bindingComponent, root, 0);
    this.childRecycler = childRecycler;
    this.titleText = titleText;
  }
  public final CategoryLevel1Adapter getCategoryViewModel() {
    return mCategoryViewModel;
  }
  public abstract void setCategory(CategoryLevel0 category);
  public abstract void setCategoryViewModel(CategoryLevel1Adapter categoryViewModel);
}
