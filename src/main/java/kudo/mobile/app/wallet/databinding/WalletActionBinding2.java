/*
 * Holds typed, final references to a layout's button and two text views, which a binding subclass
 * finds in the inflated view tree and passes to this constructor.
 */
package kudo.mobile.app.wallet.databinding;

import android.view.View;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public abstract class WalletActionBinding2 extends android.databinding.ViewDataBinding {

  public final KudoButton actionButton;
  public final KudoTextView titleText;
  public final KudoTextView subtitleText;

  protected WalletActionBinding2(android.databinding.DataBindingComponent bindingComponent,
      View root, KudoButton actionButton, KudoTextView titleText,
      KudoTextView subtitleText) {
    // Zero tells the base binding that there are no observed fields to track.
    super(bindingComponent, root, 0);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
