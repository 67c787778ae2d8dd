/*
 * Declares the web view screen's views as public final fields and the bindable navigator that its
 * binding wires to the button. The concrete subclass supplies the views by constructor and
 * implements setHandler.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import kudo.mobile.app.finance.webview.FinanceWebViewNavigator;
import kudo.mobile.app.ui.KudoButton;

/**
 * Base binding for the web view screen. It exposes the reload button, the progress bar, the
 * loadingOverlay and the WebView.
 */
public abstract class WebViewBinding extends ViewDataBinding {
    public final KudoButton button;
    public final ProgressBar progressBar;
    public final View loadingOverlay;
    public final WebView webView;
    @Bindable
    protected FinanceWebViewNavigator webViewModel;

    protected WebViewBinding(DataBindingComponent bindingComponent, View root,
                             KudoButton button,
                             ProgressBar progressBar,
                             View loadingOverlay,
                             WebView webView) {
        // Zero observed local fields are registered, so a new navigator takes effect only through
        // setHandler.
        super(bindingComponent, root, 0);
        this.button = button;
        this.progressBar = progressBar;
        this.loadingOverlay = loadingOverlay;
        this.webView = webView;
    }

    public abstract void setHandler(FinanceWebViewNavigator webViewModel);
}
