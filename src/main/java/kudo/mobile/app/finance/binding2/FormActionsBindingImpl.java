/*
 * Connects a FinanceFormState to three clickable views of the form actions layout. Nine slots are
 * collected: the root, three tagged views in slots 1 to 3 and five views found by id in slots 4 to
 * 8. setForm requests a rebind; executeBindings then points each clickable view at a cached
 * listener re-targeted at the current form, or clears the listeners when the form is null.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.finance.BindingIds;
import kudo.mobile.app.finance.BindingVariables;
import kudo.mobile.app.finance.form.FinanceFormState;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Wires three FinanceFormState click handlers to agreementCollapsedLayout, submitButton and secondaryButton.
 * Bit 0x1 marks a new form and bit 0x2 a full invalidation.
 */
public final class FormActionsBindingImpl extends FormActionsBinding {

  private final LinearLayout rootLayout;
  /**
   * Maps layout view ids to slot numbers, so mapBindings can place views that carry ids rather
   * than binding tags.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Listener objects are created on the first non-null form and then reused, only re-targeted by
   * setValue on later passes.
   */
  private OnClickDetailListener mOnClickDetailListener;
  private OnClickHelpListener mOnClickHelpListener;
  private OnClickSubmitListener mOnClickSubmitListener;
  private long dirtyFlags = -1L;

  static {
    // Slots 4 to 8 become agreementValidIcon, titleText, agreementExpandedLayout,
    // agreementCheckBox and termOfAgreementText through the casts in the constructor.
    viewIdMap.put(BindingIds.Ids.actionsIcon, 4);
    viewIdMap.put(BindingIds.Ids.actionsTitle, 5);
    viewIdMap.put(BindingIds.Ids.actionsLayout, 6);
    viewIdMap.put(BindingIds.Ids.agreementCheck, 7);
    viewIdMap.put(BindingIds.Ids.actionsSubtitle, 8);
  }

  private static final IncludedLayouts includedLayouts = null;

  public FormActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }

  private FormActionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is agreementCollapsedLayout, slot 2 secondaryButton and slot 3 submitButton; a cast
    // to a type the layout doesn't hold there throws ClassCastException.
    super(bindingComponent, root, ((CheckBox) bindings[7]),
        ((LinearLayout) bindings[1]), ((LinearLayout) bindings[6]),
        ((KudoTextView) bindings[5]), ((KudoTextView) bindings[8]),
        ((ImageView) bindings[4]), ((KudoButton) bindings[3]),
        ((KudoButton) bindings[2]));

    // Only the three tagged views and the root have their tags cleared; the id-located views in
    // slots 4 to 8 are not touched.
    agreementCollapsedLayout.setTag(null);
    submitButton.setTag(null);
    secondaryButton.setTag(null);
    rootLayout = ((LinearLayout) bindings[0]);
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned rather than ORed: 0x2 already covers everything a pending 0x1 would.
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
    // Only the form variable is handled; other ids return false.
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
      // Set after the field is written, so the next pass that sees 0x1 reads the new form.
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
    // Flags are taken and cleared under the lock so a setForm during the pass schedules another
    // one.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener formOnClickDetailFinanceFormStateAndViewOnesecondBinding = null;
    FinanceFormState form = this.form;
    View.OnClickListener formOnClickHelpFinanceFormStateAndViewOnesecondBinding = null;
    View.OnClickListener formOnClickSubmitFinanceFormStateAndViewOnesecondBinding = null;

    // Either bit rebuilds all three listeners; the bits are not told apart.
    if ((dirtyFlags & 0x3L) != 0) {


      // A null form leaves all three locals null, and the block below then removes the click
      // listeners.
      if (form != null) {

        // click listener for form::revealAgreementSection
        formOnClickDetailFinanceFormStateAndViewOnesecondBinding = (((mOnClickDetailListener) == null) ? (mOnClickDetailListener = new OnClickDetailListener()) : mOnClickDetailListener).setValue(form);
        // click listener for form::onAbandonForm
        formOnClickHelpFinanceFormStateAndViewOnesecondBinding = (((mOnClickHelpListener) == null) ? (mOnClickHelpListener = new OnClickHelpListener()) : mOnClickHelpListener).setValue(form);
        // click listener for form::confirmSubmission
        formOnClickSubmitFinanceFormStateAndViewOnesecondBinding = (((mOnClickSubmitListener) == null) ? (mOnClickSubmitListener = new OnClickSubmitListener()) : mOnClickSubmitListener).setValue(form);
      }
    }
    // Same mask as above, so listeners are always applied in the same pass they were built.
    if ((dirtyFlags & 0x3L) != 0) {

      // Example: with a form set, tapping agreementCollapsedLayout calls revealAgreementSection,
      // submitButton calls confirmSubmission and secondaryButton calls onAbandonForm.
      this.agreementCollapsedLayout.setOnClickListener(formOnClickDetailFinanceFormStateAndViewOnesecondBinding);
      this.submitButton.setOnClickListener(formOnClickSubmitFinanceFormStateAndViewOnesecondBinding);
      this.secondaryButton.setOnClickListener(formOnClickHelpFinanceFormStateAndViewOnesecondBinding);
    }
  }
  // Listener Stub Implementations
  public static class OnClickDetailListener implements android.view.View.OnClickListener{
    private kudo.mobile.app.finance.form.FinanceFormState value;
    public OnClickDetailListener setValue(kudo.mobile.app.finance.form.FinanceFormState value) {
      this.value = value;
      // Returns null for a null form so the caller would set no listener; here setValue is only
      // reached with a non-null form.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.revealAgreementSection();
    }
  }
  public static class OnClickHelpListener implements android.view.View.OnClickListener{
    private kudo.mobile.app.finance.form.FinanceFormState value;
    public OnClickHelpListener setValue(kudo.mobile.app.finance.form.FinanceFormState value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onAbandonForm();
    }
  }
  public static class OnClickSubmitListener implements android.view.View.OnClickListener{
    private kudo.mobile.app.finance.form.FinanceFormState value;
    public OnClickSubmitListener setValue(kudo.mobile.app.finance.form.FinanceFormState value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.confirmSubmission();
    }
  }
}
