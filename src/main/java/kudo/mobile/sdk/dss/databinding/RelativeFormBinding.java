/*
 * Binds a RelativeLayout holding an edit text and a button, casting them from the three-slot array
 * into the base fields. It has no variables of its own: setVariable stores nothing, and
 * executeBindings only clears the single pending flag.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.sdk.dss.DssResources;

public final class RelativeFormBinding extends ButtonEditTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The edit text takes slot 1 and the button slot 2; slot 0 is the root layout.
    sViewsWithIds.put(DssResources.ViewIds.edit_text, 1);
    sViewsWithIds.put(DssResources.ViewIds.button, 2);
  }

  public RelativeFormBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RelativeFormBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, (KudoButton)bindings[2], (KudoEditText)bindings[1]);
    this.rootLayout = (RelativeLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 1 exists, and it just marks that the first pass is still pending.
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }
  
  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    // Returns true for every id without storing the value, so no id is ever reported as unhandled.
    return true;
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }
  
  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }
}
