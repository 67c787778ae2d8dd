package kudo.mobile.app.promobox;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import kudo.mobile.app.base.KudoActivity;

/**
 * Shows the terms of a promo box: promoDescription is HTML that the generated subclass loads into
 * webView, under promoTitle in the action bar.
 */
public class DetailPromoBoxDescriptionActivity extends KudoActivity {

  WebView webView;

  String promoDescription;

  String promoTitle;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showActionBarTitle(promoTitle, false, true);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
