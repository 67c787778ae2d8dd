/*
 * Abstract base for the loan and collateral form layout: stores each view passed to its
 * constructor in a public final field and declares setForm for FormFieldsBindingImpl to implement.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.finance.form.FinanceFormState;

/**
 * Base for the form fields layout: 25 views plus the bound form. Only collateralCollapsedLayout and collateralNextButton
 * get click handlers in FormFieldsBindingImpl; the rest are only exposed as fields.
 */
public abstract class FormFieldsBinding extends ViewDataBinding {

  /**
   * Written by FormFieldsBindingImpl.setForm and read there when click listeners are built.
   */
  @Bindable
  protected kudo.mobile.app.finance.form.FinanceFormState form;

  /**
   * FormFieldsBindingImpl passes slots in this exact order; inserting or reordering a parameter
   * shifts every view after it onto the wrong field.
   */
  protected FormFieldsBinding(DataBindingComponent bindingComponent, View root
      , kudo.mobile.app.ui.KudoEditText loanAmountEditText, kudo.mobile.app.ui.KudoTextView minimumAmountText
      , kudo.mobile.app.ui.KudoInputLayout loanAmountInput, android.support.v7.widget.AppCompatSpinner brandSpinner
      , android.widget.LinearLayout collateralCollapsedLayout, kudo.mobile.app.ui.KudoButton collateralNextButton
      , android.widget.LinearLayout collateralExpandedLayout, kudo.mobile.app.ui.KudoTextView purposeLabel
      , kudo.mobile.app.ui.KudoEditText nameInput, kudo.mobile.app.ui.KudoInputLayout otherBrandInput
      , android.support.v7.widget.AppCompatSpinner termSpinner, kudo.mobile.app.ui.KudoButton submitButton
      , android.widget.RelativeLayout simulationProgress, kudo.mobile.app.ui.KudoTextView loanAcceptedText
      , kudo.mobile.app.ui.KudoTextView adminFeeText, kudo.mobile.app.ui.KudoTextView installmentText
      , kudo.mobile.app.ui.KudoTextView insuranceFeeText, android.widget.LinearLayout simulationLayout
      , kudo.mobile.app.ui.KudoTextView loanRequestText, kudo.mobile.app.ui.KudoEditText phoneInput
      , kudo.mobile.app.ui.KudoInputLayout collateralTypeInput, android.widget.ImageView collateralValidIcon
      , kudo.mobile.app.ui.KudoEditText emailInput, kudo.mobile.app.ui.KudoTextView emailHint
      , kudo.mobile.app.ui.KudoInputLayout yearInput
  ) {
    // Zero local field ids: no observable objects are tracked, so onFieldChange in the subclass
    // never has work.
    super(bindingComponent, root, 0);
    // Each field is assigned once here and never changes afterwards.
    this.loanAmountEditText = loanAmountEditText;
    this.minimumAmountText = minimumAmountText;
    this.loanAmountInput = loanAmountInput;
    this.brandSpinner = brandSpinner;
    this.collateralCollapsedLayout = collateralCollapsedLayout;
    this.collateralNextButton = collateralNextButton;
    this.collateralExpandedLayout = collateralExpandedLayout;
    this.purposeLabel = purposeLabel;
    this.nameInput = nameInput;
    this.otherBrandInput = otherBrandInput;
    this.termSpinner = termSpinner;
    this.submitButton = submitButton;
    this.simulationProgress = simulationProgress;
    this.loanAcceptedText = loanAcceptedText;
    this.adminFeeText = adminFeeText;
    this.installmentText = installmentText;
    this.insuranceFeeText = insuranceFeeText;
    this.simulationLayout = simulationLayout;
    this.loanRequestText = loanRequestText;
    this.phoneInput = phoneInput;
    this.collateralTypeInput = collateralTypeInput;
    this.collateralValidIcon = collateralValidIcon;
    this.emailInput = emailInput;
    this.emailHint = emailHint;
    this.yearInput = yearInput;
  }

  /**
   * FormFieldsBindingImpl's version stores the form, sets dirty bit 0x1 and requests a rebind.
   */
  public abstract void setForm(FinanceFormState form);
  /**
   * Four fields are KudoEditText (loanAmountEditText, nameInput, phoneInput, emailInput) and four
   * are KudoInputLayout (loanAmountInput, otherBrandInput, collateralTypeInput, yearInput); check
   * the declared type before calling text methods.
   */
  public final kudo.mobile.app.ui.KudoEditText loanAmountEditText;
  public final kudo.mobile.app.ui.KudoTextView minimumAmountText;
  public final kudo.mobile.app.ui.KudoInputLayout loanAmountInput;
  /**
   * brandSpinner and termSpinner are the two AppCompatSpinner views.
   */
  public final android.support.v7.widget.AppCompatSpinner brandSpinner;
  public final android.widget.LinearLayout collateralCollapsedLayout;
  public final kudo.mobile.app.ui.KudoButton collateralNextButton;
  public final android.widget.LinearLayout collateralExpandedLayout;
  public final kudo.mobile.app.ui.KudoTextView purposeLabel;
  public final kudo.mobile.app.ui.KudoEditText nameInput;
  public final kudo.mobile.app.ui.KudoInputLayout otherBrandInput;
  public final android.support.v7.widget.AppCompatSpinner termSpinner;
  public final kudo.mobile.app.ui.KudoButton submitButton;
  /**
   * simulationProgress is declared as a RelativeLayout, not a ProgressBar.
   */
  public final android.widget.RelativeLayout simulationProgress;
  public final kudo.mobile.app.ui.KudoTextView loanAcceptedText;
  public final kudo.mobile.app.ui.KudoTextView adminFeeText;
  public final kudo.mobile.app.ui.KudoTextView installmentText;
  public final kudo.mobile.app.ui.KudoTextView insuranceFeeText;
  public final android.widget.LinearLayout simulationLayout;
  public final kudo.mobile.app.ui.KudoTextView loanRequestText;
  public final kudo.mobile.app.ui.KudoEditText phoneInput;
  public final kudo.mobile.app.ui.KudoInputLayout collateralTypeInput;
  public final android.widget.ImageView collateralValidIcon;
  public final kudo.mobile.app.ui.KudoEditText emailInput;
  public final kudo.mobile.app.ui.KudoTextView emailHint;
  public final kudo.mobile.app.ui.KudoInputLayout yearInput;
}
