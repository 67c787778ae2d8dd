package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.finance.form.FinanceFormState;

/**
 * Base for the form actions layout. It holds the eight views and the bound form state; subclasses
 * supply the views and implement setForm.
 */
public abstract class FormActionsBinding extends ViewDataBinding {

  /**
   * BindingVariables.form is the id that setVariable and notifyPropertyChanged use for this
   * property.
   */
  @Bindable
  protected kudo.mobile.app.finance.form.FinanceFormState form;

  protected FormActionsBinding(DataBindingComponent bindingComponent, View root
      , android.widget.CheckBox agreementCheck, android.widget.LinearLayout detailsLayout
      , android.widget.LinearLayout actionsLayout, kudo.mobile.app.ui.KudoTextView titleText
      , kudo.mobile.app.ui.KudoTextView subtitleText, android.widget.ImageView icon
      , kudo.mobile.app.ui.KudoButton primaryButton, kudo.mobile.app.ui.KudoButton secondaryButton
  ) {
    // 0 is the number of observed local fields; this layout observes none.
    super(bindingComponent, root, 0);
    this.agreementCheck = agreementCheck;
    this.detailsLayout = detailsLayout;
    this.actionsLayout = actionsLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setForm(FinanceFormState form);
  public final android.widget.CheckBox agreementCheck;
  public final android.widget.LinearLayout detailsLayout;
  public final android.widget.LinearLayout actionsLayout;
  public final kudo.mobile.app.ui.KudoTextView titleText;
  public final kudo.mobile.app.ui.KudoTextView subtitleText;
  public final android.widget.ImageView icon;
  public final kudo.mobile.app.ui.KudoButton primaryButton;
  public final kudo.mobile.app.ui.KudoButton secondaryButton;
}
