/*
 * Abstract data-binding holder for the referral screen that exposes a progress bar, a web view and
 * a content view as public fields, which a concrete subclass fills from the inflated layout.
 */
package kudo.mobile.app.referralservice.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

public abstract class ReferralServiceBinding extends ViewDataBinding {

  public final View content;
  public final ProgressBar progressBar;
  public final WebView webView;

  protected ReferralServiceBinding(DataBindingComponent bindingComponent, View root,
      ProgressBar progressBar, View progressId, WebView webView) {
    // The third argument is 0 because this binding observes no local fields.
    super(bindingComponent, root, 0);
    this.progressBar = progressBar;
    this.content = progressId;
    this.webView = webView;
  }
}
