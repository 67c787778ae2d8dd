/*
 * Abstract binding for the consent screen that exposes its button and text view. It also holds a
 * bindable view model, which the subclass stores through setVariable and calls when the button is
 * clicked. Passing 0 to the parent means the view model itself is never observed for changes.
 */
package kudo.mobile.app.remittance.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.remittance.screen.consent.RemittanceConsentViewModel;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public abstract class RemittanceConsentBinding extends ViewDataBinding {

  public final KudoButton consentButton;
  public final KudoTextView consentText;

  @Bindable
  protected RemittanceConsentViewModel viewModel;

  protected RemittanceConsentBinding(DataBindingComponent _bindingComponent, View _root,
      KudoButton consentButton, KudoTextView consentText) {
    super(_bindingComponent, _root, 0);
    this.consentButton = consentButton;
    this.consentText = consentText;
  }

}
