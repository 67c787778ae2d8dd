/*
 * Main-menu binding that pushes type-detail text, resource-status visibility and the view model's
 * error message into the form's views. Each setter or observed change ORs a bit into dirtyFlags
 * and requests a rebind. executeBindings later takes and clears the flags under the lock and
 * updates only the view groups whose bits are set. The bits are 0x1 for the observed LiveData, 0x2
 * for typeDetail, 0x4 for resource, 0x8 for viewModel and 0x10 for a full rebind. Two
 * ItemClickListeners send clicks on the amount field and the submit button through
 * onPositionSelected to the view model.
 */
package kudo.mobile.app.remittance.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import kudo.mobile.app.remittance.RemittanceActivityIds;
import kudo.mobile.app.remittance.RemittanceIds;
import kudo.mobile.app.remittance.model.TypeDetail;
import kudo.mobile.app.remittance.screen.mainmenu.RemittanceMainMenuViewModel;
import kudo.mobile.app.remittance.ui.listener.ItemClickListener;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;

public final class RemittanceMainMenuBindingImpl extends RemittanceMainMenuBinding implements
    ItemClickListener.PositionCallback {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The amountEditText id maps to slot 13, which the parent receives as amountInput.
    sViewsWithIds.put(RemittanceIds.IdRes.amountEditText, 13);
  }

  private final RelativeLayout rootLayout;
  private final ScrollView scrollView;
  private final ProgressBar progressBar;
  private final KudoTextView headerText;
  private final KudoEditText amountEditText;
  private final KudoTextView descriptionText;
  private final KudoTextView hintText;
  private final View.OnClickListener submitListener;
  private final View.OnClickListener amountClickListener;
  private long dirtyFlags = -1L;

  public RemittanceMainMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Fourteen slots, with the root layout at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private RemittanceMainMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots passed to the parent, in order: 10 card, 5 name layout, 13 amount input, 7 account
    // layout, 3 bank layout, 11 submit button and 9 note layout.
    super(bindingComponent, root, (CardView) bindings[10], (KudoInputLayout) bindings[5],
        (KudoEditText) bindings[13],
        (android.support.design.widget.TextInputLayout) bindings[7], (KudoInputLayout) bindings[3],
        (KudoButton) bindings[11],
        (KudoInputLayout) bindings[9]);
    rootLayout = (RelativeLayout) bindings[0];
    rootLayout.setTag(null);
    scrollView = (ScrollView) bindings[1];
    scrollView.setTag(null);
    progressBar = (ProgressBar) bindings[12];
    progressBar.setTag(null);
    headerText = (KudoTextView) bindings[2];
    headerText.setTag(null);
    // Slot 4 is a separate edit text from amountInput in slot 13; this one gets the amount click
    // listener and the error text.
    amountEditText = (KudoEditText) bindings[4];
    amountEditText.setTag(null);
    descriptionText = (KudoTextView) bindings[6];
    descriptionText.setTag(null);
    hintText = (KudoTextView) bindings[8];
    hintText.setTag(null);
    cardView.setTag(null);
    nameLayout.setTag(null);
    accountLayout.setTag(null);
    bankLayout.setTag(null);
    submitButton.setTag(null);
    noteLayout.setTag(null);
    setRootTag(root);
    // The ids come back as the index in onPositionSelected: 2 for submit and 1 for the amount
    // field.
    submitListener = new ItemClickListener(this, 2);
    amountClickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Every mask in executeBindings includes 0x10, so this single bit refreshes every view group
      // and reattaches the listeners.
      dirtyFlags = 0x10L;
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
    if (RemittanceActivityIds.typeDetail == variableId) {
      setTypeDetail((TypeDetail) variable);
    } else if (RemittanceActivityIds.resource == variableId) {
      setResource((Resource) variable);
    } else if (RemittanceActivityIds.viewModel == variableId) {
      this.viewModel = (RemittanceMainMenuViewModel) variable;
      synchronized (this) {
        // 0x8 is part of the 0x19 mask, so a new view model makes the next pass subscribe to its
        // error LiveData.
        dirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(RemittanceActivityIds.viewModel);
      super.requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTypeDetail(TypeDetail typeDetail) {
    this.typeDetail = typeDetail;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(RemittanceActivityIds.typeDetail);
    super.requestRebind();
  }

  @Override
  public void setResource(Resource resource) {
    this.resource = resource;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(RemittanceActivityIds.resource);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the error-message LiveData registered in executeBindings; other field ids
    // are ignored.
    switch (localFieldId) {
      case 0:
        return markFieldDirty(fieldId);
    }
    return false;
  }

  private boolean markFieldDirty(int fieldId) {
    // Only a whole-object change notification marks the field dirty; any other field id returns
    // false and causes no rebind.
    if (fieldId == RemittanceActivityIds.all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String typeDetailPlaceholder3 = null;
    boolean resourceIsLoading = false;
    boolean resourceIsSuccess = false;
    kudo.mobile.app.rest.resource.Resource resource = this.resource;
    java.lang.String typeDetailPickerTitleSelected = null;
    kudo.mobile.app.remittance.screen.mainmenu.RemittanceMainMenuViewModel viewModel = this.viewModel;
    java.lang.String typeDetailTitle3 = null;
    java.lang.String typeDetailPlaceholder1 = null;
    java.lang.String typeDetailTitle2 = null;
    java.lang.String typeDetailOkButton = null;
    java.lang.String typeDetailPlaceholder2 = null;
    kudo.mobile.app.remittance.model.TypeDetail typeDetail = this.typeDetail;
    java.lang.String typeDetailTitle1 = null;

    java.lang.String viewModelErrorMessageStateValue = null;
    // 0x19 covers a LiveData change, a new view model or a full rebind; any of them re-reads the
    // error message.
    long dirtyFlags_4 = dirtyFlags & 0x19L;
    if (dirtyFlags_4 != 0) {
      android.arch.lifecycle.LiveData<java.lang.String> viewModelErrorMessageState = null;
      if (viewModel != null) {
        viewModelErrorMessageState = viewModel.getErrorMessageState();
      }
      // Runs even when the LiveData is null, so that slot 0 follows whatever the current view
      // model provides, including none.
      updateLiveDataRegistration(0, viewModelErrorMessageState);
      if (viewModelErrorMessageState != null) {
        viewModelErrorMessageStateValue = viewModelErrorMessageState.getValue();
      }
    }

    // 0x14 covers a new resource or a full rebind; a null resource leaves the status null, so both
    // booleans stay false and the content and spinner are hidden.
    long dirtyFlags_0_3 = dirtyFlags & 0x14L;
    if (dirtyFlags_0_3 != 0) {
      kudo.mobile.app.rest.resource.Status resourceStatus = null;
      if (resource != null) {
        resourceStatus = resource.status;
      }
      // Example: with status LOADING, loading is true and success is false, so only the progress
      // bar is visible.
      resourceIsLoading = resourceStatus == kudo.mobile.app.rest.resource.Status.LOADING;
      resourceIsSuccess = resourceStatus == kudo.mobile.app.rest.resource.Status.SUCCESS;
    }

    // 0x12 covers a new type detail or a full rebind; with a null type detail every string stays
    // null, which clears the texts and hints below.
    long dirtyFlags_0_0 = dirtyFlags & 0x12L;
    if (dirtyFlags_0_0 != 0) {
      if (typeDetail != null) {
        typeDetailPlaceholder3 = typeDetail.getPlaceholder3();
        typeDetailPickerTitleSelected = typeDetail.getPickerTitleSelected();
        typeDetailTitle3 = typeDetail.getTitle3();
        typeDetailPlaceholder1 = typeDetail.getPlaceholder1();
        typeDetailTitle2 = typeDetail.getTitle2();
        typeDetailOkButton = typeDetail.getOkButton();
        typeDetailPlaceholder2 = typeDetail.getPlaceholder2();
        typeDetailTitle1 = typeDetail.getTitle1();
      }
    }
    if ((dirtyFlags_0_3) != 0) {
      // The scroll view and the card share the success flag, so they appear and disappear
      // together.
      kudo.mobile.app.remittance.adapters.RemittanceBindingAdapters.setVisibleGone(this.scrollView, resourceIsSuccess);
      kudo.mobile.app.remittance.adapters.RemittanceBindingAdapters.setVisibleGone(this.progressBar, resourceIsLoading);
      kudo.mobile.app.remittance.adapters.RemittanceBindingAdapters.setVisibleGone(this.cardView, resourceIsSuccess);
    }
    if ((dirtyFlags_0_0) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, typeDetailTitle1);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, typeDetailTitle2);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, typeDetailTitle3);
      this.nameLayout.setHint(typeDetailPlaceholder1);
      this.accountLayout.setHint(typeDetailPlaceholder2);
      this.bankLayout.setHint(typeDetailPickerTitleSelected);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, typeDetailOkButton);
      this.noteLayout.setHint(typeDetailPlaceholder3);
    }
    // The listeners are attached only on a full-rebind pass; later variable changes leave them as
    // they are.
    if ((dirtyFlags & 0x10) != 0) {
      this.amountEditText.setOnClickListener(amountClickListener);
      this.submitButton.setOnClickListener(submitListener);
    }
    if ((dirtyFlags_4) != 0) {
      // The amount field shows the current LiveData value, which is null when there is no view
      // model or no LiveData.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.amountEditText, viewModelErrorMessageStateValue);
    }
  }

  @Override
  public void onPositionSelected(int index) {
    // Case 2 is the submit listener and case 1 is the amount-field listener; any other index is
    // ignored.
    switch (index) {
      case 2: {
        RemittanceMainMenuViewModel viewModel = this.viewModel;
        boolean nextViewModelNotNull = viewModel != null;
        if (nextViewModelNotNull) {
          viewModel.onNextClicked();
        }
        break;
      }
      case 1: {
        RemittanceMainMenuViewModel viewModel = this.viewModel;
        boolean viewmodelNotNull = viewModel != null;
        if (viewmodelNotNull) {
          // A click on the amount field calls onConfirmClicked.
          viewModel.onConfirmClicked();
        }
        break;
      }
    }
  }
}
