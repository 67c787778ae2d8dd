/*
 * Maps a layout's views into the fields of SuccessBinding and keeps the root LinearLayout locally.
 * Nothing is bound to data, so the rebind cycle only sets and clears one dirty bit. setVariable
 * returns true for any id without storing a value.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.wallet.R;

public final class WalletDetailBindingImpl extends SuccessBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Five ids fill slots 1 to 5 of the six-slot array; slot 0 is the root and has no entry here.
    sViewsWithIds.put(R.id.warningText, 1);
    sViewsWithIds.put(R.id.actionLayout, 2);
    sViewsWithIds.put(R.id.successSubtitleText, 3);
    sViewsWithIds.put(R.id.successTitleText, 4);
    sViewsWithIds.put(R.id.successButton, 5);
  }

  // views
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public WalletDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private WalletDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: the button from 5, the
    // action layout from 2, then texts from 3, 4 and 1.
    super(bindingComponent, root, (kudo.mobile.app.ui.KudoButton) bindings[5],
        (android.widget.LinearLayout) bindings[2],
        (kudo.mobile.app.ui.KudoTextView) bindings[3],
        (kudo.mobile.app.ui.KudoTextView) bindings[4],
        (kudo.mobile.app.ui.KudoTextView) bindings[1]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag; hasPendingBindings stays true from here until executeBindings resets
      // it to 0.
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
