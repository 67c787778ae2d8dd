/*
 * Connects the ongoing submission list layout to the data-binding framework. It maps the root and
 * seven views found by id, then hands those seven to the parent constructor as the primary and
 * secondary buttons, image, container, list, title and subtitle. The view model is accepted
 * through setVariable, but executeBindings does not read it and does nothing beyond clearing the
 * dirty flags.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionListViewModel;

public final class OngoingListBindingImpl extends OngoingListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the slot the constructor casts: 1 is the list, 2 the secondary button, 3 the
    // container, 4 the subtitle, 5 the title, 6 the image and 7 the primary button. Slot 0 is the
    // root, found by its tag.
    sViewsWithIds.put(DssResources.ViewIds.ongoingList, 1);
    sViewsWithIds.put(DssResources.ViewIds.ongoingSecondaryButton, 2);
    sViewsWithIds.put(DssResources.ViewIds.ongoingContainer, 3);
    sViewsWithIds.put(DssResources.ViewIds.ongoingSubtitle, 4);
    sViewsWithIds.put(DssResources.ViewIds.ongoingTitle, 5);
    sViewsWithIds.put(DssResources.ViewIds.ongoingImage, 6);
    sViewsWithIds.put(DssResources.ViewIds.ongoingPrimaryButton, 7);
  }

  private final RelativeLayout mboundView0;
  /**
   * The starting value of -1 marks the binding pending until the constructor's invalidateAll sets
   * 0x2, and the first executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1;

  public OngoingListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private OngoingListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, ((kudo.mobile.app.ui.KudoButton) bindings[7]),
        (kudo.mobile.app.ui.KudoButton) bindings[2], ((android.widget.ImageView) bindings[6]),
        ((android.widget.RelativeLayout) bindings[3]),
        ((android.support.v7.widget.RecyclerView) bindings[1]),
        ((kudo.mobile.app.ui.KudoTextView) bindings[5]),
        ((kudo.mobile.app.ui.KudoTextView) bindings[4])
    );
    this.mboundView0 = ((android.widget.RelativeLayout) bindings[0]);
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      // stored without notifying or scheduling a rebind
      this.viewModel = (OngoingSubmissionListViewModel) variable;
    } else {
      // Any other id, including fieldItem and actionListener, returns false, so the caller can
      // tell that the variable does not belong to this layout.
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
