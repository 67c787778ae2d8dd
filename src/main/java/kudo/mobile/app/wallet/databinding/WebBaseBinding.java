/*
 * Holds the progress bar, anchor view and web view for WebPageBinding, which supplies all three
 * from its lookup; ViewDataBinding is told that no observable fields are tracked.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class WebBaseBinding extends ViewDataBinding {

    public final android.widget.ProgressBar progressBar;
    public final View anchorView;
    public final android.webkit.WebView webView;

    protected WebBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
        android.widget.ProgressBar progressBar
        , View anchorView
        , android.webkit.WebView webView
        ) {
        super(bindingComponent, root_, 0);
        this.progressBar = progressBar;
        this.anchorView = anchorView;
        this.webView = webView;
    }

}
