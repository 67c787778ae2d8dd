/*
 * Concrete binding for the operator list layout. It maps the root LinearLayout and the
 * RecyclerView, and it accepts only the viewModel variable. No view in the layout reads bound
 * values, so executeBindings only clears the dirty bits and setVariable stores the view model
 * without requesting a rebind.
 */
package kudo.mobile.app.airtime.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.airtime.BR;
import kudo.mobile.app.airtime.BindingIds;
import kudo.mobile.app.airtime.detail.PulsaOperatorListViewModel;

public final class PulsaOperatorListBinding extends PulsaOperatorListBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout container;
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // The RecyclerView is found by its view id and stored at slot 1 of the array returned by
    // mapBindings. The root container takes slot 0, which gives the count of 2 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(BindingIds.ViewIds.operator_recycler, 1);
  }

  @SuppressWarnings("unchecked")
  public PulsaOperatorListBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View _rootView) {
    this(bindingComponent, _rootView,
        mapBindings(bindingComponent, _rootView, 2, sIncludes, sViewsWithIds));
  }

  private PulsaOperatorListBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View _rootView, @NonNull Object[] bindings) {
    super(bindingComponent, _rootView, (RecyclerView) bindings[1]);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(_rootView);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit, and it is the only bit this class ever sets.
      mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // Storing the model marks nothing dirty; since executeBindings reads no variable, nothing
      // would be redrawn anyway.
      viewModel = (PulsaOperatorListViewModel) variable;
    } else {
      variableSet = false;
    }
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
    return false;
  }
}
