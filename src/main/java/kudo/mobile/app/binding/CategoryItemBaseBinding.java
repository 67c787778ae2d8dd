/*
 * Holds the three views of a category item layout (icon, name text, container) and three bindable
 * variables: a top-level category, a sub-category and a home-page action listener. Subclasses
 * supply the setters that store these variables and schedule rebinding.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;

public abstract class CategoryItemBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView iconImage;
  public final android.widget.TextView nameText;
  public final android.widget.LinearLayout container;
  // variables
  @Bindable
  protected CategoryLevel0 mCategory;
  @Bindable
  protected HomePageActionListener mHomeViewModel;
  @Bindable
  protected CategoryLevel1 mSubCategory;

  protected CategoryItemBaseBinding(DataBindingComponent bindingComponent, View root
      , android.widget.ImageView iconImage
      , android.widget.TextView nameText
      , android.widget.LinearLayout container
      ) {
    // The final 0 registers no observable local fields, so changes inside the three variables
    // never trigger a rebind by themselves.
    super(bindingComponent, root, 0);
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.container = container;
  }
  public abstract void setCategory(CategoryLevel0 category);
  public abstract void setHomeViewModel(HomePageActionListener homeViewModel);
  public abstract void setSubCategory(CategoryLevel1 subCategory);
}
