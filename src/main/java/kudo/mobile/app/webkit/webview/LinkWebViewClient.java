/*
 * WebView client that lets the first navigation load in place and sends each later one out of the
 * WebView. A later navigation goes to the custom tab listener when one is set, or else to an
 * ACTION_VIEW intent.
 */
package kudo.mobile.app.webkit.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kudo.mobile.app.ui.listener.CustomTabListener;

public class LinkWebViewClient extends WebViewClient {
    /**
     * Cleared by the first navigation check or the first finished page, whichever happens first.
     */
    private boolean firstLoad = true;
    private CustomTabListener customTabListener;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (firstLoad) {
            // The first URL is loaded inside the WebView itself.
            firstLoad = false;
            return false;
        }

        if (customTabListener == null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
        } else {
            customTabListener.onOpenCustomTab(url);
        }

        // Returning true stops this WebView from loading the URL itself.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        firstLoad = false;
    }

    public final void setCustomTabListener(CustomTabListener listener) {
        customTabListener = listener;
    }
}
