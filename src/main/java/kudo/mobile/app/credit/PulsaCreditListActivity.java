/*
 * Screen listing mobile credit top-ups grouped by operator. It forwards user actions to
 * PulsaCreditPresenter and shows what the presenter sends back through the View2 methods: operator
 * groups, a notification banner, a running total, a cart badge and placed orders. Views and the
 * buy and cancel buttons are bound by the subclass, which calls initPresenter after binding.
 * onResume reloads the list each time the screen returns.
 */
package kudo.mobile.app.credit;

import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.credit.shoppingcart.CartStore;
import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;

public class PulsaCreditListActivity extends KudoActivity implements PulsaCreditContract.View2 {

  View rootContainer;
  RecyclerView recyclerView;
  View notificationLayout;
  TextView notificationText;
  TextView infoText;
  TextView totalAddedText;
  View totalAddedLayout;
  View scrollRoot;

  private PulsaCreditPresenter presenter;
  private PulsaCreditAdapter adapter;
  /**
   * Last count pushed by showCartCount; onPrepareOptionsMenu shows the cart badge only while it is
   * above zero.
   */
  private int cartCount;

  /**
   * Relies on views and application being set before it runs, and must run before onResume, which
   * uses presenter.
   */
  final void initPresenter() {

    application.getAnalyticsTracker().advanceTo("PULSA_CREDIT_LISTING");

    presenter = new PulsaCreditPresenter(this,
        CreditRepository.getInstance(application.getUserApi(), application.getProductApi()),
        CartStore.getInstance());

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(R.string.title_pulsa_credit));
    }
  }

  @Override
  protected void onResume() {
    // Runs on every resume, so the list and cart state refresh after returning from the cart or
    // checkout.
    presenter.loadCreditList();

    super.onResume();
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // A return of true keeps the badged menu; at zero the base class prepares the menu instead.
    if (cartCount > 0) {
      setupCartMenuIcon(menu, cartCount);

      return true;
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public final void showNotification(String notificationText) {
    notificationLayout.setVisibility(View.VISIBLE);
    this.notificationText.setText(notificationText);
    // The FAQ link is attached only once a notification has been shown.
    infoText.setOnClickListener(this::openFaq);
  }

  private void openFaq(View v) {
    String baseUrl;
    // Each environment has its own base URL; any value other than PRODUCTION or STAGING falls back
    // to the development URL.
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
  public final void hideNotification() {
    notificationLayout.setVisibility(View.GONE);
  }

  @Override
  public final void showOperators(List<CreditOperator> creditOperators) {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);

    // Wraps each operator as an expandable group whose children are its nominals.
    List<PulsaCreditOperatorGroup> creditAddOns = new ArrayList<>();
    for (CreditOperator creditOperator : creditOperators) {
      creditAddOns.add(new PulsaCreditOperatorGroup(creditOperator));
    }

    // A new adapter is built on each call, so every load replaces the previous list and its
    // expanded state.
    adapter = new PulsaCreditAdapter(creditAddOns, this::selectNominal);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  private void selectNominal(int total, List selectedNominal) {
    presenter.onCreditAdjusted(total, selectedNominal);
  }

  @Override
  public final void showSingleOperator() {
    // expand the first group
    recyclerView.post(() -> this.scrollToPosition(0));
  }

  private void scrollToPosition(int i) {

    // abnormal case handling
    if (adapter == null){
      return;
    }

    // The check keeps repeated calls from collapsing a group that is already open.
    if (!adapter.isGroupExpanded(i)) {
      adapter.toggleGroup(i);
    }
  }

  @Override
  public final void showTotal(int totalDenom) {
    totalAddedLayout.setVisibility(View.VISIBLE);
    // Removes the "Rp" currency prefix from the formatted amount, which leaves just the formatted
    // number.
    totalAddedText.setText(NumberFormatUtils.formatCurrency(totalDenom)
        .replaceAll("Rp", ""));
  }

  @Override
  public final void hideTotal() {
    totalAddedLayout.setVisibility(View.GONE);
  }

  @Override
  public final void showLoading() {
    showLoading(getString(R.string.please_wait));
  }

  @Override
  public final void showOrderPlaced(PlaceOrderBody orderBody) {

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

    // The shared menu contains a mark-all-read item that does not apply to this screen.
    menu.findItem(R.id.action_mark_as_all_read)
        .setVisible(false);

    return true;
  }

  /**
   * Wired to the buy button by the subclass; the presenter uses the stored phone number and email
   * for the order.
   */
  public final void submitOrder() {
    presenter.placeOrder(application.getAppSettings()
        .getPhoneNumber(), application.getAppSettings().getEmail());
  }

  @Override
  public final void showEmptyCart() {
    // -1 is Snackbar.LENGTH_SHORT.
    Snackbar snackbar = Snackbar.make(scrollRoot, "Total tambahan pulsa masih 0", -1);
    snackbar.show();
  }

  @Override
  public final void showCartCount(int cartCount) {
    // invalidateOptionsMenu triggers onPrepareOptionsMenu, which redraws the badge from the new
    // count.
    this.cartCount = cartCount;
    invalidateOptionsMenu();
  }

}
