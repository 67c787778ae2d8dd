/*
 * Abstract binding for a layout with a container, two text views, and confirm and cancel buttons;
 * each view is a final field set once in the constructor. It stores a bindable
 * CompletedApplicationView, which the concrete subclass reads in its binding pass to attach button
 * listeners. The constructor passes zero to ViewDataBinding as the count of observed fields, so
 * changes inside the view model are not tracked.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.finance.completedapplication.CompletedApplicationView;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public abstract class CompletedApplicationBinding extends ViewDataBinding {
  public final LinearLayout container;
  public final KudoTextView labelText;
  public final KudoTextView valueText;
  public final KudoButton confirmButton;
  public final KudoButton cancelButton;
  @Bindable
  protected CompletedApplicationView viewModel;

  protected CompletedApplicationBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout container, KudoTextView labelText, KudoTextView valueText,
      KudoButton confirmButton, KudoButton cancelButton) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.labelText = labelText;
    this.valueText = valueText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  public abstract void setViewModel(CompletedApplicationView viewModel);
}
