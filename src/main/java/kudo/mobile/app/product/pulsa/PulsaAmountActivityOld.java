/*
 * Screen for buying a pulsa voucher. It hands the logic to PulsaAmountPresenter and implements the
 * presenter's callback interface to show forms, prices, balances, errors and navigation. The
 * presenter is created only in initPresenter, and onResume, submitAmount, onSelected and the retry
 * paths all call it, so initPresenter must run before them. startTime marks when the user began
 * the form; it is set on a fresh create and again when a voucher is picked, and submitAmount
 * passes it to submitPurchase. A voucher passed under the "pulsaVoucher" extra is shown at once
 * and tracked as a form view.
 */
package kudo.mobile.app.product.pulsa;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import org.parceler.Parcels;

import java.util.HashMap;
import java.util.Map;

import dagger.android.AndroidInjection;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.credit.CreditRepository;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.credit.CreditBalance;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.onboarding.login.FirstLoginActivity_;
import kudo.mobile.app.product.AmountDialogFragment;
import kudo.mobile.app.product.ListDialogFragment;
import kudo.mobile.app.product.pulsa.entity.VoucherList;
import kudo.mobile.app.product.pulsa.entity.Vouchers;
import kudo.mobile.app.product.utility.backwardcompatibility.Validator;
import kudo.mobile.app.ui.listener.AmountTextWatcher;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.ContactNumberUtils;

