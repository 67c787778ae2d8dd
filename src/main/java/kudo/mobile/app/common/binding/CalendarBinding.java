/*
 * Binds the calendar layout's views without any data expressions. The public constructor has
 * mapBindings walk the inflated tree into a six-slot array, and the private constructor hands
 * slots 1 to 5 to CalendarBaseBinding and keeps slot 0 as the root layout. Rebinding is only
 * dirty-flag bookkeeping: invalidateAll marks a pass pending, hasPendingBindings reports it, and
 * executeBindings simply clears the flag.
 */
package kudo.mobile.app.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.common.CommonResources;

public final class CalendarBinding extends CalendarBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each view id maps to its slot in the bindings array; slot 0 is taken by the root
    // LinearLayout, which is why the array length below is 6.
    sViewsWithIds.put(CommonResources.ViewId.calendarTitleText, 1);
    sViewsWithIds.put(CommonResources.ViewId.calendarView, 2);
    sViewsWithIds.put(CommonResources.ViewId.calendarContainer, 3);
    sViewsWithIds.put(CommonResources.ViewId.calendarNegativeButton, 4);
    sViewsWithIds.put(CommonResources.ViewId.calendarPositiveButton, 5);
  }

  // views
  private final LinearLayout mboundView0;

  // dirty flags of pending bindings
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CalendarBinding(DataBindingComponent bindingComponent, View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        // KudoButton positiveButton
        (kudo.mobile.app.ui.KudoButton) bindings[5],
        // KudoButton negativeButton
        (kudo.mobile.app.ui.KudoButton) bindings[4],
        // CalendarPickerView calendarView
        (com.squareup.timessquare.CalendarPickerView) bindings[2],
        // LinearLayout container
        (android.widget.LinearLayout) bindings[3],
        // KudoTextView titleText
        (kudo.mobile.app.ui.KudoTextView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    this.setRootTag(root);
    // Sets the flag to 0x1 and schedules the first, empty pass, so hasPendingBindings stays true
    // until executeBindings runs.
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
    // Accepts every variable id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

}
