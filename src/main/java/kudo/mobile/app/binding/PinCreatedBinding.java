/*
 * Binds the pin-created screen and turns the stored PinCreatedListener into the submit button's
 * click handler. setCreatePinViewModel sets dirty bit 0x1 and requests a rebind. executeBindings
 * then reuses one lazily created PinCreatedClickHandler, points it at the current listener and
 * installs it on the button, or installs null when no listener is set. A click calls the
 * listener's onPinCreated.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.onboarding.createpin.PinCreatedListener;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class PinCreatedBinding extends PinCreatedBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_pin_created, 2);
    // Slots 2 and 3 come from ids. Slot 0 (the root layout) and slot 1 (the submit button) are
    // captured without this map, and the constructor clears their tags.
    sViewsWithIds.put(R.id.tv_pin_created_title, 3);
  }

  // views
  private final android.widget.RelativeLayout mboundView0;
  /**
   * Created on the first rebind that has a listener and kept afterwards, so later rebinds swap the
   * listener inside one handler instead of allocating another.
   */
  private PinCreatedClickHandler mCreatePinViewModelOnPinCreatedAndroidViewViewOnClickListener;

  private long mDirtyFlags = -1;

  public PinCreatedBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PinCreatedBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[2]
        , (KudoButton) bindings[1]
        , (KudoTextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 sits above the single variable bit, so mask 0x3 in executeBindings catches both
        // a full refresh and a new listener.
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
    if (11 == variableId) {
      setCreatePinViewModel((PinCreatedListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCreatePinViewModel(PinCreatedListener createPinViewModel) {
    this.mCreatePinViewModel = createPinViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    PinCreatedListener createPinViewModel = mCreatePinViewModel;
    PinCreatedClickHandler createPinViewModelOnPinCreatedAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (createPinViewModel != null) {
            // read createPinViewModel::onPinCreated
            createPinViewModelOnPinCreatedAndroidViewViewOnClickListener = (((mCreatePinViewModelOnPinCreatedAndroidViewViewOnClickListener == null) ? (mCreatePinViewModelOnPinCreatedAndroidViewViewOnClickListener = new PinCreatedClickHandler()) : mCreatePinViewModelOnPinCreatedAndroidViewViewOnClickListener).setValue(createPinViewModel));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // This runs even when no listener is set. The local is then null, so any earlier click
        // listener is removed.
        this.submitButton.setOnClickListener(createPinViewModelOnPinCreatedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static final class PinCreatedClickHandler implements android.view.View.OnClickListener{
    private PinCreatedListener value;
    public PinCreatedClickHandler setValue(PinCreatedListener value) {
        this.value = value;
        // Returning null for a null listener lets the caller clear the button's click listener
        // instead of installing a handler with nothing to call.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onPinCreated();
    }
}
  /* flag mapping
      flag 0 (0x1L): createPinViewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