public class PulsaAmountActivityOld extends KudoActivity implements ListDialogFragment.ItemSelectListener,
    PulsaAmountView.PulsaAmountViewCallback {

  TextView titleText;
  ImageView operatorLogo;
  ProgressBar mainProgress;
  TextView amountText;
  View amountProgressView;
  TextView priceText;
  TextInputLayout amountLayout;
  EditText amountInput;
  FloatingActionButton actionButton;

  View loadingView;
  View contentLayout;
  TextView labelText;
  View panelView;
  TextView balanceText;
  ProgressBar balanceProgress;
  View rootView;
  TextView operatorName;
  View anchorView;
  View submitButton;
  View actionPanel;
  View ppobMessageView;
  TextView ppobCreditText;
  TextView faqLink;

  PulsaNumberCheckerImpl repository;
  Validator featureFlags;

  int categoryId;
  String initialAmount;
  int itemGroup;

  PulsaAmountPresenter presenter;

  /**
   * Stays 0 when the activity is recreated from saved state, since only a fresh create sets it.
   */
  long startTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // AndroidInjection.inject runs before super.onCreate, as dagger.android expects, so injected
    // members are ready when the base class sets up.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    if (savedInstanceState == null) {
      startTime = System.currentTimeMillis();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // The balance is checked again on every resume, with the Validator result passed as a flag.
    presenter.checkCreditBalance(featureFlags.isValid());
  }

  protected void initPresenter() {
    presenter = new PulsaAmountPresenter(this, repository,
        CreditRepository.getInstance(application.getUserApi(), application.getProductApi()), categoryId);

    // Assumes the launching intent carries an extras bundle; a missing bundle would throw here.
    Parcelable voucherParcelable = getIntent().getExtras().getParcelable("pulsaVoucher");
    if (voucherParcelable != null) {
      Vouchers vouchers = Parcels.unwrap(voucherParcelable);
      presenter.showVouchers(vouchers);

      // clear intent
      getIntent().getExtras().remove("pulsaVoucher");

      // track pulsa form
      HashMap<String, Object> property = new HashMap<>();
      // The voucher group's name is tracked as the top-level category.
      property.put("category_level_0", vouchers.getName());
      application.getAnalyticsTracker().advanceToWithParams("PULSA_FORM", property);
    }
  }

  protected void submitAmount() {
    // Validity depends on the item group as well as the typed text, so the same input can pass for
    // one group and fail for another.
    final boolean isValidNumber = ContactNumberUtils.isValidNumber(itemGroup, amountInput.getText().toString());
    // The presenter gets the blocked state, the first-login flag from storage, the raw input, its
    // validity and the form start time.
    presenter.submitPurchase(handleBlockedState(), (boolean) storage.getFirstLogin().get(), amountInput.getText().toString(),
        isValidNumber, startTime);
  }

  @Override
  public void showLoginScreen() {
    // Opens login for a result under request code 77.
    FirstLoginActivity_.intentBuilder(this).startForResult(77);
  }

  @Override
  public void showPaymentScreen(PlaceOrderBody checkoutBody) {
    placeOrderAndShowLoading(anchorView, checkoutBody, false);
  }

  @Override
  public void onSelected(Object selectedItem) {
    // Picking a voucher restarts the form timer before the presenter reacts.
    startTime = System.currentTimeMillis();
    presenter.selectVoucher((VoucherList) selectedItem);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void showErrorDialog(CharSequence title, CharSequence message) {
    // Looking up the fragment tag first keeps a second error dialog from stacking on one already
    // showing.
    if (getSupportFragmentManager().findFragmentByTag("amount_error_dialog") == null) {
      final String buttonText = getString(R.string.ok);
      showDialog(title, message, buttonText, "amount_error_dialog");
    }
  }

  protected void openContactPicker() {
    application.openHomeTab(this);
  }

  /**
   * Results other than RESULT_OK are ignored. Any exception while reading the contact, including a
   * null cursor or a bad column, ends in the failure message instead of a crash.
   */
  final void onContactPicked(int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      String phoneNumber;

      try {
        Uri contactUri = data.getData();

        Cursor cursor = application.getContentResolver().query(contactUri, null, null, null, null);
        try {
          // Only the first row of the picked contact is read, from the phone-number column.
          cursor.moveToFirst();

          int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
          phoneNumber = cursor.getString(column);
        } finally {
          // The cursor is closed in finally, so it is released even when reading the column
          // throws.
          cursor.close();
        }

        presenter.loadVouchers(phoneNumber);
      } catch (Exception e) {
        showMessage(getString(R.string.failed_to_get_contact_number));
      }
    }
  }

  @Override
  public void showPriceRequiredError() {
    amountLayout.setError(getString(R.string.required_field));
    amountInput.requestFocus();
  }

  @Override
  public void showPhoneMismatch() {
    showSnackbarWithAction(rootView, getString(R.string.phone_number_not_match), getString(R.string.close_caps));
  }

  @Override
  public void showAlreadyOrdered(String phoneNumber, String voucherName, String buttonText) {
    Spanned message = Html.fromHtml(getString(R.string.already_order_message, phoneNumber, voucherName, buttonText));
    showErrorDialog(getString(R.string.please_wait), message);
  }

  @Override
  public void showError(String errorMessage) {
    // A null or empty message falls back to the generic error text.
    final String message = TextUtils.isEmpty(errorMessage) ? getString(R.string.generic_error_message) : errorMessage;
    showErrorDialog(getString(R.string.oops), message);
  }

  @Override
  public void showNoInternet() {
    Toast.makeText(this, R.string.no_internet_access, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showTimeout() {
    Toast.makeText(this, R.string.connection_timeout_message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showAmountForm(String operatorName, String operatorImage, double balance) {
    amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);

    // The action button is shown only when AccountUtils.isTypeZeroOrOne is true.
    actionButton.setVisibility(AccountUtils.isTypeZeroOrOne() ? View.VISIBLE : View.GONE);
    contentLayout.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.GONE);

    // The field is prefilled with initialAmount before the text watcher is attached below.
    amountInput.setText(initialAmount);

    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);

    ImageLoader.loadImageDefault(operatorImage, operatorLogo);
    titleText.setText(operatorName);
    amountText.setText(String.format(getString(R.string.title_amount_starting), NumberFormatUtils.formatCurrency(balance)));

    // setting title actionbar
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(operatorName);
    }

    AmountTextWatcher watcher = new AmountTextWatcher(amountLayout);
    amountInput.addTextChangedListener(watcher);
  }

  @Override
  public void closeScreen() {
    finish();
  }

  @Override
  public void trackCreateTransaction(String operatorName, String createdTransaction) {
    Map<String, Object> properties = new HashMap<>();
    properties.put("item_reference_id", createdTransaction);
    properties.put("category_level_0", operatorName);
    application.getAnalyticsTracker().trackStateMap("PULSA_CREATE_TRANSACTION",
        "PULSA_FORM", properties);
  }

  @Override
  public void showOperatorDialog(String operatorName) {
    Bundle arg = new Bundle();
    arg.putInt("item_group", itemGroup);
    arg.putString("operator_name", operatorName);
    arg.putInt("dialog_type", 1);
    ListDialogFragment fragment =
        (ListDialogFragment) AmountDialogFragment.builder().arg(arg).build();
    fragment.setListener(this);
    fragment.show(getSupportFragmentManager(), "dialogFragmentAmount");
  }

  @Override
  public void showPrice(String operatorName, float operatorPrice) {
    this.operatorName.setText(operatorName);
    priceText.setText(getString(R.string.price_amount, NumberFormatUtils.formatCurrency(operatorPrice)));
  }

  @Override
  public void showBalance(CreditBalance creditBalance) {
    // The currency string is formatted and then every "Rp" is removed, leaving only the number in
    // the label.
    balanceText.setText(NumberFormatUtils.formatCurrency(creditBalance.getBalance()).replaceAll("Rp", ""));
  }

  @Override
  public void showBalanceLoading() {
    amountText.setVisibility(View.GONE);
    amountProgressView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showBalanceProgress() {
    balanceText.setVisibility(View.GONE);
    balanceProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideBalanceProgress() {
    balanceText.setVisibility(View.VISIBLE);
    balanceProgress.setVisibility(View.GONE);
  }

  @Override
  public void hideAmountLoading() {
    amountText.setVisibility(View.VISIBLE);
    amountProgressView.setVisibility(View.GONE);
  }

  @Override
  public void showLoadingMessage() {
    showLoading(getString(R.string.loading_progress_2));
  }

  @Override
  public void openVoucherDetail(String phone, Vouchers vouchers) {
    // Starts PulsaAmountActivityOld_ with the vouchers wrapped under "pulsaVoucher", the extra
    // that initPresenter unwraps, along with the category, voucher id and phone.
    PulsaAmountActivityOld_.intentBuilder(this).extra("pulsaVoucher", Parcels.wrap(vouchers)).setCategoryType(categoryId).setIdVoucher(vouchers.getId()).setNumberTelp(phone).start();
  }

  @Override
  public void showMaintenance(String operatorName) {
    CharSequence maintenanceMessage = String.format(getString(R.string.merchant_maintenance_title), operatorName);
    // A null dialog tag is passed, unlike showErrorDialog, so no duplicate check applies here.
    showDialog(maintenanceMessage, getString(R.string.pulsa_maintenance_dialog_message), getString(R.string.ok), null);
  }

  @Override
  public void showOperatorNotFound() {
    amountLayout.setError(getString(R.string.error_operator_not_found));
    amountLayout.requestFocus();
  }

  @Override
  public void showSearchError(final String phoneNumber) {
    showActionSnackbar(anchorView, getString(R.string.pulsa_search_error_msg), getString(R.string.retry),
        v -> retrySearch(phoneNumber, v));
  }

  private void retrySearch(String phoneNumber, View v) {
    presenter.loadVouchers(phoneNumber);
  }

  @Override
  public void disableAction() {
    submitButton.setEnabled(false);
    // The panel is dimmed to half alpha and every view inside it is disabled, so nested inputs
    // stop responding too.
    actionPanel.setAlpha(0.5f);
    setViewEnabledRecursive(actionPanel, false);
  }

  @Override
  public void enableAction() {
    submitButton.setEnabled(true);
    actionPanel.setAlpha(1);
    setViewEnabledRecursive(actionPanel, true);
  }

  @Override
  public void showPpobMessage() {
    ppobMessageView.setVisibility(View.VISIBLE);
    // The handler removes itself after its first call, so each showPpobMessage updates the text
    // once. An empty Leanplum variable falls back to the resource string.
    Leanplum.addVariablesChangedHandler(new VariablesChangedCallback() {
      @Override public void variablesChanged() {
        ppobCreditText.setText(TextUtils.isEmpty(KudoLeanplumVariables.sPulsaPpobCreditMessage)
            ? KudoMobileApplication_.cancelNotifications().getString(R.string.pulsa_ppob_credit_message)
            : KudoLeanplumVariables.sPulsaPpobCreditMessage);
        Leanplum.removeVariablesChangedHandler(this);
      }
    });

    faqLink.setOnClickListener(this::openFaq);
  }

  private void openFaq(View v) {
    String baseUrl;
    // Any environment other than PRODUCTION or STAGING uses the dev base URL.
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

    // The FAQ path is appended straight onto the environment's base URL.
    String url = baseUrl + getString(R.string.faq_airtime_path);
    WebViewActivity_.intent(this).pageUrl(url).pageTitle(getString(R.string.faq_page_title)).start();
  }

  @Override
  public void hidePpobMessage() {
    ppobMessageView.setVisibility(View.GONE);
  }

  /**
   * Depth-first: a view is set first, then each child of a ViewGroup in index order, down to the
   * leaves.
   */
  private static void setViewEnabledRecursive(View view, boolean enabled) {
    view.setEnabled(enabled);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        setViewEnabledRecursive(group.getChildAt(i), enabled);
      }
    }
  }
}
