/*
 * Keeps a single web view reference, supplied by WebOnlyBinding after its lookup, on a binding
 * that tracks no observable fields.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class WebOnlyBaseBinding extends ViewDataBinding {

    public final android.webkit.WebView webView;

    protected WebOnlyBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
        android.webkit.WebView webView
        ) {
        super(bindingComponent, root_, 0);
        this.webView = webView;
    }

}
