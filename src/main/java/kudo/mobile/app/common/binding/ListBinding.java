/*
 * Binds the list layout's views with no data expressions. mapBindings fills a three-slot array in
 * which slot 0 is the root LinearLayout and slots 1 and 2 come from the id table, and those views
 * are passed to ListBaseBinding. Rebinding is only flag bookkeeping: executeBindings clears the
 * pending flag that invalidateAll sets.
 */
package kudo.mobile.app.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.common.CommonResources;

public final class ListBinding extends ListBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(CommonResources.ViewId.listTitleText, 1);
    sViewsWithIds.put(CommonResources.ViewId.listView, 2);
  }

  // views
  private final LinearLayout mboundView0;

  // dirty flags of pending bindings
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListBinding(DataBindingComponent bindingComponent, View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        // ListView listView
        (android.widget.ListView) bindings[2],
        // KudoTextView titleText
        (kudo.mobile.app.ui.KudoTextView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    this.setRootTag(root);
    // invalidateAll replaces the all-ones initial flags with 0x1 and schedules a pass;
    // executeBindings later sets them to 0, which is the value hasPendingBindings tests.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

}
