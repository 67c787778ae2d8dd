/*
 * Shows one page in a WebView. When authorization is on, the page is fetched with OkHttp using an
 * Authorization header and loaded as data; otherwise the WebView loads the URL directly. The
 * nested web view client reports page start, finish and errors to WebviewViewModel. The activity
 * observes those events to toggle a progress overlay, set the title, load fetched HTML and show at
 * most one error dialog per load. onCreate reads pageTitle, pageUrl and authorizationRequired, so
 * those fields must be set by then. Links after the first navigation open in a custom tab.
 */
package kudo.mobile.app.webkit.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.util.Pair;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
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
import android.widget.TextView;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import kudo.mobile.app.ui.CustomAlertDialogFragment;
import kudo.mobile.app.ui.listener.CustomTabListener;
import kudo.mobile.app.webkit.R;
import kudo.mobile.app.webkit.customtab.CustomTabsFallback;
import kudo.mobile.app.webkit.customtab.CustomTabsHelper;
import kudo.mobile.app.webkit.databinding.WebviewBinding;
import kudo.mobile.base.BaseActivity;
import kudo.mobile.base.ArgumentsReceiver;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebviewActivity extends BaseActivity<WebviewBinding, WebviewViewModel>
        implements ArgumentsReceiver {
    /**
     * Set by WebviewActivityInjector and read only in getAuthorization, which runs only when
     * authorizationRequired is true.
     */
    AuthTokenProvider authTokenProvider;
    /**
     * An empty title makes onPageTitleReceived show the page's own title in a custom action bar
     * view.
     */
    String pageTitle = "";
    /**
     * Used when no pageUrl extra is given.
     */
    String pageUrl = "about:blank";
    /**
     * Chooses between an OkHttp fetch with a header and a direct loadUrl in loadPage; it stays
     * true unless the caller passes authorization false, as IntentBuilder.disableAuthorization
     * does.
     */
    boolean authorizationRequired = true;
    boolean loading = false;
    /**
     * Lets several error signals for one load produce a single dialog; reset on each page start
     * and on each loadPage.
     */
    private boolean errorDialogShown = false;
    private String errorHtml;
    /**
     * Set after an authorized fetch succeeds, so the next title received wipes the WebView's back
     * history once.
     */
    boolean clearHistoryOnLoad = false;
    private ActivityWebViewClient webViewClient;
    /**
     * Handed to the web view client in onCreate, so each link after the first navigation opens
     * through openInCustomTab.
     */
    CustomTabListener customTabListener = url -> openInCustomTab(url);
    private CustomTabsHelper customTabsHelper;

    public static IntentBuilder newIntentBuilder(Activity activity) {
        return new IntentBuilder(activity);
    }

    @Override
    public final void receiveArguments(Bundle bundle) {
        // A value is overwritten only when its key is present, so missing extras keep the
        // defaults; a key mapped to a null string still replaces the default with null.
        if (bundle.containsKey("pageTitle")) {
            this.pageTitle = bundle.getString("pageTitle");
        }

        if (bundle.containsKey("pageUrl")) {
            this.pageUrl = bundle.getString("pageUrl");
        }

        if (bundle.containsKey("authorization")) {
            this.authorizationRequired = bundle.getBoolean("authorization");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_main;
    }

    @Override
    public final int getBindingVariable() {
        // No layout variable is used; WebviewBindingImpl ignores any variable id it is given.
        return -1;
    }

    /**
     * Adds view-model signals on top of LinkWebViewClient's link routing; the activity reacts to
     * page events only through the view model's events.
     */
    protected final class ActivityWebViewClient extends LinkWebViewClient {
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new page start allows one more error dialog.
            errorDialogShown = false;
            getViewModel().signalPageStarted();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // The super call clears the first-load flag before the title is posted; the arriving
            // title is what hides the overlay.
            super.onPageFinished(view, url);
            getViewModel().postTitle(view.getTitle());
        }

        /**
         * This overload carries no request, so it signals every error. The request-based overloads
         * below signal only main-frame failures, so a broken sub-resource does not blank the page.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description,
                                          String failingUrl) {
            getViewModel().signalError();
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request,
                                          WebResourceError error) {
            if (request.isForMainFrame()) {
                getViewModel().signalError();
            }
        }

        @Override
        public final void onReceivedHttpError(WebView view, WebResourceRequest request,
                                              WebResourceResponse errorResponse) {
            if (request.isForMainFrame()) {
                getViewModel().signalError();
            }
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler,
                                             SslError error) {
            // Cancelling refuses the page on any certificate error; the error signal then blanks
            // the WebView and shows the dialog.
            handler.cancel();
            getViewModel().signalError();
        }
    }

    // Deliberately skips saving state.
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle savedInstanceState) {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once here; onLoadFailed renders it as HTML in the error dialog.
        this.errorHtml = getString(R.string.textHint);


        // Cookies are wiped on every onCreate, so no earlier session reaches this page; the null
        // callback ignores the result.
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }

        this.webViewClient = new ActivityWebViewClient();
        WebChromeClient webChromeClient = new WebChromeClient();
        this.getBinding().webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.getBinding().webView.setWebChromeClient(webChromeClient);
        this.getBinding().webView.setWebViewClient(this.webViewClient);
        WebSettings webSettings = this.getBinding().webView.getSettings();
        // JavaScript is enabled. On Lollipop and later, mixed content is refused, so an HTTPS page
        // cannot load HTTP resources.
        webSettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Passing true also drops cached disk files, so the page is fetched fresh.
        this.getBinding().webView.clearCache(true);
        // The listener consumes every long press, and long clicks are also disabled, so the
        // WebView's default long-press handling never runs.
        this.getBinding().webView.setOnLongClickListener(WebviewActivity::consumeLongClick);
        this.getBinding().webView.setLongClickable(false);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(this.pageTitle);
        }

        // The client gets its custom tab listener right after the load starts. WebView callbacks
        // arrive on the main thread, so none can run before onCreate returns.
        this.loadPage();
        this.webViewClient.setCustomTabListener(this.customTabListener);

        this.customTabsHelper = new CustomTabsHelper();
        this.customTabsHelper.mayLaunchUrl(Uri.parse(this.pageUrl));

        // Each view model event has one handler: page start shows the overlay, error shows the
        // dialog, title updates the bar and hides the overlay, and HTML is loaded into the
        // WebView.
        this.getViewModel().getPageStartedEvent().observe(this, this::onLoadingStarted);
        this.getViewModel().getErrorEvent().observe(this, this::onLoadFailed);
        this.getViewModel().getTitleData().observe(this, this::onPageTitleReceived);
        this.getViewModel().getHtmlData().observe(this, this::loadHtmlOnUiThread);

    }

    private void onLoadingStarted(Void aVoid) {
        setLoadingVisible(true);
    }

    private void onPageTitleReceived(String title) {
        // When no title was supplied, the page title is placed in a custom action bar view sized
        // -1 by -1, which is MATCH_PARENT in both directions.
        if (TextUtils.equals(pageTitle, "")) {
            LayoutInflater mInflater = LayoutInflater.from(getBaseContext());

            View mCustomView = mInflater.inflate(R.layout.layout_secondary, null);

            TextView mTitleTextView = mCustomView
                .findViewById(R.id.idTitle);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setCustomView(mCustomView,
                    new ActionBar.LayoutParams(-1, -1));

                actionBar.setDisplayShowCustomEnabled(true);

                mTitleTextView.setText(title);
                mTitleTextView.requestFocus();
                mTitleTextView.setSelected(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        // Runs once after an authorized fetch, so back does not return to what was shown before
        // the fetched data.
        if (clearHistoryOnLoad) {
            clearHistoryOnLoad = false;
            getBinding().webView.clearHistory();
        }

        // The overlay shown at page start is hidden here, because a title is posted on every
        // finished page.
        setLoadingVisible(false);
    }

    private void loadHtmlOnUiThread(Pair<String, String> pair) {
        // runOnUiThread runs the load at once when already on the main thread, and posts it to the
        // main thread otherwise.
        runOnUiThread(() -> loadHtmlData(pair));
    }

    private void loadHtmlData(Pair<String, String> pair) {
        // first is the body text and second is the response's Content-Type string, as postHtml
        // packed them; the encoding is always UTF-8.
        getBinding().webView.loadData(pair.first, pair.second, "UTF-8");
    }

    protected void onStart() {
        super.onStart();
        // Binding here and unbinding in onStop ties the helper's connection to the visible period
        // of the screen.
        if (this.customTabsHelper != null) {
            this.customTabsHelper.bind(this);
        }

    }

    protected void onStop() {
        super.onStop();
        if (this.customTabsHelper != null) {
            this.customTabsHelper.unbind(this);
        }

    }

    /**
     * Reached through customTabListener for each link after the first navigation; it opens the
     * link with a default CustomTabsIntent.
     */
    private void openInCustomTab(String url) {
        CustomTabsHelper.openCustomTab(this,
            (new CustomTabsIntent.Builder()).build(),
            Uri.parse(url),
            new CustomTabsFallback());
    }

    public void onBackPressed() {
        // After an error, onLoadFailed has loaded about:blank, so back closes the screen instead
        // of returning to the failed page.
        if (!TextUtils.equals(getBinding().webView.getUrl(), "about:blank") &&
            getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            finish();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.tab_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home acts as back, and the idWebView item reloads through loadPage, which fetches again
        // when authorization is on.
        if (itemId == android.R.id.home) {
            this.onBackPressed();
        } else if (itemId == R.id.idWebView) {
            this.loadPage();
        } else {
            super.onOptionsItemSelected(item);
        }

        // Every item is reported as handled, including those passed to super.
        return true;
    }

    private static boolean consumeLongClick(View view) {
        return true;
    }

    /**
     * The progress bar and overlay always change together; the loading field records the current
     * state.
     */
    private void setLoadingVisible(boolean loading) {
        this.loading = loading;
        if (loading) {
            this.getBinding().progressBar.setVisibility(View.VISIBLE);
            this.getBinding().overlay.setVisibility(View.VISIBLE);
        } else {
            this.getBinding().progressBar.setVisibility(View.GONE);
            this.getBinding().overlay.setVisibility(View.GONE);
        }

    }

    private void loadPage() {
        // Reset so a failed reload can show its dialog again.
        this.errorDialogShown = false;
        if (this.authorizationRequired) {
            // Each load uses a new client. Enqueuing through FirebasePerfOkHttpClient runs the
            // call on OkHttp's worker threads and lets Firebase Performance record it.
            OkHttpClient hc = new OkHttpClient();
            Call call = hc.newCall(
                buildRequest(new Request.Builder())
            );

            FirebasePerfOkHttpClient.enqueue(call, new Callback() {

                @Override
                public final void onFailure(Call call, IOException e) {
                    // OkHttp callbacks run off the main thread, so the error is forwarded to the
                    // UI thread.
                    runOnUiThread(this::reportFailure);
                }

                private void reportFailure() {
                    getViewModel().signalError();
                }

                @Override
                public final void onResponse(Call call, Response response)
                    throws IOException {
                    if (response.isSuccessful()) {
                        // The body is read to a string on the worker thread, and only the
                        // resulting strings cross to the UI thread.
                        String data = response.body().string();
                        String mimeType = response.body().contentType().toString();
                        runOnUiThread(() -> this.postPageData(data, mimeType));
                        // onPageTitleReceived checks this when the title of the loaded data
                        // arrives.
                        clearHistoryOnLoad = true;
                    } else {
                        // The body of an unsuccessful response is never read, so closing the
                        // response releases its connection.
                        response.close();
                        runOnUiThread(this::reportFailureFromResponse);
                    }

                }

                private void postPageData(String data, String mimeType) {
                    getViewModel().postHtml(data, mimeType);
                }

                private void reportFailureFromResponse() {
                    getViewModel().signalError();
                }
            });
        } else {
            // Without authorization no header is added, and the WebView requests the URL itself.
            getBinding().webView.loadUrl(this.pageUrl);
        }
    }

    /**
     * The header value is whatever getAuthorization returns, with no scheme prefix added here.
     */
    private Request buildRequest(Request.Builder requestBuilder) {
        requestBuilder
            .url(pageUrl)
            .header("Authorization", getAuthorization());

        return requestBuilder.build();
    }

    // Falls back to built-in basic credentials when no token is available.
    private String getAuthorization() {
        // A null or empty token triggers the fallback. NO_WRAP keeps the Base64 text on one line,
        // as a header value requires.
        String authToken = authTokenProvider.getAuthToken();
        if (TextUtils.isEmpty(authToken)) {
            authToken = Base64.encodeToString(
                "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes(),
                Base64.NO_WRAP);
        }

        return authToken;
    }

    private void onLoadFailed(Void aVoid) {
        // Only the first error since the last page start or loadPage shows a dialog. The page is
        // then replaced with about:blank, which onBackPressed relies on, and the overlay is
        // hidden.
        if (this.getBinding().webView != null && !this.errorDialogShown) {
            this.errorDialogShown = true;
            this.getBinding().webView.loadUrl("about:blank");
            Spanned errorMessage = Html.fromHtml(this.errorHtml);
            String errorTitle = this.getString(R.string.textTitle);
            this.setLoadingVisible(false);
            CustomAlertDialogFragment.newInstanceWithImage(true, "", errorMessage,
                errorTitle, null, Boolean.FALSE)
                .show(this.getSupportFragmentManager(), "dialog_information");
        }

    }

    /**
     * Fluent builder for the extras that receiveArguments reads. It can set pageUrl and
     * authorization but not pageTitle, so screens it starts keep an empty title and show the
     * page's own title.
     */
    public final static class IntentBuilder {

        private Activity activity;

        private Intent intent;

        public final IntentBuilder withUrl(String url) {
            intent.putExtra("pageUrl", url);
            return this;
        }

        public final IntentBuilder disableAuthorization() {
            intent.putExtra("authorization", false);
            return this;
        }

        public final void start() {
            activity.startActivity(intent);
        }

        IntentBuilder(Activity activity) {
            this.activity = activity;
            this.intent = new Intent(activity, WebviewActivity.class);
        }

    }
}
