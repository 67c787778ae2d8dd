/*
 * Shows the consent disclaimer and moves on to the remittance main menu once the view model
 * reports that consent was given. onCreate subscribes to the view model's result and renders the
 * disclaimer as HTML, with links that open in an in-app web view. It then records the screen view.
 */
package kudo.mobile.app.remittance.screen.consent;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.util.HtmlHelper;
import kudo.mobile.app.remittance.RemittanceActivityIds;
import kudo.mobile.app.remittance.RemittanceIds;
import kudo.mobile.app.remittance.databinding.RemittanceConsentBinding;
import kudo.mobile.app.remittance.navigation.RemittanceNavigator;
import kudo.mobile.app.remittance.screen.mainmenu.RemittanceMainMenuActivity;
import kudo.mobile.app.ui.UrlClickMovementMethod;
import kudo.mobile.app.webkit.webview.WebviewActivity;

public class RemittanceConsentActivity
    extends KudoBaseActivity<RemittanceConsentBinding, RemittanceConsentViewModel> {

  @Override
  public int getBindingVariable() {
    return RemittanceActivityIds.consentActivity;
  }

  @Override
  public int getLayoutId() {
    return RemittanceIds.LayoutRes.consentTitleRes;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Observing with the activity as lifecycle owner delivers the result only while the activity
    // is active.
    getViewModel().getResult().observe(this, this::onConsentResult);
    final TextView consentText = getBinding().consentText;
    consentText.setText(HtmlHelper.fromHtml(getString(
        RemittanceIds.StringRes.consentDisclaimer)));
    consentText.setMovementMethod(new UrlClickMovementMethod() {
      @Override
      public void openUrl(final String url) {
        WebviewActivity.newIntentBuilder(RemittanceConsentActivity.this).withUrl(url).start();
      }
    });
    getViewModel().trackScreenView();
  }

  private void onConsentResult(final Void aVoid) {
    RemittanceMainMenuActivity.createIntent(RemittanceConsentActivity.this).start();
    // finish() removes this screen from the back stack, so Back from the main menu does not return
    // to the consent page.
    finish();
  }

  public static RemittanceNavigator createIntent(final Context context) {
    return new RemittanceNavigator(context, RemittanceConsentActivity.class);
  }
}
