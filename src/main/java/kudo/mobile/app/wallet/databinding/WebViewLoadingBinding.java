/*
 * Holds a web view together with an overlay and a progress bar, with no bindable variables; the
 * base class observes zero fields.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

public abstract class WebViewLoadingBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final View overlay;

  public final WebView webView;

  protected WebViewLoadingBinding(DataBindingComponent _bindingComponent, View _root,
      ProgressBar progressBar, View overlay, WebView webView) {
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.overlay = overlay;
    this.webView = webView;
  }
}
