/*
 * Shows a page in a WebView, with links that leave the page opened in Custom Tabs. When useApi is
 * true, loadContent fetches homeUrl with OkHttp and an Authorization header, then loads the body
 * into the WebView as base64 data. Otherwise the URL is loaded directly. Network, HTTP and SSL
 * failures funnel into showError, which the errorShown flag limits to one dialog per load.
 * setupWebView must run after webView, progressBar, loadingOverlay, title, homeUrl and errorHtml
 * are set. It also creates the Custom Tabs helper, which onStart and onStop bind and unbind only
 * after that point.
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

public class OvoWebViewActivity extends KudoActivity {

  public ProgressBar progressBar;

  public String homeUrl = "about:blank", title = "";

  public WebView webView;

  /**
   * clearHistoryPending marks a data load whose history should be wiped when it finishes. loading
   * mirrors the last showProgress call.
   */
  boolean clearHistoryPending = false, loading = false;

  public boolean useApi = true;

  private WebClient webClient = new WebClient();

  private CustomTabsHelper customTabHelper;

  public View loadingOverlay;

  /**
   * Set by the first error of a load and cleared when a new load or page starts, so one failed
   * load shows a single dialog.
   */
  private boolean errorShown = false;

  public String errorHtml;

  /**
   * Hands links picked out by the web client to openInCustomTab.
   */
  CustomTabListener urlHandler =
      url -> {
        openInCustomTab(url);
      };

  @Override
  protected void onStart() {
    super.onStart();
    if (customTabHelper != null) {
      customTabHelper.bind(this);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (customTabHelper != null) {
      customTabHelper.unbind(this);
    }
  }

  @Override
  public void onBackPressed() {
    // The error path loads about:blank, so when that page is showing, back closes the screen
    // instead of returning to the failed page.
    if (!TextUtils.equals(webView.getUrl(), "about:blank") && webView.canGoBack()) {
      webView.goBack();
      return;
    }
    finish();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.refresh, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home acts like back, and refresh reruns loadContent with the same useApi choice. The result
    // is true for every item, even after the default branch calls super.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
      case R.id.menu_refresh:
        loadContent();
        break;
      default:
        super.onOptionsItemSelected(item);
    }
    return true;
  }

  public final void setupWebView() {
    CookieManager instance = CookieManager.getInstance();
    // Cookies are wiped before every setup. From Lollipop on the asynchronous call is used with no
    // completion callback; older releases use the synchronous form.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      instance.removeAllCookies(null);
    } else {
      instance.removeAllCookie();
    }

    WebChromeClient client = new WebChromeClient();
    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    webView.setWebChromeClient(client);
    webView.setWebViewClient(webClient);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    webView.clearCache(true);
    // Long presses are consumed and long-click is disabled, so the WebView shows no text-selection
    // or context menu.
    webView.setOnLongClickListener(
        new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View v) {
            return true;
          }
        });
    webView.setLongClickable(false);
    final ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setTitle(title);
    }

    // Content loads before the Custom Tabs helper exists. mayLaunchUrl pre-warms homeUrl for the
    // helper.
    loadContent();
    webClient.setCustomTabListener(urlHandler);
    customTabHelper = new CustomTabsHelper();
    customTabHelper.mayLaunchUrl(Uri.parse(homeUrl));
  }

  public void showProgress(boolean show) {
    loading = show;
    if (show) {
      progressBar.setVisibility(View.VISIBLE);
      loadingOverlay.setVisibility(View.VISIBLE);
    } else {
      progressBar.setVisibility(View.GONE);
      loadingOverlay.setVisibility(View.GONE);
    }
  }

  private void loadContent() {
    // Clearing errorShown here lets a refresh show a new error dialog after an earlier failure.
    errorShown = false;
    if (useApi) {
      // OkHttp runs the callbacks on a background thread, so every WebView or dialog change is
      // posted to the main looper.
      FirebasePerfOkHttpClient.enqueue(
              new OkHttpClient().newCall(buildRequest(new Request.Builder())),
          new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
              new Handler(Looper.getMainLooper()).post(() -> showError());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
              if (response.isSuccessful()) {
                final String data = response.body().string();
                final MediaType type = response.body().contentType();
                // The body is decoded with the server's charset and re-encoded below as UTF-8, so
                // the charset is always forced to utf-8. For example, "text/html;
                // charset=ISO-8859-1" becomes "text/html;charset=utf-8". With no content type,
                // text/html is assumed.
                final String mime =
                    (type != null ? type.type() + "/" + type.subtype() : "text/html")
                        + ";charset=utf-8";
                new Handler(Looper.getMainLooper()).post(() -> loadHtmlData(data, mime));
                // Marks the coming data load so onPageFinished clears the history, and back then
                // cannot step into an earlier page.
                clearHistoryPending = true;
              } else {
                response.close();
                new Handler(Looper.getMainLooper()).post(() -> showError());
              }
            }

            private void loadHtmlData(String data, String mime) {
              // Base64 encoding keeps characters such as '#' and '%' in the body from being read
              // as URL syntax by loadData.
              webView.loadData(
                  Base64.encodeToString(data.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP),
                  mime,
                  "base64");
            }
          });
    } else {
      webView.loadUrl(homeUrl);
    }
  }

  public void showError() {
    if (webView != null && !errorShown) {
      errorShown = true;
      // Replaces the failed content with a blank page, hides the progress overlay and shows
      // errorHtml, parsed as HTML, in a dialog with a close caption.
      webView.loadUrl("about:blank");
      Spanned errorSpann = Html.fromHtml(errorHtml);
      String caption = getString(R.string.close);
      showProgress(false);
      showConfirmDialog("", errorSpann, caption, "dialog_information", null);
    }
  }

  private Request buildRequest(Request.Builder builder) {
    builder.url(homeUrl).header("Authorization", getAuthHeader());
    return builder.build();
  }

  /**
   * Sends the session token as it is. With no token, it falls back to base64 of the client id and
   * secret joined by a colon, with no scheme prefix.
   */
  private String getAuthHeader() {
    String user = "YOUR_CLIENT_ID", password = "YOUR_CLIENT_SECRET";
    String credentials = application.getSessionManager().getToken();
    if (TextUtils.isEmpty(credentials)) {
      credentials = Base64.encodeToString((user + ":" + password).getBytes(), Base64.NO_WRAP);
    }
    return credentials;
  }

  private void openInCustomTab(String url) {
    CustomTabsHelper.openCustomTab(
        OvoWebViewActivity.this,
        new CustomTabsIntent.Builder().build(),
        Uri.parse(url),
        new CustomTabsFallback());
  }

  protected final class WebClient extends LinkWebViewClient {

    /**
     * The older callback cannot tell main-frame failures from resource failures, so any error
     * reported here shows the error dialog.
     */
    @Override
    public void onReceivedError(
        WebView view, int errorCode, String description, String failingUrl) {
      showError();
    }

    @Override
    public void onReceivedError(
        WebView view, WebResourceRequest request, WebResourceError error) {
      // Only main-frame failures show the error, so a failing image or script does not blank the
      // whole page.
      if (request.isForMainFrame()) {
        showError();
      }
    }

    @Override
    public void onReceivedHttpError(
        WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
      if (request.isForMainFrame()) {
        showError();
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      errorShown = false;
      showProgress(true);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      handler.cancel();
      showError();
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
      super.onPageFinished(view, url);
      // A non-empty title from the caller takes precedence; otherwise the loaded page's own title
      // is shown.
      if (TextUtils.equals(title, "")) {
        showActionBarTitle(view.getTitle(), true, true);
      }
      if (clearHistoryPending) {
        clearHistoryPending = false;
        webView.clearHistory();
      }
      showProgress(false);
    }
  }
}
