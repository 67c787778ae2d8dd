/*
 * Shows a form page inside a WebView. Builder puts the form id and name into the start intent
 * under "id" and "name", and receiveArguments copies them into fields. onCreate sets the title,
 * wipes cookies, cache and history, and configures the WebView. It then subscribes to the view
 * model's url and passes the form arguments, which starts the URL build; each URL that arrives
 * goes to loadPage. The custom tab helper is bound while the activity is started and unbound when
 * it stops.
 */
package kudo.mobile.app.referralservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kudo.mobile.app.referralservice.binding.ReferralServiceBinding;
import kudo.mobile.app.ui.listener.CustomTabListener;
import kudo.mobile.app.webkit.customtab.CustomTabsFallback;
import kudo.mobile.app.webkit.customtab.CustomTabsHelper;
import kudo.mobile.app.webkit.webview.LinkWebViewClient;
import kudo.mobile.base.ArgumentsReceiver;
import kudo.mobile.base.BaseActivity;

public class ReferralServiceActivity
    extends BaseActivity<ReferralServiceBinding, ReferralServiceViewModel>
    implements JsBridge.Listener, ArgumentsReceiver {

  @Override
  public final int getLayoutId() {
    return ReferralServiceResources.LayoutRes.referralServiceActivity;
  }

  @Override
  public final int getBindingVariable() {
    return -1;
  }

  @Override
  @SuppressLint("MissingSuperCall")
  protected void onSaveInstanceState(Bundle outState) {//NO OP
  }

  private InAppWebViewClient webViewClient = new InAppWebViewClient();
  private int formId;
  private String formName;
  private CustomTabsHelper webSessionTracker;
  /**
   * Given to the web view client in onCreate; it opens a url in a custom tab instead of the
   * WebView.
   */
  private CustomTabListener urlOpener = url -> openInCustomTab(url);

  @Override
  public final void receiveArguments(Bundle extras) {
    // The keys must match the ones Builder writes. A missing key leaves formId at 0 or formName at
    // null.
    String Id = "id", Name = "name";
    if (extras.containsKey(Id)) {
      formId = extras.getInt(Id);
    }
    if (extras.containsKey(Name)) {
      formName = extras.getString(Name);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // formName is only set if receiveArguments has already run, so the title reflects arguments
    // delivered before this point.
    String title = this.formName;
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(title);
    }

    // Every opening starts with no stored cookies. On API 21 and up the removal is asynchronous
    // with no callback; older releases use the synchronous call.
    CookieManager cookieManager = CookieManager.getInstance();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      cookieManager.removeAllCookies(null);
    } else {
      cookieManager.removeAllCookie();
    }
    getBinding().webView.clearCache(true);
    // consumeLongClick returns true, so long presses are swallowed. Together with
    // setLongClickable(false), this means no selection or context menu appears.
    getBinding().webView.setOnLongClickListener(ReferralServiceActivity::consumeLongClick);
    getBinding().webView.setLongClickable(false);
    // Makes the bridge reachable from page JavaScript as KMAInterface. This only works because
    // JavaScript is enabled further down.
    getBinding().webView.addJavascriptInterface(new JsBridge(this), "KMAInterface");
    WebChromeClient client = new WebChromeClient();

    getBinding().webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    getBinding().webView.setWebChromeClient(client);
    // InAppWebViewClient returns false from shouldOverrideUrlLoading, so navigations stay inside
    // this WebView.
    getBinding().webView.setWebViewClient(this.webViewClient);
    getBinding().webView.clearHistory();

    WebSettings webSettings = getBinding().webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Mixed content is blocked only on API 21 and up; older platforms keep the WebView default.
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    this.webViewClient.setCustomTabListener(urlOpener);
    // The helper must exist before the observer is registered, because loadPage calls mayLaunchUrl
    // on it as soon as a URL is delivered.
    this.webSessionTracker = new CustomTabsHelper();
    getViewModel().getUrl().observe(this, this::loadPage);

    // Stores the arguments in the view model and fires its trigger. The finished URL comes back
    // through the observer above.
    getViewModel().setFormArgs(formId, formName);
  }

  private static final boolean consumeLongClick(View v) {
    return true;
  }

  private void openInCustomTab(String url) {
    CustomTabsHelper.openCustomTab(this, new android.support.customtabs.CustomTabsIntent.Builder().build(), Uri.parse(url),
        new CustomTabsFallback());
  }

  private void loadPage(String url) {
    // Hints the URL to the custom tab helper, then loads it in the embedded WebView.
    webSessionTracker.mayLaunchUrl(Uri.parse(url));
    getBinding().webView.loadUrl(url);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The helper is created in onCreate. Binding here and unbinding in onStop ties the connection
    // to the started state.
    if (webSessionTracker != null) {
      webSessionTracker.bind(this);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (webSessionTracker != null) {
      webSessionTracker.unbind(this);
    }
  }

  @Override
  public void onBackPressed() {
    // Back walks the WebView history first and closes the activity only when there is none.
    // Because history is cleared in onCreate, the first loaded page counts as the root.
    if (getBinding().webView.canGoBack()) {
      getBinding().webView.goBack();
    } else {
      finish();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    //noinspection SimplifiableIfStatement
    if (id == android.R.id.home) {
      // The toolbar up arrow behaves exactly like back. The method reports every item as handled,
      // even those passed to super.
      onBackPressed();
    } else {
      super.onOptionsItemSelected(item);
    }
    return true;
  }

  private static final class InAppWebViewClient extends LinkWebViewClient {

    private InAppWebViewClient() {
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning false lets the WebView load every URL itself.
      return false;
    }
  }

  public static Builder builder(Context context) {
    return new Builder(context);
  }

  /**
   * Fluent starter: both setters are optional, and start launches the activity from the context
   * given to builder().
   */
  public static final class Builder {

    public final Builder setFormId(int formId) {
      intent.putExtra("id", formId);
      return this;
    }

    public final Builder setFormName(String formName) {
      intent.putExtra("name", formName);
      return this;
    }

    public final void start() {
      context.startActivity(intent);
    }

    private Context context;
    private Intent intent;

    private Builder(Context context) {
      this.context = context;
      this.intent = new Intent(this.context, ReferralServiceActivity.class);
    }
  }
}
