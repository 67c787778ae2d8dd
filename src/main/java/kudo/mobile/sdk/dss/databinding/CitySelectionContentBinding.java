/*
 * Binds the city selection layout by collecting its root, empty view, progress bar and list into
 * typed fields. The view model can be set, but no view reads from it here, so executeBindings only
 * clears the pending flag that invalidateAll raised.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.onboarding.cityselection.ListCitySelectionViewModel;

public final class CitySelectionContentBinding extends CitySelectionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root RelativeLayout; the three views found by id take slots 1 to 3.
    sViewsWithIds.put(DssResources.ViewIds.empty_view, 1);
    sViewsWithIds.put(DssResources.ViewIds.progress_bar, 2);
    sViewsWithIds.put(DssResources.ViewIds.recycler_view, 3);
  }

  public CitySelectionContentBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CitySelectionContentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, (View)bindings[1], (ProgressBar)bindings[2], (RecyclerView)bindings[3]);
    this.rootLayout = (RelativeLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 2 is the single full-rebind bit; hasPendingBindings stays true until the first
      // executeBindings clears it.
      this.dirtyFlags = 2L;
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
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // The model is stored without setting a dirty bit, notifying or requesting a rebind; because
      // executeBindings reads nothing from it, storing it changes no view.
      this.viewModel = (ListCitySelectionViewModel)variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so a pass only clears the flags.
      this.dirtyFlags = 0L;
    }
  }
  
  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }
}
