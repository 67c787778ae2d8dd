/*
 * Wires the category menu layout by mapping six views out of the inflated tree and passing them to
 * CategoryMenuBaseBinding, with the coordinator in slot 0 as the root. Its two variables are
 * stored, but no view reads them. As a result, executeBindings only clears mDirtyFlags, and
 * hasPendingBindings turns false after the first rebind.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.rest.resource.Resource;

public final class CategoryMenuBinding2 extends CategoryMenuBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Four views come from this id map (slots 2 to 5). Slots 0 and 1, the coordinator and the
    // collapsing toolbar, are found without it. EcommerceBinding uses the same ids and slots.
    sViewsWithIds.put(R.id.searchbar_container, 2);
    sViewsWithIds.put(R.id.appbar_ecommerce, 3);
    sViewsWithIds.put(R.id.rl_progress, 4);
    sViewsWithIds.put(R.id.category_menu_rv, 5);
  }

  // views
  private final android.support.design.widget.CollapsingToolbarLayout mboundView1;

  private long mDirtyFlags = -1;

  public CategoryMenuBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CategoryMenuBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (android.support.design.widget.AppBarLayout) bindings[3]
        , (android.support.v7.widget.RecyclerView) bindings[5]
        , (android.support.design.widget.CoordinatorLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.view.View) bindings[2]
        );
    // The two views captured without the id map have their tags cleared once they are held in
    // fields.
    this.coordinatorLayout.setTag(null);
    this.mboundView1 = (android.support.design.widget.CollapsingToolbarLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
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
    // Id 11 goes to setHomeViewModel and id 2 to the product field. Any other id returns false,
    // telling the caller this binding has no such variable.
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
    // Only stores the listener; it sets no dirty bit and requests no rebind, and executeBindings
    // reads no variable.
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
