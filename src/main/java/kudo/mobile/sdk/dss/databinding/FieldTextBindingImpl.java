/*
 * Holds a FieldItem and a FieldActionListener for an edit text placed inside a text input layout.
 * The listener variable is stored in the viewModel field through setViewModel. executeBindings
 * sets no text from the item. On a full invalidation (0x4) it attaches the click listener, and it
 * simply clears the 0x1 and 0x2 bits set by the setters. onItemSelected, the callback given to the
 * edit text's IndexClickListener, reads both fields when the click happens.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.click.IndexClickListener;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.FieldActionListener;

public final class FieldTextBindingImpl extends TextFieldBinding
    implements IndexClickListener.IndexClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The text input layout has no bound expression, so it is found by id and placed in slot 2.
    // Slot 1 holds the edit text and slot 0 the root.
    sViewsWithIds.put(DssResources.ViewIds.textInputLayout, 2);
  }

  private final LinearLayout mboundView0;
  private final android.view.View.OnClickListener mCallback1;
  /**
   * Bit 0x1 marks fieldItem, 0x2 marks the listener and 0x4 marks a full invalidation. The
   * starting value of -1 keeps the binding pending until the constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public FieldTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FieldTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((kudo.mobile.app.ui.KudoEditText) bindings[1]),
        ((android.support.design.widget.TextInputLayout) bindings[2])
    );
    this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
    this.mboundView0.setTag(null);
    this.editText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new IndexClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
    if (BR.fieldItem == variableId) {
      setFieldItem((kudo.mobile.sdk.dss.entity.ongoing.FieldItem) variable);
    } else if (BR.actionListener == variableId) {
      // The actionListener variable id is routed to setViewModel, which fills the viewModel field.
      setViewModel((kudo.mobile.sdk.dss.onboarding.ongoing.detail.FieldActionListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFieldItem(FieldItem FieldItem) {
    this.fieldItem = FieldItem;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fieldItem);
    super.requestRebind();
  }

  @Override
  public void setViewModel(FieldActionListener viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.actionListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the full-invalidation bit leads to view work. After setFieldItem or setViewModel alone,
    // the pass just clears the flags.
    if ((dirtyFlags & 0x4L) != 0) {
      this.editText.setOnClickListener(mCallback1);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemSelected(int index) {
    // fieldItem
    FieldItem fieldItem = this.fieldItem;
    // viewModel
    FieldActionListener viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // With a null listener the click does nothing. Otherwise the item current at click time, which
    // may be null, goes to onFieldChanged.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.onFieldChanged(fieldItem);
    }
  }
}
