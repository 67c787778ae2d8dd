/*
 * Declares the pin-created screen's views (icon, submit button and title) and the bindable
 * PinCreatedListener. PinCreatedBinding implements the setter that stores the listener and wires
 * the button's click to it.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.onboarding.createpin.PinCreatedListener;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public abstract class PinCreatedBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView pinIcon;
  public final KudoButton submitButton;
  public final KudoTextView titleText;
  // variables
  @Bindable
  protected PinCreatedListener mCreatePinViewModel;

  protected PinCreatedBaseBinding(DataBindingComponent bindingComponent, View root
      , android.widget.ImageView pinIcon
      , KudoButton submitButton
      , KudoTextView titleText
      ) {
    // No observable local fields are registered, so only setCreatePinViewModel leads to rebinding.
    super(bindingComponent, root, 0);
    this.pinIcon = pinIcon;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }
  public abstract void setCreatePinViewModel(PinCreatedListener createPinViewModel);
}
