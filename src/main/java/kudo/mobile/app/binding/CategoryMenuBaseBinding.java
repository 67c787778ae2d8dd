/*
 * Declares the views of a category menu screen (app bar, recycler, coordinator, a relative-layout
 * container and the search bar holder), plus a bindable home-page listener and a Resource product
 * variable. Only the listener has an abstract setter. Subclasses assign the product variable
 * directly inside setVariable.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.rest.resource.Resource;

public abstract class CategoryMenuBaseBinding extends ViewDataBinding {
  // views
  public final android.support.design.widget.AppBarLayout appBarLayout;
  public final android.support.v7.widget.RecyclerView recyclerView;
  public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
  /**
   * In CategoryMenuBinding2 this field receives the view with id rl_progress, which is bindings
   * slot 4.
   */
  public final android.widget.RelativeLayout container;
  public final android.view.View searchBarContainer;
  // variables
  @Bindable
  protected HomePageActionListener mHomeViewModel;
  @Bindable
  protected Resource mProductViewModel;

  protected CategoryMenuBaseBinding(DataBindingComponent bindingComponent, View root
      , android.support.design.widget.AppBarLayout appBarLayout
      , android.support.v7.widget.RecyclerView recyclerView
      , android.support.design.widget.CoordinatorLayout coordinatorLayout
      , android.widget.RelativeLayout container
      , android.view.View searchBarContainer
      ) {
    // No observable local fields are registered, so nothing inside the two variables is watched
    // for changes.
    super(bindingComponent, root, 0);
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.container = container;
    this.searchBarContainer = searchBarContainer;
  }
  public abstract void setHomeViewModel(HomePageActionListener homeViewModel);
}
