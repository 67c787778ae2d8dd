/*
 * Connects a FinanceFormState to two clickable views of a 26-slot form layout. mapBindings fills
 * slot 0 with the root, slots 1 and 2 with tagged views and slots 3 to 25 through viewIdMap, and
 * the constructor hands them to FormFieldsBinding in its parameter order. setForm requests a
 * rebind; executeBindings then re-targets two cached listeners at the current form, or removes
 * both listeners when the form is null.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.finance.BindingIds;
import kudo.mobile.app.finance.BindingVariables;
import kudo.mobile.app.finance.form.FinanceFormState;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Binds FinanceFormState click handlers to collateralCollapsedLayout and collateralNextButton. Bit 0x1 marks a new form
 * and bit 0x2 a full invalidation.
 */
public final class FormFieldsBindingImpl extends FormFieldsBinding {

  private final LinearLayout rootLayout;
  /**
   * Filled once in the static block below and shared by every instance.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Created on the first non-null form and reused afterwards; setValue only swaps the form they
   * forward to.
   */
  private OnClickTermContainerListener mOnClickTermContainerListener;
  private ToAddressListener mToAddressListener;
  private long dirtyFlags = -1L;

  static {
    // Slots 3 to 25 are located by id. Slot 0 is the root, and slots 1 and 2 are the tagged views
    // collateralCollapsedLayout and collateralNextButton.
    viewIdMap.put(BindingIds.Ids.infoIcon, 3);
    viewIdMap.put(BindingIds.Ids.purposeLabel, 4);
    viewIdMap.put(BindingIds.Ids.purposeContainer, 5);
    viewIdMap.put(BindingIds.Ids.phoneLayout, 6);
    viewIdMap.put(BindingIds.Ids.phoneInput, 7);
    // The view with id termSpinner lands in slot 8, which the constructor passes as brandSpinner;
    // slot 14 (id purposeSpinner) becomes termSpinner.
    viewIdMap.put(BindingIds.Ids.termSpinner, 8);
    viewIdMap.put(BindingIds.Ids.nameLayout, 9);
    viewIdMap.put(BindingIds.Ids.nameInput, 10);
    viewIdMap.put(BindingIds.Ids.emailLayout, 11);
    viewIdMap.put(BindingIds.Ids.emailInput, 12);
    viewIdMap.put(BindingIds.Ids.emailHint, 13);
    viewIdMap.put(BindingIds.Ids.purposeSpinner, 14);
    viewIdMap.put(BindingIds.Ids.amountLayout, 15);
    viewIdMap.put(BindingIds.Ids.amountInput, 16);
    viewIdMap.put(BindingIds.Ids.amountLabel, 17);
    viewIdMap.put(BindingIds.Ids.submitButton, 18);
    viewIdMap.put(BindingIds.Ids.progressContainer, 19);
    // Slots 20 and 21 become simulationLayout and loanRequestText, and slots 22 to 25
    // adminFeeText, insuranceFeeText, loanAcceptedText and installmentText.
    viewIdMap.put(BindingIds.Ids.footerLayout, 20);
    viewIdMap.put(BindingIds.Ids.footerText, 21);
    viewIdMap.put(BindingIds.Ids.subtitleText, 22);
    viewIdMap.put(BindingIds.Ids.errorText, 23);
    viewIdMap.put(BindingIds.Ids.titleText, 24);
    viewIdMap.put(BindingIds.Ids.hintText, 25);
  }

  private static final IncludedLayouts includedLayouts = null;

