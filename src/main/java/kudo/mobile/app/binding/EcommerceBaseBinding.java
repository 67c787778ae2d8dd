/*
 * Declares the e-commerce screen's views (app bar, category menu recycler, progress layout and
 * search bar holder) and its bindable home-page listener and Resource product variable.
 * EcommerceBinding supplies the views from the layout and implements the listener setter. The
 * product variable has no setter here and is assigned directly in setVariable.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.rest.resource.Resource;

public abstract class EcommerceBaseBinding extends ViewDataBinding {
  // views
  public final android.support.design.widget.AppBarLayout appBarLayout;
  public final android.support.v7.widget.RecyclerView categoryMenuRecycler;
  public final android.widget.RelativeLayout progressLayout;
  public final android.view.View searchBarContainer;
  // variables
  @Bindable
  protected HomePageActionListener mHomeViewModel;
  @Bindable
  protected Resource mProductViewModel;

  protected EcommerceBaseBinding(DataBindingComponent bindingComponent, View root
      , android.support.design.widget.AppBarLayout appBarLayout
      , android.support.v7.widget.RecyclerView categoryMenuRecycler
      , android.widget.RelativeLayout progressLayout
      , android.view.View searchBarContainer
      ) {
    // Zero observable local fields, so no change inside the variables triggers a rebind by itself.
    super(bindingComponent, root, 0);
    this.appBarLayout = appBarLayout;
    this.categoryMenuRecycler = categoryMenuRecycler;
    this.progressLayout = progressLayout;
    this.searchBarContainer = searchBarContainer;
  }
  public abstract void setHomeViewModel(HomePageActionListener homeViewModel);
}
