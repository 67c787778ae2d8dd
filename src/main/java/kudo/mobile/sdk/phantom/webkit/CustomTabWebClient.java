/*
 * WebViewClient that keeps the first navigation inside the WebView and sends every later one
 * outside. It goes to the CustomTabListener when one is set, otherwise to an ACTION_VIEW intent.
 * firstLoad is cleared by the first override call or the first finished page, whichever comes
 * first.
 */
package kudo.mobile.sdk.phantom.webkit;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kudo.mobile.app.ui.listener.CustomTabListener;

public class CustomTabWebClient extends WebViewClient {
    private CustomTabListener customTabListener;
    private boolean firstLoad = true;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (firstLoad) {
            firstLoad = false;
            return false;
        }

        if (customTabListener == null) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            customTabListener.onOpenCustomTab(url);
        }
        // Returning true stops this WebView from loading the URL, so it is only opened elsewhere.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        firstLoad = false;
    }

    public final void setCustomTabListener(CustomTabListener customTabListener) {
        this.customTabListener = customTabListener;
    }
}
