/*
 * Router binding whose root view is the frame layout itself, so mapBindings needs only a single
 * slot and no id table. Nothing is bound: the dirty flag only records that the initial pass is
 * pending, and executeBindings just clears it.
 */
package kudo.mobile.app.remittance.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public final class RemittanceRouterBindingImpl extends RemittanceRouterBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1L;

  public RemittanceRouterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // With a null id table and one slot, only the root view is collected into slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private RemittanceRouterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0]);
    // frameLayout is the root view, passed up from slot 0.
    frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as set, although nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flag under the lock makes hasPendingBindings return false once this
    // pass has run.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
