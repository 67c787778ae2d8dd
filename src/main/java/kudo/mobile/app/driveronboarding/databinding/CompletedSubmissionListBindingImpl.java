/*
 * Wires the completed-submission list layout to its view fields and stores the view model, with
 * nothing to compute at bind time. Every view of the layout except the root at slot 0 is found by
 * id through sViewsWithIds rather than by a binding tag. setVariable stores the view model without
 * marking anything dirty, and executeBindings only clears the dirty bits, so a bind pass never
 * changes a view.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.driveronboarding.BR;
import kudo.mobile.app.driveronboarding.R;
import kudo.mobile.app.driveronboarding.form.completed.CompletedSubmissionListViewModel;

public final class CompletedSubmissionListBindingImpl extends CompletedSubmissionListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Each id maps to the slot in the bindings array where mapBindings places that view, and slots 1
   * to 7 are all filled from here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.submission_list, 1);
    sViewsWithIds.put(R.id.primary_button, 2);
    sViewsWithIds.put(R.id.empty_image, 3);
    sViewsWithIds.put(R.id.title_text, 4);
    sViewsWithIds.put(R.id.button_container, 5);
    sViewsWithIds.put(R.id.subtitle_text, 6);
    sViewsWithIds.put(R.id.secondary_button, 7);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  // dirty flags
  private long mDirtyFlags = -1L;

  public CompletedSubmissionListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 8 slots: the root at 0 plus the seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CompletedSubmissionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (kudo.mobile.app.ui.KudoButton) bindings[7]
        , (kudo.mobile.app.ui.KudoButton) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.support.v7.widget.RecyclerView) bindings[1]
        , (kudo.mobile.app.ui.KudoTextView) bindings[5]
        , (kudo.mobile.app.ui.KudoTextView) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests a first bind, which only resets the dirty bits, because executeBindings writes
    // nothing.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // Any other variable id is rejected by returning false, which tells the caller the layout
      // has no such variable.
      this.viewModel = (CompletedSubmissionListViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
