/*
 * Finds the tab layout and view pager under a linear root in a view tree and keeps the two
 * variables that a caller sets. setVariable matches the id against BR.resource and BR.viewModel,
 * stores the value in the parent's field, and returns false for any other id. No view reads either
 * variable in executeBindings, which only clears the flags that invalidateAll sets.
 */
package kudo.mobile.app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.menu.WalletMenuViewModel;

public final class WalletTabBindingImpl extends WalletTabBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdToIndex;

  static {
    includedLayouts = null;
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.tab_layout, 1);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.view_pager, 2);
  }

  // pending rebind flags
  private long mDirtyFlags = -1L;
  // views
  private final LinearLayout mainLayout;

  public WalletTabBindingImpl(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Three slots are used: the root at 0, the tab layout at 1 and the pager at 2.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, includedLayouts, viewIdToIndex));
  }

  private WalletTabBindingImpl(android.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.support.design.widget.TabLayout) bindings[1]
        , (kudo.mobile.app.ui.NonSwipeableViewPager) bindings[2]
    );
    this.mainLayout = (android.widget.LinearLayout) bindings[0];
    this.mainLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings return true until executeBindings clears it.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.resource == variableId) {
      // Only stores the value; no flag is set and no rebind is requested, so the views see no
      // change from this call.
      resource = (Resource) variable;
    } else if (BR.viewModel == variableId) {
      viewModel = (WalletMenuViewModel) variable;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
