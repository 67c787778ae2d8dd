/*
 * Abstract binding for the tutorial layout that exposes the tutorial text view and holds a
 * bindable tutorial view model for subclasses to set and use.
 */
package kudo.mobile.app.ovotuva.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.ovotuva.features.tutorial.TuvaTutorialViewModel;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Binding for the Tuva tutorial layout.
 */
public abstract class TuvaTutorialBinding extends ViewDataBinding {
  public final KudoTextView tutorialText;

  @Bindable protected TuvaTutorialViewModel viewModel;

  protected TuvaTutorialBinding(DataBindingComponent bindingComponent, View root,
      KudoTextView tutorialText) {
    // 0 local fields: this binding observes no observable fields.
    super(bindingComponent, root, 0);
    this.tutorialText = tutorialText;
  }

}
