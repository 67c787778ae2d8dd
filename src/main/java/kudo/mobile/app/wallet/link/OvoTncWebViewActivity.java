package kudo.mobile.app.wallet.link;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebViewClient;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.WebOnlyBaseBinding;
import kudo.mobile.base.BaseViewModel;

/**
 * Shows the OVO terms and conditions page. It is opened from the OVO confirmation page and the SPP
 * migration confirmation, without extras; the page address is a string resource.
 */
public class OvoTncWebViewActivity extends KudoBaseActivity<WebOnlyBaseBinding, BaseViewModel> {

  @Override
  public final int getLayoutId() {
    return WalletResources.WalletLayouts.ACTIVITY_OVO_TNC_WEB_VIEW;
  }

  @Override
  public final int getBindingVariable() {
    // The layout declares no variables.
    return -1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar(getString(WalletResources.StringResources.ovo_tnc_title), false, true);

    // Links inside the terms stay in this web view instead of opening a browser.
    getBinding().webView.getSettings().setJavaScriptEnabled(true);
    getBinding().webView.setWebViewClient(new WebViewClient());
    getBinding().webView.loadUrl(getString(WalletResources.StringResources.ovo_tnc_url));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // Back steps through the pages opened inside the terms before leaving the screen.
    if (getBinding().webView.canGoBack()) {
      getBinding().webView.goBack();
    } else {
      super.onBackPressed();
    }
  }
}
