/*
 * Shows the wallet terms agreement as HTML in a WebView, acting as the view half of a presenter
 * pair. Dagger fills termsModel in onCreate. Once the views are bound, loadTerms logs the screen,
 * prepares the loading dialog and title, creates the presenter and asks it to fetch the agreement.
 * The presenter then calls back into showLoading, hideLoading, showAgreement or showError.
 */
package kudo.mobile.app.wallet.linkage;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;

public class KudoWalletTermActivity extends KudoActivity
    implements WalletLinkageAgreementContract.WalletLinkageAgreementView {

  WebView webView;

  LinearLayout container;

  WalletLinkageAgreementPresenter presenter;

  LoadingDialogFragment loadingDialog;

  @Inject
  LinkageRepository termsModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so termsModel is already set when the subclass binds
    // views and triggers loadTerms.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  // Called by the generated subclass once the views are bound
  protected final void loadTerms() {
    application.getAnalytics().advanceTo("OA_MERCHANT_AGREEMENT");

    // showLoading and hideLoading use this dialog, so it is built before the agreement request
    // starts.
    loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.please_wait));
    showActionBarTitle(getString(R.string.wallet_kudo_term), false, true);

    // initialize presenter
    if (presenter == null) {
      presenter = new WalletLinkageAgreementPresenter(this, termsModel);
    }

    presenter.loadAgreement();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
  }

  @Override
  public final void showAgreement(String data) {
    // With a null base URL the WebView treats the page as about:blank, so relative links in the
    // agreement do not resolve against any site.
    webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
  }

  @Override
  public final void showLoading() {
    loadingDialog.show(getSupportFragmentManager(), "loading");
  }

  @Override
  public final void hideLoading() {
    loadingDialog.dismiss();
  }

  @Override
  public final void showError(String errorMessage) {
    // The retry action reuses the same presenter to request the agreement again.
    showActionSnackbar(container, errorMessage, getString(R.string.retry), v -> presenter.loadAgreement());
  }
}
