/*
 * Finds a list layout's root and its RecyclerView in a view tree; callers reach the RecyclerView
 * through the parent's list field. The layout has no variables, so setVariable stores nothing and
 * a binding pass only clears the pending flag that invalidateAll sets.
 */
package kudo.mobile.app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class WalletListBindingImpl extends WalletListBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdToIndex;

  static {
    includedLayouts = null;
    viewIdToIndex = new SparseIntArray();
    // The list id fills slot 1 and the root fills slot 0, which is why mapBindings is asked for
    // two slots.
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.list, 1);
  }

  // pending rebind flags
  private long mDirtyFlags = -1L;
  // views
  private final android.widget.LinearLayout rootLayout;

  public WalletListBindingImpl(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 2, includedLayouts, viewIdToIndex));
  }

  private WalletListBindingImpl(android.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.support.v7.widget.RecyclerView) bindings[1]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and schedules the first pass; until that pass runs, hasPendingBindings
    // reports true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // Reports success for every id without storing the value.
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
