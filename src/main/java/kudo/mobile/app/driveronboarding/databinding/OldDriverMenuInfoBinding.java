/*
 * Holds the old driver menu information screen's action button, title text and body text. There is
 * no bindable variable, so the subclass fixes the content at bind time.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public abstract class OldDriverMenuInfoBinding extends ViewDataBinding {

  public final KudoButton actionButton;

  public final KudoTextView titleText;

  public final KudoTextView bodyText;

  protected OldDriverMenuInfoBinding(DataBindingComponent bindingComponent, View root,
      KudoButton actionButton, KudoTextView titleText, KudoTextView bodyText) {
    super(bindingComponent, root, 0);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }
}
