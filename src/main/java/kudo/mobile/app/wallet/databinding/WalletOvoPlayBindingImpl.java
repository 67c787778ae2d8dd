/*
 * Finds the play layout's relative-layout root, title and gif view in a view tree, and passes the
 * title and gif view to the parent's fields. No variables are bound: invalidateAll raises flag 0x1
 * and requests a pass, and executeBindings only clears the flag again.
 */
package kudo.mobile.app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class WalletOvoPlayBindingImpl extends WalletOvoPlayBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdToIndex;

  static {
    includedLayouts = null;
    viewIdToIndex = new SparseIntArray();
    // The title takes slot 1 and the gif slot 2, matching the casts in the private constructor;
    // slot 0 is the root, so mapBindings gets size 3.
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.ovo_play_title, 1);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.ovo_play_gif, 2);
  }

  // pending rebind flags
  private long mDirtyFlags = -1L;
  // views
  private final android.widget.RelativeLayout rootLayout;

  public WalletOvoPlayBindingImpl(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, includedLayouts, viewIdToIndex));
  }

  private WalletOvoPlayBindingImpl(android.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root
        , (kudo.mobile.app.ui.KudoTextView) bindings[1]
        , (kudo.mobile.app.ui.PlayGifView) bindings[2]
    );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared after mapping, then setRootTag records this binding on the root
    // view.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Accepts every id as set while storing nothing.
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
