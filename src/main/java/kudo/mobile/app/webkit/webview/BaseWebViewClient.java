package kudo.mobile.app.webkit.webview;

import android.webkit.WebViewClient;

/**
 * Base of the in-app WebView clients; subclasses decide how links load.
 */
public class BaseWebViewClient extends WebViewClient {
}
