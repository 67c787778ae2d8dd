/*
 * Screen that shows one web page in a WebView, with a loading overlay and an error state.
 * setupWebView runs once the views are bound: it wipes cookies and cache, and enables JavaScript
 * and mixed content. It then either fetches the URL with OkHttp and loads the body as base64 data,
 * or, when authorization is false, lets the WebView load it directly. WebClient tracks loading and
 * sends main-frame, HTTP and SSL errors to showError, which blanks the page at most once per load.
 * Links after the first load leave through customTabListener, using a Custom Tabs browser when one
 * is found and BrowserLauncher otherwise.
 */
package kudo.mobile.sdk.phantom.webkit;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import kudo.mobile.app.ui.listener.CustomTabListener;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.base.PhantomActivity;
import kudo.mobile.sdk.phantom.util.CustomTabPackages;
import kudo.mobile.sdk.phantom.util.CustomTabsHelper;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;

public class WebViewActivity extends PhantomActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public View loadingView;
    /**
     * Empty means the action bar title is taken from the loaded page in onPageFinished.
     */
    public String title = "";
    public String url = "about:blank";
    /**
     * When true (the default), the page is fetched through OkHttp and shown with loadData instead
     * of WebView.loadUrl.
     */
    public boolean authorization = true;
    public String errorMessage;
    boolean loading = false;
    /**
     * Keeps showError to a single run until setupWebView or the next onPageStarted resets it.
     */
    public boolean errorShown = false;
    /**
     * Set after an OkHttp page is handed to loadData, so the next onPageFinished clears the back
     * history.
     */
    boolean clearHistoryPending = false;
    private WebClient webClient = new WebClient();

    /**
     * Created in setupWebView; onStart and onStop skip it while it is still null.
     */
    private CustomTabsHelper lifecycleHelper;

    /**
     * Receives every navigation after the first from WebClient.
     */
    CustomTabListener customTabListener = new CustomTabListener() {
        @Override
        public void onOpenCustomTab(String url) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            Uri uri = Uri.parse(url);

            CustomTabsHelper.UrlOpener fallback = new BrowserLauncher();

            // Null when no installed browser supports Custom Tabs.
            String packageName = CustomTabPackages.findCustomTabPackage(WebViewActivity.this);
            if (packageName == null) {
                // Fallback for native browser or if no custom tab capable browser found
                fallback.open(WebViewActivity.this, uri);
            } else {
                // Pinning the package makes the Custom Tabs intent open in that browser.
                customTabsIntent.intent.setPackage(packageName);
                customTabsIntent.launchUrl(WebViewActivity.this, uri);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        if (lifecycleHelper != null) {
            lifecycleHelper.bindCustomTabsService(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lifecycleHelper != null) {
            lifecycleHelper.unbindCustomTabsService(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Moves back in WebView history unless the current page is about:blank, the page showError
     * loads, or there is nothing to go back to; in those cases the activity finishes. Because
     * history is cleared after an OkHttp-loaded page, back from that page finishes.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.equals(webView.getUrl(), "about:blank")
                && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(Resources2.Menus.menu_web_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The Up arrow acts like back. Any other item still goes to super but is always reported as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        super.onOptionsItemSelected(item);
        return true;
    }

    public void setupWebView() {
        // Cookies are wiped on every setup. API 21+ uses removeAllCookies, and older versions the
        // deprecated removeAllCookie.
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }

        WebChromeClient webChromeClient = new WebChromeClient();

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(webChromeClient);

        webView.setWebViewClient(webClient);

        WebSettings webSettings = webView.getSettings();

        // Mixed content mode exists only from API 21, so older WebViews keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setJavaScriptEnabled(true);

        webView.clearCache(true);
        // Consuming long clicks and also disabling them means a long press does nothing in the
        // page.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        webView.setLongClickable(false);

        ActionBar toolbar = getSupportActionBar();
        if (toolbar != null) {
            toolbar.setDisplayHomeAsUpEnabled(true);
            toolbar.setTitle(title);
        }
        errorShown = false;
        if (authorization) {
            // OkHttp fetches the page itself. An IOException or a non-successful status leads to
            // showError.
            OkHttpClient client = new OkHttpClient();

            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request okHttpRequest = builder.build();

            // These callbacks run on an OkHttp background thread, so the WebView is only touched
            // through a main-looper Handler. WebViewActivity_ moves showError to the main thread.
            FirebasePerfOkHttpClient.enqueue(client.newCall(okHttpRequest), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showError();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body is read in full and base64-encoded with NO_WRAP to suit
                        // loadData with "base64" encoding. For example, the bytes "hi" become
                        // "aGk=".
                        final String content = Base64.encodeToString(response.body().bytes(), Base64.NO_WRAP);
                        final MediaType contentType = response.body().contentType();
                        // With no Content-Type header the mime type stays null.
                        final String mimeType = contentType != null ? contentType.toString() : null;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadData(content, mimeType, "base64");
                            }
                        });
                        // The next finished page is this data page, so its onPageFinished clears
                        // the earlier history.
                        clearHistoryPending = true;
                    } else {
                        response.close();
                        showError();
                    }
                }
            });
        } else {
            webView.loadUrl(url);
        }

        // Later links go to customTabListener instead of CustomTabWebClient's plain ACTION_VIEW
        // fallback.
        webClient.setCustomTabListener(customTabListener);
        lifecycleHelper = new CustomTabsHelper();
        lifecycleHelper.mayLaunchUrl(Uri.parse(url));
    }

    /**
     * Shows or hides the progress bar and the overlay together. WebViewActivity_ overrides it to
     * run on the UI thread.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;

        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before the views are bound or while an error is already shown. Otherwise it
     * replaces the page with about:blank and hides the loading views.
     */
    public void showError() {
        if (webView != null && !errorShown) {
            errorShown = true;
            webView.loadUrl("about:blank");
            Html.fromHtml(errorMessage);
            getString(Resources2.ResourceStrings.error_button_text);
            setLoading(false);
        }
    }

    /**
     * Inner class, so its callbacks can read and update this activity's fields.
     */
    @SuppressWarnings("unused")
    protected final class WebClient extends CustomTabWebClient {
        /**
         * Each new page clears errorShown, so a later failure can show the error again.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            errorShown = false;
            setLoading(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // super clears CustomTabWebClient's firstLoad flag.
            super.onPageFinished(view, url);
            if (TextUtils.equals(title, "")) {
                updateActionBar(view.getTitle(), true);
            }
            // Runs once after the OkHttp data page finishes, so back leaves the screen instead of
            // returning to earlier pages.
            if (clearHistoryPending) {
                clearHistoryPending = false;
                webView.clearHistory();
            }
            setLoading(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Older callback form; it shows the error with no main-frame check.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showError();
        }

        /**
         * Only main-frame failures replace the page; failed sub-resources such as images are
         * ignored.
         */
        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                showError();
            }
        }

        /**
         * Same main-frame rule for HTTP error responses.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (request.isForMainFrame()) {
                showError();
            }
        }

        /**
         * Every SSL error cancels the request and is routed to showError.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
            showError();
        }
    }
}
