package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.finance.form.FinanceFormState;

/**
 * Base for the form fields layout: 25 views plus the bound form. Only termContainer and nextButton
 * get click handlers in FormFieldsBindingImpl; the rest are only exposed as fields.
 */
public abstract class FormFieldsBinding extends ViewDataBinding {

  /**
   * BindingVariables.form is the id that setVariable and notifyPropertyChanged use for this
   * property.
   */
  @Bindable
  protected kudo.mobile.app.finance.form.FinanceFormState form;

  /**
   * Each argument is stored in the field of the same name, so a subclass must pass views in
   * exactly this order. Swapping two KudoTextView or KudoEditText arguments still compiles but
   * binds the wrong views.
   */
  protected FormFieldsBinding(DataBindingComponent bindingComponent, View root
      , kudo.mobile.app.ui.KudoEditText amountInput, kudo.mobile.app.ui.KudoTextView amountLabel
      , kudo.mobile.app.ui.KudoInputLayout amountLayout, android.support.v7.widget.AppCompatSpinner termSpinner
      , android.widget.LinearLayout termContainer, kudo.mobile.app.ui.KudoButton nextButton
      , android.widget.LinearLayout purposeContainer, kudo.mobile.app.ui.KudoTextView purposeLabel
      , kudo.mobile.app.ui.KudoEditText nameInput, kudo.mobile.app.ui.KudoInputLayout nameLayout
      , android.support.v7.widget.AppCompatSpinner purposeSpinner, kudo.mobile.app.ui.KudoButton submitButton
      , android.widget.RelativeLayout progressContainer, kudo.mobile.app.ui.KudoTextView titleText
      , kudo.mobile.app.ui.KudoTextView subtitleText, kudo.mobile.app.ui.KudoTextView hintText
      , kudo.mobile.app.ui.KudoTextView errorText, android.widget.LinearLayout footerLayout
      , kudo.mobile.app.ui.KudoTextView footerText, kudo.mobile.app.ui.KudoEditText phoneInput
      , kudo.mobile.app.ui.KudoInputLayout phoneLayout, android.widget.ImageView infoIcon
      , kudo.mobile.app.ui.KudoEditText emailInput, kudo.mobile.app.ui.KudoTextView emailHint
      , kudo.mobile.app.ui.KudoInputLayout emailLayout
  ) {
    // 0 observed local fields, as in FormActionsBinding.
    super(bindingComponent, root, 0);
    this.amountInput = amountInput;
    this.amountLabel = amountLabel;
    this.amountLayout = amountLayout;
    this.termSpinner = termSpinner;
    this.termContainer = termContainer;
    this.nextButton = nextButton;
    this.purposeContainer = purposeContainer;
    this.purposeLabel = purposeLabel;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.purposeSpinner = purposeSpinner;
    this.submitButton = submitButton;
    this.progressContainer = progressContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.infoIcon = infoIcon;
    this.emailInput = emailInput;
    this.emailHint = emailHint;
    this.emailLayout = emailLayout;
  }

  /**
   * FormFieldsBindingImpl stores the form, marks it dirty and requests a rebind.
   */
  public abstract void setForm(FinanceFormState form);
  /**
   * These fields are set once in the constructor and hold the same views for the life of the
   * binding.
   */
  public final kudo.mobile.app.ui.KudoEditText amountInput;
  public final kudo.mobile.app.ui.KudoTextView amountLabel;
  public final kudo.mobile.app.ui.KudoInputLayout amountLayout;
  public final android.support.v7.widget.AppCompatSpinner termSpinner;
  public final android.widget.LinearLayout termContainer;
  public final kudo.mobile.app.ui.KudoButton nextButton;
  public final android.widget.LinearLayout purposeContainer;
  public final kudo.mobile.app.ui.KudoTextView purposeLabel;
  public final kudo.mobile.app.ui.KudoEditText nameInput;
  public final kudo.mobile.app.ui.KudoInputLayout nameLayout;
  public final android.support.v7.widget.AppCompatSpinner purposeSpinner;
  public final kudo.mobile.app.ui.KudoButton submitButton;
  public final android.widget.RelativeLayout progressContainer;
  public final kudo.mobile.app.ui.KudoTextView titleText;
  public final kudo.mobile.app.ui.KudoTextView subtitleText;
  public final kudo.mobile.app.ui.KudoTextView hintText;
  public final kudo.mobile.app.ui.KudoTextView errorText;
  public final android.widget.LinearLayout footerLayout;
  public final kudo.mobile.app.ui.KudoTextView footerText;
  public final kudo.mobile.app.ui.KudoEditText phoneInput;
  public final kudo.mobile.app.ui.KudoInputLayout phoneLayout;
  public final android.widget.ImageView infoIcon;
  public final kudo.mobile.app.ui.KudoEditText emailInput;
  public final kudo.mobile.app.ui.KudoTextView emailHint;
  public final kudo.mobile.app.ui.KudoInputLayout emailLayout;
}
