/*
 * Holds typed references to a title text view and a PlayGifView, which a binding subclass supplies
 * after finding them in the inflated layout.
 */
package kudo.mobile.app.wallet.databinding;

import android.view.View;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.PlayGifView;

public abstract class WalletOvoPlayBinding extends android.databinding.ViewDataBinding {

  public final KudoTextView titleText;
  public final PlayGifView gifView;

  protected WalletOvoPlayBinding(android.databinding.DataBindingComponent bindingComponent,
      View root, KudoTextView titleText, PlayGifView gifView) {
    super(bindingComponent, root, 0);
    this.titleText = titleText;
    this.gifView = gifView;
  }
}
