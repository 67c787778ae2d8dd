package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.PlayGifView;

/**
 * View references for the OVO play GIF layout: icon, container, overlay and an PlayGifView.
 * There are no bindable variables.
 */
public abstract class OvoPlayGifBinding extends ViewDataBinding {
  public final ImageView icon;

  public final RelativeLayout container;

  public final View overlay;

  public final PlayGifView gifView;

  protected OvoPlayGifBinding(DataBindingComponent _bindingComponent, View _root, ImageView icon,
      RelativeLayout container, View overlay, PlayGifView gifView) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.container = container;
    this.overlay = overlay;
    this.gifView = gifView;
  }
}
