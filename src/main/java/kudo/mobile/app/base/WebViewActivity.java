/*
 * Base activity that renders one page in a WebView. setupWebView clears cookies and cache,
 * installs PageWebViewClient and calls loadPage. loadPage either loads pageUrl directly or, when
 * authorizationRequired, fetches it with OkHttp and an Authorization header and feeds the body to
 * the WebView as Base64 data. PageWebViewClient drives the loading indicator, the page title and
 * one-time history clearing. It also turns main-frame, HTTP and SSL failures into showErrorPage,
 * which blanks the view and shows a close dialog at most once per load. URLs passed to linkHandler
 * open in a Custom Tab, with the tabs helper bound between onStart and onStop.
 */
package kudo.mobile.app.base;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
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
import java.nio.charset.Charset;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.listener.CustomTabListener;
import kudo.mobile.app.webkit.webview.LinkWebViewClient;
import kudo.mobile.app.webkit.customtab.CustomTabsFallback;
import kudo.mobile.app.webkit.customtab.CustomTabsHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This is base class of activity for render web page.
 */
public class WebViewActivity extends KudoActivity {

    public WebView webView;

    public ProgressBar progressBar;

    public View progressBarBackground;

    public String pageTitle = "";

    /**
     * about:blank is also what onBackPressed treats as the error page, so pressing back while this
     * default URL is loaded closes the screen.
     */
    public String pageUrl = "about:blank";

    /**
     * Defaults to true, so unless this is cleared, every load goes through the OkHttp fetch rather
     * than loadUrl.
     */
    public boolean authorizationRequired = true;

    /**
     * HTML text for the error dialog; showErrorPage passes it to Html.fromHtml, so it must be set
     * before any error is shown.
     */
    public String errorHtml;

    /**
     * A CustomTabsServiceConnection must be unbinded from the Service when the
     * Activity is stopped.
     */
    private CustomTabsHelper customTabsManager;

    /**
     * Whether the loading indicator is currently shown.
     */
    boolean loading = false;

    /**
     * Flag which indicate error view is shown. Error page only display once.
     */
    protected boolean errorShown = false;

    private PageWebViewClient pageClient;

    /**
     * History cleaning will delay until page finish loading.
     */
    boolean historyPending = false;

    /**
     * customTabsManager stays null until setupWebView runs, so binding is skipped before then.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (customTabsManager != null) {
            customTabsManager.bind(WebViewActivity.this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (customTabsManager != null) {
            customTabsManager.unbind(WebViewActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // A blank URL means the error page is showing, so back closes the screen instead of
        // returning to the failed page; it also closes when there is no history.
        if (TextUtils.equals(webView.getUrl(), "about:blank")
                || !webView.canGoBack()) {
            finish();
        } else {
            // goback to previous page in history.
            webView.goBack();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_refresh:
                loadPage();
                break;
            default:
                super.onOptionsItemSelected(item);
                break;
        }

        // Returns true for every item, including ones passed to super, so each selection is
        // reported as handled.
        return true;
    }

    /**
     * Setup web view default behaviors.
     */
    public final void setupWebView() {
        // remove all cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookies exists only from API 21; older versions use the deprecated synchronous
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }

