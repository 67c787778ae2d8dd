/*
 * Binds a card layout holding one RecyclerView and accepts a BillpayListSelectionViewModel, but
 * executeBindings only clears the dirty flags, so the stored view model never reaches any view.
 * Construction maps the inflated views into an array, hands the list to the superclass, and marks
 * everything dirty so that a rebind is scheduled at once.
 */
package kudo.mobile.app.billpay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.billpay.BR;
import kudo.mobile.app.billpay.form.listselection.BillpayListSelectionViewModel;

public final class ListSelectionBinding2 extends ListSelectionBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps the recycler's view ID to array slot 1; slot 0 holds the root CardView, which gives the
   * array size of 2 passed below.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(kudo.mobile.app.billpay.BillpayResources.BillpayViewIds.billpay_list_selection_recycler, 1);
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;
  // views
  private final CardView cardView;

  public ListSelectionBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
  }
  private ListSelectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (android.support.v7.widget.RecyclerView) bindings[1]
      );
    this.cardView = (android.support.v7.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted and any other ID returns false; a value of another type throws
    // ClassCastException.
    if (BR.viewModel == variableId) {
      mViewModel = (BillpayListSelectionViewModel) variable;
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
