/*
 * Connects the driver success screen's two buttons to its view model: close calls notifyCancel and
 * confirm calls notifyDone. Each button gets an ItemClickListener built with this binding and a
 * position number, and onItemClick switches on that number to pick the view-model method. The
 * listeners are attached on a full invalidation and read the current viewModel field at click
 * time, so replacing the view model later needs no new listeners.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.driveronboarding.BR;
import kudo.mobile.app.driveronboarding.R;
import kudo.mobile.app.driveronboarding.form.DriverSuccessRegistrationViewModel;

public final class DriverSuccessRegistrationBindingImpl extends DriverSuccessRegistrationBinding implements kudo.mobile.app.driveronboarding.ui.listener.ItemClickListener.PositionClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The message text is found only by id and goes into slot 3 of the bindings array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.message_text, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  // dirty flags
  private long mDirtyFlags = -1L;

  public DriverSuccessRegistrationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, the close button at 1, the confirm button at 2 and the message
    // text at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DriverSuccessRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (kudo.mobile.app.ui.KudoButton) bindings[2]
        , (kudo.mobile.app.ui.KudoButton) bindings[1]
        , (kudo.mobile.app.ui.KudoTextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.confirmButton.setTag(null);
    this.closeButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new kudo.mobile.app.driveronboarding.ui.listener.ItemClickListener(this, 2);
    // Position 2 is attached to the confirm button and position 1 to the close button, matching
    // the cases in onItemClick.
    mCallback1 = new kudo.mobile.app.driveronboarding.ui.listener.ItemClickListener(this, 1);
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
      this.viewModel = (DriverSuccessRegistrationViewModel) variable;
      synchronized(this) {
        // Bit 0x1 records a new view model, but executeBindings ignores it because no view shows
        // view-model data.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the full-invalidation bit 0x2 attaches the listeners, so setting a new view model alone
    // leaves the existing listeners in place.
    if ((dirtyFlags & 0x2L) != 0) {

      this.confirmButton.setOnClickListener(mCallback2);
      this.closeButton.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int position) {
    switch(position) {
      case 1: {
        kudo.mobile.app.driveronboarding.form.DriverSuccessRegistrationViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before a view model is set, or after it is set to null, does nothing.
        if (viewModelJavaLangObjectNull) {




          viewModel.notifyCancel();
        }
        break;
      }
      case 2: {
        kudo.mobile.app.driveronboarding.form.DriverSuccessRegistrationViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.notifyDone();
        }
        break;
      }
    }
  }
}