        // Setup client
        pageClient = new PageWebViewClient();
        WebChromeClient chromeClient = new WebChromeClient();

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, HTTP subresources inside an HTTPS page are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.clearCache(true);
        // Consuming long clicks and disabling them stops the WebView's long-press selection and
        // context actions.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setTitle(pageTitle);
        }

        loadPage();

        pageClient.setCustomTabListener(linkHandler);

        // Created here rather than with the activity, so onStart and onStop bind the helper only
        // after setup has run.
        customTabsManager = new CustomTabsHelper();
        customTabsManager.mayLaunchUrl(Uri.parse(pageUrl));
    }

    CustomTabListener linkHandler = new CustomTabListener() {
        @Override
        public void onOpenCustomTab(String url) {
            openCustomTab(url);
        }
    };

    /**
     * loading mirrors the last call, and the bar and its background always switch together between
     * VISIBLE and GONE.
     */
    public void setLoadingVisible(boolean show) {
        loading = show;
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            progressBarBackground.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            progressBarBackground.setVisibility(View.GONE);
        }
    }

    private void loadPage() {
        // Clearing the flag lets a manual refresh show the error dialog again after an earlier
        // failure.
        errorShown = false;
        if (authorizationRequired) {
            OkHttpClient client = new OkHttpClient();
            // The OkHttp callbacks run off the main thread, so every WebView or UI call is posted
            // to a main-looper Handler.
            FirebasePerfOkHttpClient.enqueue(client.newCall(buildRequest(new Request.Builder())), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    new Handler(Looper.getMainLooper()).post(() -> showErrorPage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // load the fetched page into the web view on the main thread
                        final String body = response.body().string();
                        MediaType type = response.body().contentType();
                        // A missing Content-Type falls back to text/html; a present one is passed
                        // whole, parameters included, e.g. "text/html; charset=utf-8".
                        final String mimeType = type != null ? type.toString() : "text/html";
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                loadBody(body, mimeType);
                            }
                        });
                        // Makes the next onPageFinished call clearHistory once, so back does not
                        // lead to entries from before the fetched page.
                        historyPending = true;
                    } else {
                        // Failed status codes close the response here; on success, reading the
                        // body with string() closes it.
                        response.close();
                        new Handler(Looper.getMainLooper()).post(() -> showErrorPage());
                    }
                }

                private void loadBody(String body, String mimeType) {
                    // The body is Base64-encoded so loadData does not misread characters such as
                    // '#' or '%' in raw markup; e.g. the body "hi" gives the bytes 0x68 0x69 and
                    // the data "aGk=".
                    webView.loadData(
                            Base64.encodeToString(body.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP),
                            mimeType,
                            "base64");
                }
            });
        } else {
            webView.loadUrl(pageUrl);
        }
    }

    /**
     * Display error page with close action. This method will clear main page
     * and load error page. Therefore, this only run once.
     */
    public void showErrorPage() {
        // errorShown limits a burst of failures during one load to a single dialog; loadPage and
        // onPageStarted reset it, and onPageStarted also fires for the blank page loaded here.
        if (webView != null && !errorShown) {
            errorShown = true;
            String errorUrl = "about:blank";
            webView.loadUrl(errorUrl);

            Spanned message = Html.fromHtml(errorHtml);
            String close = getString(R.string.close);

            setLoadingVisible(false);
            showConfirmDialog("", message, close, "dialog_information", null);
        }
    }

    private Request buildRequest(Request.Builder builder) {
        // Only the URL and the Authorization header are set, so the request uses OkHttp's default
        // GET method.
        builder.url(pageUrl).header("Authorization", getAuthorization());
        return builder.build();
    }

    private String getAuthorization() {
        // A null or empty session token falls back to the Base64 form of a fixed client-credential
        // string; NO_WRAP keeps a newline out of the header value.
        String token = application.getSession().getToken();
        if (TextUtils.isEmpty(token)) {
            // generate basic authentication
            final String auth = "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET";
            token = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
        }

        return token;
    }

    /**
     * Attached in setupWebView; its callbacks run on the main thread and drive the loading
     * indicator, the title, history clearing and the error page.
     */
    protected final class PageWebViewClient extends LinkWebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new page re-arms the error page, so a failure while loading it can show the
            // dialog.
            WebViewActivity.this.errorShown = false;
            setLoadingVisible(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // When no title was given, the page's own document title is shown in the action bar
            // instead.
            if (TextUtils.equals(pageTitle, "")) {
                showActionBarTitle(view.getTitle(), true, true);
            }

            // Consumed once, so history is cleared only after the page fetched by loadPage's
            // OkHttp path finishes, not on later navigations.
            if (historyPending) {
                historyPending = false;
                webView.clearHistory();
            }

            setLoadingVisible(false);
        }

        /**
         * This older callback carries no frame information, so any error it reports shows the
         * error page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showErrorPage();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failures of images, scripts or frames inside the page are ignored; only the main
            // document triggers the error page.
            if (request.isForMainFrame()) {
                showErrorPage();
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (request.isForMainFrame()) {
                showErrorPage();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel aborts the load instead of proceeding past the certificate error.
            handler.cancel();
            showErrorPage();
        }
    }

    private void openCustomTab(String url) {
        // Uses default tab styling; a CustomTabsFallback is passed for when the URL cannot open in
        // a Custom Tab.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        CustomTabsHelper.openCustomTab(WebViewActivity.this,
                customTabsIntent,
                Uri.parse(url),
                new CustomTabsFallback()
        );
    }

}
