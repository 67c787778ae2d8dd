/*
 * Holds the four views of an action layout: a button, an icon, and title and subtitle texts. There
 * are no bindable variables. The zero passed to the base class means no fields are observed.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public abstract class WalletActionBinding extends ViewDataBinding {
  public final KudoButton button;

  public final ImageView icon;

  public final KudoTextView titleText;

  public final KudoTextView subtitleText;

  protected WalletActionBinding(DataBindingComponent _bindingComponent, View _root,
      KudoButton button, ImageView icon, KudoTextView titleText, KudoTextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
