/*
 * Holds the three views of a web page layout (progress bar, loading overlay and web view) with no
 * bound variables, so it only saves screen code from looking views up by id.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class WebViewBinding extends ViewDataBinding {
    // views
    public final android.widget.ProgressBar progressBar;
    public final android.view.View loadingOverlay;
    public final android.webkit.WebView webView;

    protected WebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root
        , android.widget.ProgressBar progressBar
        , android.view.View loadingOverlay
        , android.webkit.WebView webView
        ) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.loadingOverlay = loadingOverlay;
        this.webView = webView;
    }
}
