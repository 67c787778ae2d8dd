/*
 * Hosts a WebView whose page comes from intent extras. onExtrasReceived fills the fields, and
 * initViews turns on JavaScript and wires a WebViewClient that shows the progress bar and overlay
 * for the span of each page load. initData then titles the screen and loads the URL, so it depends
 * on the extras having arrived first. The back key walks the WebView's history before it leaves
 * the activity.
 */
package kudo.mobile.sdk.grovo.webkit.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kudo.mobile.sdk.grovo.R;
import kudo.mobile.sdk.grovo.base.ExtrasReceiver;
import kudo.mobile.sdk.grovo.base.KudoBaseGrovoActivity;
import kudo.mobile.sdk.grovo.base.view.BaseViewModel;
import kudo.mobile.sdk.grovo.binding.WebViewBinding;

/**
 * Shows a web page of the SDK: "pageUrl" is loaded, "pageTitle" (when given) titles the screen.
 * The agent's foId and the location the page was opened from ("latitude", "longitude") are kept
 * for the page.
 */
public class WebviewActivity extends KudoBaseGrovoActivity<WebViewBinding, BaseViewModel>
    implements ExtrasReceiver {

  private String pageUrl;
  private String pageTitle;
  private long foId;
  private double latitude;
  private double longitude;

  @Override
  public int getLayoutId() {
    return R.layout.activity_webview;
  }

  @Override
  public int getBindingVariable() {
    return -1;
  }

  @Override
  public void onExtrasReceived(Bundle extras) {
    // A missing string key leaves the field null, and a missing long or double key gives 0 or 0.0.
    pageUrl = extras.getString("pageUrl");
    pageTitle = extras.getString("pageTitle");
    foId = extras.getLong("foId");
    latitude = extras.getDouble("latitude");
    longitude = extras.getDouble("longitude");
  }

  @Override
  protected void initViews() {
    getDataBinding().webView.getSettings().setJavaScriptEnabled(true);
    // A page that starts another load, such as a redirect, calls onPageStarted again, so the
    // spinner stays up until the last finish.
    getDataBinding().webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        setLoadingVisible(true);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        setLoadingVisible(false);
      }
    });
  }

  @Override
  protected void initData() {
    // Without a title extra the action bar keeps its current title; without a URL nothing is
    // loaded and the WebView stays blank.
    if (pageTitle != null) {
      setActionBarTitle(pageTitle);
    }
    if (pageUrl != null) {
      getDataBinding().webView.loadUrl(pageUrl);
    }
  }

  @Override
  public void onBackPressed() {
    // Back steps through the page history first.
    if (getDataBinding().webView.canGoBack()) {
      getDataBinding().webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Both views always change together, so the overlay never stays up once the progress bar is
   * hidden.
   */
  private void setLoadingVisible(boolean visible) {
    getDataBinding().progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    getDataBinding().loadingOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
