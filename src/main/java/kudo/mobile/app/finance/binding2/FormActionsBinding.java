/*
 * Abstract base for the form actions layout: holds eight views and the bindable FinanceFormState,
 * leaving setForm and all binding logic to a subclass.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.finance.form.FinanceFormState;

public abstract class FormActionsBinding extends ViewDataBinding {

  /**
   * Set through FormActionsBindingImpl's setForm, which also marks the binding dirty.
   */
  @Bindable
  protected kudo.mobile.app.finance.form.FinanceFormState form;

  protected FormActionsBinding(DataBindingComponent bindingComponent, View root
      , android.widget.CheckBox agreementCheckBox, android.widget.LinearLayout agreementCollapsedLayout
      , android.widget.LinearLayout agreementExpandedLayout, kudo.mobile.app.ui.KudoTextView titleText
      , kudo.mobile.app.ui.KudoTextView termOfAgreementText, android.widget.ImageView agreementValidIcon
      , kudo.mobile.app.ui.KudoButton submitButton, kudo.mobile.app.ui.KudoButton secondaryButton
  ) {
    // Zero local field ids: this binding tracks no observable objects.
    super(bindingComponent, root, 0);
    // Each view is assigned once here; the subclass passes them in this fixed parameter order, so
    // reordering parameters needs matching changes in its casts.
    this.agreementCheckBox = agreementCheckBox;
    this.agreementCollapsedLayout = agreementCollapsedLayout;
    this.agreementExpandedLayout = agreementExpandedLayout;
    this.titleText = titleText;
    this.termOfAgreementText = termOfAgreementText;
    this.agreementValidIcon = agreementValidIcon;
    this.submitButton = submitButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setForm(FinanceFormState form);
  /**
   * Public and final so screens can reach the views directly; they never change after
   * construction.
   */
  public final android.widget.CheckBox agreementCheckBox;
  public final android.widget.LinearLayout agreementCollapsedLayout;
  public final android.widget.LinearLayout agreementExpandedLayout;
  public final kudo.mobile.app.ui.KudoTextView titleText;
  public final kudo.mobile.app.ui.KudoTextView termOfAgreementText;
  public final android.widget.ImageView agreementValidIcon;
  public final kudo.mobile.app.ui.KudoButton submitButton;
  public final kudo.mobile.app.ui.KudoButton secondaryButton;
}
