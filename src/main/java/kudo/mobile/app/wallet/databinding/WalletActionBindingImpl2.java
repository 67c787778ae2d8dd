/*
 * Finds the action layout's root, title, subtitle and button in a view tree and exposes them
 * through the parent's fields. The layout has no variables, so a binding pass only clears the
 * pending flag. The public constructor asks mapBindings for a four-slot array, and the private
 * constructor casts that array into the fields before it requests the first pass.
 */
package kudo.mobile.app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class WalletActionBindingImpl2 extends WalletActionBinding2 {

  private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdToIndex;

  static {
    includedLayouts = null;
    // Each id maps to its slot in the mapped array, and the private constructor's casts depend on
    // these numbers; for example, action_button at 3 becomes the button.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.action_title, 1);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.action_subtitle, 2);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.action_button, 3);
  }

  // pending rebind flags
  private long mDirtyFlags = -1L;
  // views
  private final android.widget.LinearLayout rootLayout;

  public WalletActionBindingImpl2(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
  }

  private WalletActionBindingImpl2(android.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root
        , (kudo.mobile.app.ui.KudoButton) bindings[3]
        , (kudo.mobile.app.ui.KudoTextView) bindings[1]
        , (kudo.mobile.app.ui.KudoTextView) bindings[2]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once it has been mapped, then setRootTag records this binding on
    // the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 flags with the single bit 0x1 and schedules the first binding pass.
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
    // Stores nothing and reports true for every variable id.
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
