/*
 * Screen for buying credit from a chosen list of nominals together with a token balance. It sends
 * selections, cart loads, retries and orders to CreditPresenter and shows the presenter's results
 * through CreditView: nominals, balance, totals, a notification banner and errors. Unlike the
 * operator list screen, it creates its adapter once in initPresenter, and later data only replaces
 * the adapter's contents. Each resume reloads the cart; a load failure offers a retry that reloads
 * the credit products.
 */
package kudo.mobile.app.credit;

import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.credit.shoppingcart.CartStore;
import kudo.mobile.app.entity.credit.CreditBalance;
import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;

public class PulsaPpobCreditListActivity extends KudoActivity implements CreditContract
    .CreditView {

  View rootContainer;
  RecyclerView recyclerView;
  View notificationLayout;
  View contentLayout;
  ProgressBar progressBar;
  TextView balanceText;
  Button actionButton;
  TextView notificationText;
  TextView infoText;
  TextView totalText;
  View totalLayout;
  View snackbarAnchor;

  private CreditPresenter presenter;

  private CreditNominalAdapter adapter;
  /**
   * Drives the cart badge; it is set from showTotalPrice.
   */
  private int cartCount;

  /**
   * Needs the bound view fields and must run before onResume uses the presenter.
   */
  final void initPresenter() {

    application.getAnalyticsTracker().advanceTo("PLN_PREPAID_CREDIT_LISTING");

    presenter = new CreditPresenter(this,
        CreditRepository.getInstance(application.getUserApi(), application.getProductApi()),
        CartStore.getInstance());

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(R.string.title_pulsa_ppob));
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    // Created once here, so showNominals only swaps data and never replaces the adapter.
    adapter = new CreditNominalAdapter(this::selectNominal);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onResume() {
    // Reloads the cart on every resume, for example after returning from the cart screen.
    presenter.loadCart();

    super.onResume();
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // The badged menu is kept only while the count is above zero; otherwise the base class
    // prepares the menu.
    if (cartCount > 0) {
      setupCartMenuIcon(menu, cartCount);

      return true;
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public final void showTotalPrice(int totalPrice) {
    // The price value is stored as the badge count, and invalidating the menu redraws it through
    // onPrepareOptionsMenu.
    cartCount = totalPrice;
    invalidateOptionsMenu();
  }

  private void selectNominal(int total, List selectedNominal) {
    presenter.onNominalsChanged(total, selectedNominal);
  }

  @Override
  public final void showNotification(String notificationContent) {
    notificationLayout.setVisibility(View.VISIBLE);
    notificationText.setText(notificationContent);
    // The FAQ link is attached only once a notification has been shown.
    infoText.setOnClickListener(this::openFaq);
  }

  private void openFaq(View v) {
    String baseUrl;
    // Any environment other than PRODUCTION or STAGING uses the development base URL.
    switch (application.getEnvironment()) {

      case PRODUCTION:
        baseUrl = getString(R.string.web_url_prod);
        break;
      case STAGING:
        baseUrl = getString(R.string.web_url_staging);
        break;
      default:
        baseUrl = getString(R.string.web_url_dev);
        break;
    }
    String url = baseUrl + getString(R.string.faq_airtime_path);

    WebViewActivity_.intent(this)
        .pageUrl(url)
        .pageTitle(getString(R.string.faq_page_title))
        .start();
  }

  @Override
  public final void showPulsaSection() {
    // Shows the content and hides the action button at the same time.
    contentLayout.setVisibility(View.VISIBLE);
    actionButton.setVisibility(View.GONE);
  }

  @Override
  public final void showTokenSection() {
    // showTokenSection and hideTokenSection swap the progress bar and the balance text, so only
    // one of the two is visible at a time.
    progressBar.setVisibility(View.GONE);
    balanceText.setVisibility(View.VISIBLE);
  }

  @Override
  public final void hideTokenSection() {
    progressBar.setVisibility(View.VISIBLE);
    balanceText.setVisibility(View.GONE);
  }

  @Override
  public final void showBalance(CreditBalance creditBalance) {
    // Removes the "Rp" prefix, which leaves just the formatted balance number.
    String balanceFormatted = NumberFormatUtils.formatCurrency(
        creditBalance.getBalance()).replaceAll("Rp", "");
    balanceText.setText(balanceFormatted);
  }

  @Override
  public final void hidePulsaSection() {
    // Only the notification banner is hidden; the content layout made visible by showPulsaSection
    // stays as it is.
    notificationLayout.setVisibility(View.GONE);
  }

  @Override
  public final void showNominals(List<CreditNominal> creditNominals) {
    adapter.setNominals(creditNominals);
  }

  @Override
  public final void showNominalCount(int nominalCount) {
    totalLayout.setVisibility(View.VISIBLE);
    // Shows the selected total without the "Rp" prefix, in the same format as the balance.
    totalText.setText(NumberFormatUtils.formatCurrency(nominalCount)
        .replaceAll("Rp", ""));
  }

  @Override
  public final void hideNominalCount() {
    totalLayout.setVisibility(View.GONE);
  }

  @Override
  public final void showEmptyCart() {
    // For this screen the empty-cart signal shows the loading dialog.
    showLoading(getString(R.string.please_wait));
  }

  @Override
  public final void showOrder(PlaceOrderBody orderBody) {

    placeOrder(rootContainer, orderBody);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {

      case android.R.id.home: {
        onBackPressed();
        return true;
      }
      case R.id.action_cart: {

        openCreditShoppingCart();
        return true;
      }

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main_menu, menu);

    menu.findItem(R.id.action_mark_as_all_read)
        .setVisible(false);

    return true;
  }

  /**
   * Uses the phone number and email from app settings to place the order.
   */
  public final void submitOrder() {
    presenter.placeOrder(application.getAppSettings()
        .getPhoneNumber(), application.getAppSettings().getEmail());
  }

  @Override
  public final void showEmptyOrder() {

    // -1 is Snackbar.LENGTH_SHORT; snackbarAnchor decides where the message is attached.
    Snackbar snackbar = Snackbar.make(snackbarAnchor, getString(R.string.empty_pulsa_ppob_message),
        -1);
    snackbar.show();
  }

  @Override
  public final void showError(String message) {
    showMessage(message);
  }

  @Override
  public final void showLoadError() {
    // The snackbar's action calls onRetry.
    showRetrySnackbar(rootContainer, getString(R.string.generic_error_message_snackbar), this
        ::onRetry);
  }

  private void onRetry(View v) {
    // Retrying reloads the credit products, not the cart that onResume loads.
    presenter.loadCreditProducts();
  }
}
