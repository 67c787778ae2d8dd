/*
 * Holds the views of a confirmation layout and a bindable view model slot. The views are a content
 * layout with a description text and a confirm button inside a container. The subclass reads the
 * view model when the button is clicked.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.migration.SppMigrationConfirmationViewModel;

public abstract class SppMigrationConfirmationBinding extends ViewDataBinding {
  public final KudoButton confirmButton;

  public final LinearLayout buttonContainer;

  public final LinearLayout contentLayout;

  public final KudoTextView descriptionText;

  @Bindable
  protected SppMigrationConfirmationViewModel viewModel;

  protected SppMigrationConfirmationBinding(DataBindingComponent _bindingComponent, View _root,
      KudoButton confirmButton, LinearLayout buttonContainer, LinearLayout contentLayout,
      KudoTextView descriptionText) {
    // Zero local fields: no property inside the view model is observed for changes.
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.buttonContainer = buttonContainer;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
  }
}