  public FormFieldsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 26 slots: the root, two tagged views and 23 views located by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includedLayouts, viewIdMap));
  }

  private FormFieldsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Fields are filled by slot, not by matching names: for example otherBrandInput is slot 9 (id
    // nameLayout) and collateralTypeInput slot 6 (id phoneLayout); trace a field through its slot
    // before changing the layout.
    super(bindingComponent, root, ((KudoEditText) bindings[16]),
        ((KudoTextView) bindings[17]), ((KudoInputLayout) bindings[15]),
        ((AppCompatSpinner) bindings[8]), ((LinearLayout) bindings[1]),
        ((KudoButton) bindings[2]), ((LinearLayout) bindings[5]),
        ((KudoTextView) bindings[4]), ((KudoEditText) bindings[10]),
        ((KudoInputLayout) bindings[9]), ((AppCompatSpinner) bindings[14]),
        ((KudoButton) bindings[18]), ((RelativeLayout) bindings[19]),
        ((KudoTextView) bindings[24]), ((KudoTextView) bindings[22]),
        ((KudoTextView) bindings[25]), ((KudoTextView) bindings[23]),
        ((LinearLayout) bindings[20]), ((KudoTextView) bindings[21]),
        ((KudoEditText) bindings[7]), ((KudoInputLayout) bindings[6]),
        ((ImageView) bindings[3]), ((KudoEditText) bindings[12]),
        ((KudoTextView) bindings[13]), ((KudoInputLayout) bindings[11]));

    // Only the two tagged views and the root have their tags cleared; views found by id are left
    // as they are.
    collateralCollapsedLayout.setTag(null);
    collateralNextButton.setTag(null);
    rootLayout = ((LinearLayout) bindings[0]);
    rootLayout.setTag(null);
    setRootTag(root);
    // The constructor ends with a full rebind request, so listeners are set or cleared once before
    // any setForm.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned rather than ORed: 0x2 covers all a pending 0x1 would.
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
    // Only the form variable is handled; other ids return false and nothing is stored.
    if (BindingVariables.form == variableId) {
      setForm((FinanceFormState) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setForm(FinanceFormState form) {
    this.form = form;
    synchronized (this) {
      // Set after the field write so the pass that sees this bit reads the new form.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.form);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Flags are read and zeroed under the lock; a setForm during the pass sets a new bit and
    // schedules another pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener formToAddressCallback = null;
    View.OnClickListener formOnClickTermContainerFinanceFormStateAndViewOnesecondBinding = null;
    // Read once so both listeners in a pass point at the same form.
    FinanceFormState form = this.form;

    if ((dirtyFlags & 0x3L) != 0) {


      // A null form leaves both locals null, and the block below then clears both click listeners.
      if (form != null) {

        // click listener for form::revealCollateralSection
        formOnClickTermContainerFinanceFormStateAndViewOnesecondBinding = (((mOnClickTermContainerListener) == null) ? (mOnClickTermContainerListener = new OnClickTermContainerListener()) : mOnClickTermContainerListener).setValue(form);
        // click listener for form::onCollateralDetailsCompleted
        formToAddressCallback = (((mToAddressListener) == null) ? (mToAddressListener = new ToAddressListener()) : mToAddressListener).setValue(form);
      }
    }
    // Same mask as the first check, so listeners are applied in the pass that built them.
    if ((dirtyFlags & 0x3L) != 0) {

      // collateralNextButton calls form.onCollateralDetailsCompleted(), and collateralCollapsedLayout calls form.revealCollateralSection().
      this.collateralNextButton.setOnClickListener(formToAddressCallback);
      this.collateralCollapsedLayout.setOnClickListener(formOnClickTermContainerFinanceFormStateAndViewOnesecondBinding);
    }
  }
  // Listener Stub Implementations
  public static class ToAddressListener implements android.view.View.OnClickListener{
    private kudo.mobile.app.finance.form.FinanceFormState value;
    public ToAddressListener setValue(kudo.mobile.app.finance.form.FinanceFormState value) {
      this.value = value;
      // Returns null for a null form; this class calls it only with a non-null one.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Uses the form from the last setValue; after setForm(g) replaces f, the same listener
      // object calls g.
      this.value.onCollateralDetailsCompleted();
    }
  }
  public static class OnClickTermContainerListener implements android.view.View.OnClickListener{
    private kudo.mobile.app.finance.form.FinanceFormState value;
    public OnClickTermContainerListener setValue(kudo.mobile.app.finance.form.FinanceFormState value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.revealCollateralSection();
    }
  }
}
