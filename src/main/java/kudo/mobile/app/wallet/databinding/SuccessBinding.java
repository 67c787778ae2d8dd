package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base for the migration success layout: the done button, the denarii row with its amount, the
 * OVO cash amount and a warning line. The layout declares no variables.
 */
public abstract class SuccessBinding extends ViewDataBinding {

  public final kudo.mobile.app.ui.KudoButton doneButton;
  public final android.widget.LinearLayout denariiContainer;
  public final kudo.mobile.app.ui.KudoTextView denariiText;
  public final kudo.mobile.app.ui.KudoTextView ovoCashText;
  public final kudo.mobile.app.ui.KudoTextView warningText;

  protected SuccessBinding(DataBindingComponent bindingComponent, View root,
      kudo.mobile.app.ui.KudoButton doneButton,
      android.widget.LinearLayout denariiContainer,
      kudo.mobile.app.ui.KudoTextView denariiText,
      kudo.mobile.app.ui.KudoTextView ovoCashText,
      kudo.mobile.app.ui.KudoTextView warningText) {
    super(bindingComponent, root, 0);
    this.doneButton = doneButton;
    this.denariiContainer = denariiContainer;
    this.denariiText = denariiText;
    this.ovoCashText = ovoCashText;
    this.warningText = warningText;
  }
}
