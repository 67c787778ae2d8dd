/*
 * Consent-screen binding that connects the consent button to the view model. The constructor
 * creates an ItemClickListener with this binding and id 1, and the first executeBindings after
 * invalidateAll attaches that listener to the button. A click reaches onPositionSelected, which
 * calls the view model's onConsentClicked when a view model is set. Dirty bit 0x1 marks a new view
 * model and 0x2 marks a full rebind.
 */
package kudo.mobile.app.remittance.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.remittance.RemittanceActivityIds;
import kudo.mobile.app.remittance.RemittanceIds;
import kudo.mobile.app.remittance.screen.consent.RemittanceConsentViewModel;
import kudo.mobile.app.remittance.ui.listener.ItemClickListener;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class RemittanceConsentBindingImpl extends RemittanceConsentBinding implements
    ItemClickListener.PositionCallback {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // consentText is found by resource id and placed in slot 2; slot 1 holds the button.
    sViewsWithIds.put(RemittanceIds.IdRes.consentText, 2);
  }

  private final RelativeLayout rootLayout;
  private final View.OnClickListener clickListener;
  private long dirtyFlags = -1L;

  public RemittanceConsentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root layout, the button and the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RemittanceConsentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (KudoButton) bindings[1], (KudoTextView) bindings[2]);
    rootLayout = (RelativeLayout) bindings[0];
    rootLayout.setTag(null);
    consentButton.setTag(null);
    setRootTag(root);
    // Created once here; it is attached to the button only when executeBindings sees the
    // full-rebind bit.
    clickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 is the full-rebind flag and the only bit that executeBindings acts on.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (RemittanceActivityIds.viewModel == variableId) {
      this.viewModel = (RemittanceConsentViewModel) variable;
      synchronized (this) {
        // Bit 0x1 is recorded, but no view depends on it because the view model is read only when
        // the button is clicked.
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(RemittanceActivityIds.viewModel);
      super.requestRebind();
    } else {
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
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Example: after invalidateAll and setVariable the flags are 0x3, and 0x3 & 0x2 = 0x2, so the
    // listener is set; a later setVariable alone gives 0x1 and skips this step.
    if ((dirtyFlags & 0x2L) != 0) {
      consentButton.setOnClickListener(clickListener);
    }
  }

  @Override
  public void onPositionSelected(int index) {
    // Copied into a local so that the null check and the call see the same reference; with no view
    // model set, clicks do nothing.
    RemittanceConsentViewModel viewModel = this.viewModel;
    boolean viewModelNotNull = viewModel != null;
    if (viewModelNotNull) {
      viewModel.onConsentClicked();
    }
  }
}
