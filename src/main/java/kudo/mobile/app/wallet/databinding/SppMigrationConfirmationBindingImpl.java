/*
 * Wires the confirmation layout's button to the bound view model. A click goes through a
 * PositionClickListener into onItemClick, which calls refreshBalance on whichever view model is
 * set at that moment. Two dirty bits drive rebinding: 0x1 when setVariable stores a view model,
 * and 0x2 for a full invalidation. executeBindings installs the click listener only on the second.
 * If no view model has been set with BR.viewModel, clicks do nothing.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.ui.click.PositionClickListener;
import kudo.mobile.app.wallet.migration.SppMigrationConfirmationViewModel;

/**
 * Implements PositionClickListener.Callback so that clicks on the confirm button arrive in
 * onItemClick.
 */
public final class SppMigrationConfirmationBindingImpl extends SppMigrationConfirmationBinding implements PositionClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only slots 2 and 3 are found by id. Slot 0 (the content layout) and slot 1 (the confirm
    // button) are located through their binding tags, and the constructor clears those tags
    // afterwards.
    sViewsWithIds.put(R.id.buttonContainer, 2);
    sViewsWithIds.put(R.id.descriptionText, 3);
  }

  // listeners
  private final View.OnClickListener clickListener0;

  private long mDirtyFlags = -1L;

  public SppMigrationConfirmationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SppMigrationConfirmationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (kudo.mobile.app.ui.KudoButton) bindings[1],
        (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[0],
        (kudo.mobile.app.ui.KudoTextView) bindings[3]);
    this.confirmButton.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickListener0 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      this.viewModel = (SppMigrationConfirmationViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Setting the view model only raises 0x1, so this block runs just after invalidateAll.
    // Example: after construction the flags are 0x2 and the listener is attached. A later
    // setVariable leaves 0x1, and no view is touched. The click still reaches the new view model,
    // because onItemClick reads the field at click time.
    if ((dirtyFlags & 0x2L) != 0) {
      this.confirmButton.setOnClickListener(clickListener0);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int position) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    SppMigrationConfirmationViewModel viewModel = this.viewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.refreshBalance();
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
