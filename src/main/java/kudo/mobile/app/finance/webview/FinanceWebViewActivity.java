/*
 * Shows a finance page in a WebView. When the authorization flag is set, the activity fetches the
 * HTML itself over OkHttp with an Authorization header; otherwise the WebView loads the URL
 * directly. receiveArguments sets that flag from the intent extras. loadPage starts every attempt,
 * and the inner FinanceWebClient shows or hides the loading overlay, clears back history after an
 * authorized load, and sends main-frame failures to showError. errorShown is shared by loadPage,
 * the error dialog and the client, so one failed load shows one dialog. URLs passed to
 * customTabListener open in a Custom Tab, whose helper is bound in onStart and unbound in onStop.
 */
package kudo.mobile.app.finance.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.finance.R;
import kudo.mobile.app.finance.binding2.WebViewBinding;
import kudo.mobile.app.finance.form.FinanceFormActivity;
import kudo.mobile.app.ui.listener.CustomTabListener;
import kudo.mobile.app.webkit.customtab.CustomTabsFallback;
import kudo.mobile.app.webkit.customtab.CustomTabsHelper;
import kudo.mobile.app.webkit.webview.LinkWebViewClient;
import kudo.mobile.app.webkit.webview.WebviewViewModel;
import kudo.mobile.base.ArgumentsReceiver;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FinanceWebViewActivity extends KudoBaseActivity<WebViewBinding, WebviewViewModel>
    implements FinanceWebViewNavigator, ArgumentsReceiver {

  /**
   * Left empty, onPageFinished puts the loaded page's own title into the action bar.
   */
  String pageTitle = "";
  /**
   * Used when no pageUrl extra arrives; about:blank is also the blank page that showErrorDialog
   * loads, which onBackPressed and onPageStarted treat specially.
   */
  String pageUrl = "about:blank";
  /**
   * True fetches the page with OkHttp and an Authorization header; false passes pageUrl straight
   * to WebView.loadUrl.
   */
  boolean authorization = true;
  boolean loading = false;

  AnalyticsTracker analyticsTracker;
  SessionStore tokenProvider;

  /**
   * Stops several error callbacks for one load from stacking dialogs. It is reset by loadPage and
   * by onPageStarted for any page other than about:blank.
   */
  private boolean errorShown = false;
  private String errorMessage;
  private CustomTabsHelper customTabHelper;

  CustomTabListener customTabListener = this::openCustomTab;

  private FinanceWebClient webClient = new FinanceWebClient();

  /**
   * Set just before an authorized HTML load, so onPageFinished clears history once and back cannot
   * return to pages from before that load.
   */
  boolean historyPending = false;

  /**
   * Nothing is saved, so after recreation onCreate repeats its full setup and calls loadPage
   * again.
   */
  @Override @SuppressLint("MissingSuperCall") protected void onSaveInstanceState(Bundle outState) {
    // don't save instance state
  }

  @Override public int getLayoutId() {
    return R.layout.finance_web_view_activity;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getBinding().setHandler(this);
    errorMessage = getString(R.string.ADMF_no_network_message_web_id);

    // Cookies and cache are wiped on each creation, so every visit starts without an earlier web
    // session; API 21 and later use removeAllCookies, older versions the deprecated
    // removeAllCookie.
    CookieManager cookieManager = CookieManager.getInstance();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      cookieManager.removeAllCookies(null);
    } else {
      cookieManager.removeAllCookie();
    }

    WebChromeClient chromeClient = new WebChromeClient();

    getBinding().webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    getBinding().webView.setWebChromeClient(chromeClient);
    getBinding().webView.setWebViewClient(webClient);
    WebSettings settings = getBinding().webView.getSettings();
    settings.setJavaScriptEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Compatibility mode lets the WebView load some insecure subresources inside a secure page.
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    getBinding().webView.clearCache(true);
    // Consuming long clicks and disabling them keeps text selection and context menus off the
    // page.
    getBinding().webView.setOnLongClickListener(FinanceWebViewActivity::consumeLongClick);
    getBinding().webView.setLongClickable(false);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(pageTitle);
    }

    loadPage();
    webClient.setCustomTabListener(customTabListener);
    customTabHelper = new CustomTabsHelper();
    customTabHelper.mayLaunchUrl(Uri.parse(pageUrl));
    analyticsTracker.advanceTo("ADMF_LOAN_INFORMATION");
  }

  @Override protected void onStart() {
    super.onStart();
    if (customTabHelper != null) {
      customTabHelper.bind(this);
    }
  }

  @Override protected void onStop() {
    super.onStop();
    if (customTabHelper != null) {
      customTabHelper.unbind(this);
    }
  }

  private void openCustomTab(String url) {
    CustomTabsHelper.openCustomTab(this, new CustomTabsIntent.Builder().build(), Uri.parse(url),
        new CustomTabsFallback());
  }

  /**
   * Back moves within the WebView only when it has history and is not showing the blank error
   * page; after an error, back closes the activity.
   */
  @Override public void onBackPressed() {
    if (!TextUtils.equals(getBinding().webView.getUrl(), "about:blank")
        && getBinding().webView.canGoBack()) {
      getBinding().webView.goBack();
    } else {
      finish();
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_finance_webview, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Home behaves like back, and reload repeats loadPage, including a fresh authorized fetch; all
   * items report as handled.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      onBackPressed();
    } else if (itemId == R.id.action_reload) {
      loadPage();
    } else {
      super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override public int getBindingVariable() {
    return -1;
  }

  /**
   * The overlay and the progress bar always change together, and the loading field mirrors their
   * state.
   */
  public void setLoading(boolean status) {
    loading = status;

    if (status) {
      getBinding().loadingOverlay.setVisibility(View.VISIBLE);
      getBinding().progressBar.setVisibility(View.VISIBLE);
    } else {
      getBinding().loadingOverlay.setVisibility(View.GONE);
      getBinding().progressBar.setVisibility(View.GONE);
    }
  }

  private void loadPage() {
    // Reset so that this attempt can show its own error dialog.
    errorShown = false;

    if (authorization) {
      // The callback runs on an OkHttp thread, so WebView work is posted to the main looper, and
      // errors go through showError, which switches to the UI thread.
      FirebasePerfOkHttpClient.enqueue(new OkHttpClient().newCall(buildRequest(new Request.Builder())),
          new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
          showError();
        }

        private void loadHtml(final String html, final String mediaType) {
          // pageUrl is the base URL, so relative links and scripts resolve against the page's real
          // address.
          getBinding().webView.loadDataWithBaseURL(pageUrl, html, mediaType, "UTF-8", null);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
          if (response.isSuccessful()) {
            final String html = response.body().string();
            final MediaType contentType = response.body().contentType();
            // A missing content type passes null, which loadDataWithBaseURL treats as text/html.
            final String mediaType = contentType != null ? contentType.toString() : null;
            new Handler(Looper.getMainLooper()).post(() -> {
              // This is set on the main thread, before the load starts.
              historyPending = true;
              loadHtml(html, mediaType);
            });
          } else {
            // The body is not read on failure, so it is closed here.
            response.close();
            showError();
          }
        }
      });
    } else {
      getBinding().webView.loadUrl(pageUrl);
    }
  }

  public void showError() {
    runOnUiThread(this::showErrorDialog);
  }

  private void showErrorDialog() {
    // Loading about:blank replaces the failed content, and because onPageStarted does not reset
    // errorShown for about:blank, that load cannot reopen the dialog.
    if (getBinding().webView != null && !errorShown) {
      errorShown = true;
      getBinding().webView.loadUrl("about:blank");
      Spanned spanned = Html.fromHtml(errorMessage);
      String positiveText = getString(R.string.ERR_ok);
      setLoading(false);
      showInfoDialogWithListener("", spanned, positiveText, "dialog_information", null);
    }
  }

  private Request buildRequest(Request.Builder builder) {
    builder.url(pageUrl).header("Authorization", getAuthorizationToken());
    return builder.build();
  }

  // Falls back to client credentials when no session token is stored.
  private String getAuthorizationToken() {
    String token = tokenProvider.getToken();
    // A null or empty token falls back to the Base64 of the fixed string; NO_WRAP keeps line
    // breaks out of the header value.
    if (TextUtils.isEmpty(token)) {
      return Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), Base64.NO_WRAP);
    } else {
      return token;
    }
  }

  /**
   * WebView callbacks that drive the loading overlay, the title, the history clearing and the
   * error dialog.
   */
  protected class FinanceWebClient extends LinkWebViewClient {

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Real pages reset errorShown; about:blank is excluded because showErrorDialog loads it.
      if (!TextUtils.equals(url, "about:blank")) {
        errorShown = false;
      }
      setLoading(true);
    }

    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (TextUtils.equals(pageTitle, "")) {
        setupActionBar(view.getTitle(), true, true);
      }
      if (historyPending) {
        historyPending = false;
        // Runs only once per authorized load, because the flag is cleared first.
        getBinding().webView.clearHistory();
      }
      setLoading(false);
    }

    /**
     * Deprecated form used by older WebViews; every error it reports triggers showError without a
     * frame check.
     */
    @Override public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
      showError();
    }

    /**
     * This also fires for subresources; only a main-frame failure replaces
     * the whole page with the error.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      if (request.isForMainFrame()) {
        showError();
      }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
        WebResourceResponse errorResponse) {
      // HTTP error statuses for images or scripts are ignored; only the main document's status
      // shows the dialog.
      if (request.isForMainFrame()) {
        showError();
      }
    }

    @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // cancel stops the load instead of proceeding past the certificate error.
      handler.cancel();
      showError();
    }
  }

  public static FinanceWebViewIntentBuilder newIntentBuilder(Activity startingActivity) {
    return new FinanceWebViewIntentBuilder(startingActivity);
  }

  /**
   * Extra keys match those read in receiveArguments; without withPageUrl the activity opens
   * about:blank.
   */
  public static final class FinanceWebViewIntentBuilder {
    private Intent intent;
    private Activity activity;

    FinanceWebViewIntentBuilder(Activity activity) {
      this.activity = activity;
      this.intent = new Intent(activity, FinanceWebViewActivity.class);
    }

    public FinanceWebViewIntentBuilder withPageTitle(String value) {
      intent.putExtra("pageTitle", value);
      return this;
    }

    public FinanceWebViewIntentBuilder withPageUrl(String value) {
      intent.putExtra("pageUrl", value);
      return this;
    }

    public FinanceWebViewIntentBuilder withoutAuthorization() {
      intent.putExtra("authorization", false);
      return this;
    }

    public void start() {
      activity.startActivity(intent);
    }
  }

  @Override public void receiveArguments(Bundle bundle) {
    // Only keys that are present overwrite the defaults, so a missing authorization extra leaves
    // it true.
    if (bundle.containsKey("pageTitle")) pageTitle = bundle.getString("pageTitle");
    if (bundle.containsKey("pageUrl")) pageUrl = bundle.getString("pageUrl");
    if (bundle.containsKey("authorization")) {
      authorization = bundle.getBoolean("authorization");
    }
  }

  @Override public void openApplicationForm() {
    // Records the transition from the loan information state before opening the form.
    analyticsTracker.trackStateEvent("ADMF_START_APPLICATION_PROCESS", "ADMF_LOAN_INFORMATION");
    FinanceFormActivity.start(this);
  }

  private static boolean consumeLongClick(View view) {
    // Returning true consumes the long click.
    return true;
  }
}
