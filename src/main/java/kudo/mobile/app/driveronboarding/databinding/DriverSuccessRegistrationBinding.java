/*
 * Holds the success screen's confirm and close buttons, its message text, and the view model that
 * receives their clicks; a subclass wires the buttons to that view model.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.driveronboarding.form.DriverSuccessRegistrationViewModel;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public abstract class DriverSuccessRegistrationBinding extends ViewDataBinding {

  @Bindable
  protected DriverSuccessRegistrationViewModel viewModel;

  public final KudoButton confirmButton;

  public final KudoButton closeButton;

  public final KudoTextView messageText;

  protected DriverSuccessRegistrationBinding(DataBindingComponent bindingComponent, View root,
      KudoButton confirmButton, KudoButton closeButton, KudoTextView messageText) {
    // The 0 means no observable fields are watched, and clicks read the view model at the moment
    // they happen.
    super(bindingComponent, root, 0);
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.messageText = messageText;
  }
}
