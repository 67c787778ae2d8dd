/*
 * Binds the nominal screen layout: a root LinearLayout plus seven views found by ID, among them a
 * card, a header, three text views, a container and a RecyclerView. It stores a
 * BillpayNominalViewModel when given one, yet executeBindings only resets the dirty flags, so no
 * view is updated from it. The constructor marks all bindings dirty, which schedules a rebind
 * right away.
 */
package kudo.mobile.app.billpay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.billpay.BR;
import kudo.mobile.app.billpay.form.denom.BillpayNominalViewModel;
import kudo.mobile.app.ui.KudoTextView;

public final class NominalBinding extends NominalBindingBase {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Assigns each view ID a slot from 1 to 7 in the array that mapBindings fills; slot 0 is the
   * root, which gives the size of 8 passed below.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(kudo.mobile.app.billpay.BillpayResources.BillpayViewIds.billpay_nominal_card, 1);
    sViewsWithIds.put(kudo.mobile.app.billpay.BillpayResources.BillpayViewIds.billpay_nominal_header, 2);
    sViewsWithIds.put(kudo.mobile.app.billpay.BillpayResources.BillpayViewIds.billpay_nominal_label, 3);
    sViewsWithIds.put(kudo.mobile.app.billpay.BillpayResources.BillpayViewIds.billpay_nominal_value, 4);
    sViewsWithIds.put(kudo.mobile.app.billpay.BillpayResources.BillpayViewIds.billpay_nominal_info, 5);
    sViewsWithIds.put(kudo.mobile.app.billpay.BillpayResources.BillpayViewIds.billpay_nominal_container, 6);
    sViewsWithIds.put(kudo.mobile.app.billpay.BillpayResources.BillpayViewIds.billpay_nominal_list, 7);
  }
  private long mDirtyFlags = -1L;
  // views
  private final android.widget.LinearLayout rootLayout;

  public NominalBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
  }
  private NominalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the views in a different order from their slots: 1, 6, 2, 7, 5, 3, 4.
    // For example, billpay_nominal_container sits in slot 6 but is the second view passed, so any
    // change to the map above needs a matching change here.
    super(bindingComponent, root
      , (android.support.v7.widget.CardView) bindings[1]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.RelativeLayout) bindings[2]
      , (android.support.v7.widget.RecyclerView) bindings[7]
      , (KudoTextView) bindings[5]
      , (KudoTextView) bindings[3]
      , (KudoTextView) bindings[4]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x2 is the only bit set after construction; hasPendingBindings treats any nonzero
        // value as pending.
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
    if (BR.viewModel == variableId) {
      mViewModel = (BillpayNominalViewModel) variable;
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
