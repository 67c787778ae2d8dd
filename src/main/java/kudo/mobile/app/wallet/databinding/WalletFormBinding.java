package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base for the single-input form layout: a title line, the input, an info line, an error note and
 * the submit button. The layout declares no variables.
 */
public abstract class WalletFormBinding extends ViewDataBinding {

  public final android.widget.LinearLayout container;
  public final kudo.mobile.app.ui.KudoButton confirmButton;
  public final kudo.mobile.app.ui.KudoEditText amountInput;
  public final kudo.mobile.app.ui.KudoTextView balanceText;
  public final kudo.mobile.app.ui.KudoTextView infoText;
  public final kudo.mobile.app.ui.KudoTextView errorText;

  protected WalletFormBinding(DataBindingComponent bindingComponent, View root,
      android.widget.LinearLayout container,
      kudo.mobile.app.ui.KudoButton confirmButton,
      kudo.mobile.app.ui.KudoEditText amountInput,
      kudo.mobile.app.ui.KudoTextView balanceText,
      kudo.mobile.app.ui.KudoTextView infoText,
      kudo.mobile.app.ui.KudoTextView errorText) {
    super(bindingComponent, root, 0);
    this.container = container;
    this.confirmButton = confirmButton;
    this.amountInput = amountInput;
    this.balanceText = balanceText;
    this.infoText = infoText;
    this.errorText = errorText;
  }
}
