/*
 * Finds a form layout's scroll root, title, container, input, info and note texts, and submit
 * button in a view tree, and hands them to the parent's fields. The layout declares no variables,
 * so setVariable stores nothing and each binding pass only clears its flag. Callers use the view
 * references directly.
 */
package kudo.mobile.app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class WalletFormBindingImpl extends WalletFormBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdToIndex;

  static {
    includedLayouts = null;
    // Slots 1 to 6 come from these ids and slot 0 is the root, so the array size 7 passed below
    // must cover slot 6.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.form_title, 1);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.form_container, 2);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.form_input, 3);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.form_info, 4);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.form_note, 5);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.form_submit, 6);
  }

  // pending rebind flags
  private long mDirtyFlags = -1L;
  // views
  private final android.widget.ScrollView rootScroll;

  public WalletFormBindingImpl(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 7, includedLayouts, viewIdToIndex));
  }

  private WalletFormBindingImpl(android.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Argument order is fixed by the parent constructor, not by slot order, which is why slot 2 is
    // passed first.
    super(bindingComponent, root
        , (android.widget.LinearLayout) bindings[2]
        , (kudo.mobile.app.ui.KudoButton) bindings[6]
        , (kudo.mobile.app.ui.KudoEditText) bindings[3]
        , (kudo.mobile.app.ui.KudoTextView) bindings[1]
        , (kudo.mobile.app.ui.KudoTextView) bindings[4]
        , (kudo.mobile.app.ui.KudoTextView) bindings[5]
    );
    this.rootScroll = (android.widget.ScrollView) bindings[0];
    this.rootScroll.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x1 and requests the first pass; that pass clears them, after which
    // hasPendingBindings returns false.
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
