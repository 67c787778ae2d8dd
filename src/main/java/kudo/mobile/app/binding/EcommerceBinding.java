/*
 * Binds the e-commerce layout by collecting six views into EcommerceBaseBinding: the coordinator
 * root, collapsing toolbar, search bar holder, app bar, progress layout and category recycler. The
 * variables are only stored. executeBindings reads none of them and just resets mDirtyFlags, so a
 * rebind changes no view.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.rest.resource.Resource;

public final class EcommerceBinding extends EcommerceBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.searchbar_container, 2);
    sViewsWithIds.put(R.id.appbar_ecommerce, 3);
    sViewsWithIds.put(R.id.rl_progress, 4);
    // Slots 2 to 5 come from these ids. Slots 0 and 1 are the root coordinator and the collapsing
    // toolbar, which are kept in private fields here since the base class declares none for them.
    sViewsWithIds.put(R.id.category_menu_rv, 5);
  }

  // views
  private final android.support.design.widget.CoordinatorLayout mboundView0;
  private final android.support.design.widget.CollapsingToolbarLayout mboundView1;

  /**
   * All bits stay set until the constructor's invalidateAll stores 0x4. Any nonzero value makes
   * hasPendingBindings return true.
   */
  private long mDirtyFlags = -1;

  public EcommerceBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private EcommerceBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (android.support.design.widget.AppBarLayout) bindings[3]
        , (android.support.v7.widget.RecyclerView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.support.design.widget.CollapsingToolbarLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until the
    // first executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 11 routes through setHomeViewModel and id 2 sets the product variable directly. An
    // unknown id leaves both untouched and returns false.
    if (11 == variableId) {
      setHomeViewModel((HomePageActionListener) variable);
    }
    else if (2 == variableId) {
      this.mProductViewModel = (Resource) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHomeViewModel(HomePageActionListener homeViewModel) {
    this.mHomeViewModel = homeViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
