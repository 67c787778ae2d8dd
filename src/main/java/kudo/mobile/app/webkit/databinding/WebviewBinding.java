/*
 * Holds typed references to the web screen's progress bar, overlay and web view, which a subclass
 * constructor supplies. The 0 passed to the base class means no observable fields are tracked.
 */
package kudo.mobile.app.webkit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

public abstract class WebviewBinding extends ViewDataBinding {
    protected WebviewBinding(DataBindingComponent bindingComponent, View root,
                             ProgressBar progressBar, View overlay, WebView webView) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.overlay = overlay;
        this.webView = webView;
    }

    public final ProgressBar progressBar;
    public final View overlay;
    public final WebView webView;
}
