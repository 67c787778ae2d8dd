/*
 * Shows the checkout page for a virtual-account payment: the bank, VA number, recipient, total,
 * expiry date and status, plus the list of payment methods. setupViews unwraps the payment and
 * order parcels and creates the presenter, whose callbacks arrive through the view methods here.
 * showRetry must create the list adapter before showContent fills it. The page also copies the VA
 * number to the clipboard and offers a cancel dialog that triggers a payment-status check. Back
 * and home presses go to the order list.
 */
package kudo.mobile.app.transactions.directpayment.checkoutpage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVa;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivity;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.UrlClickMovementMethod;
import kudo.mobile.app.util.StringUtils;
import kudo.mobile.app.wallet.transactions.paymentreference.PaymentReferenceRepository;

import org.parceler.Parcels;

public class PaymentOptionCheckoutActivity extends KudoActivity implements
    HasSupportFragmentInjector, PaymentOptionCheckoutView.PaymentOptionCheckoutContract {
  RecyclerView paymentOptionList;
  KudoTextView bankTitleText;
  ImageView bankIcon;
  KudoTextView bankNameText;
  KudoTextView vaNumberText;
  KudoTextView recipientNameText;
  KudoTextView totalCostText;
  KudoButton submitButton;
  KudoTextView statusText;
  KudoTextView noticeText;
  KudoTextView helpText;
  KudoTextView expiredDateText;
  NestedScrollView scrollView;
  View rootView;
  @Inject
  PaymentReferenceRepository paymentRepository;
  @Inject
  DispatchingAndroidInjector<Fragment> fragmentInjector;

  /**
   * Parceled extras that setupViews unwraps; either may be null, which leaves paymentOptionVa or
   * order unset.
   */
  Parcelable vaParcel;
  Parcelable orderParcel;

  /**
   * Image options for the single bank icon: memory-only caching, the placeholder on empty or
   * failed loads, and RGB_565 bitmaps.
   */
  private final DisplayOptions imageOptions = new DisplayOptions.Builder().setResetViewBeforeLoading()
      .setCacheOnDisk(false)
      .setCacheInMemory(true)
      .setScaleType(ImageScaleType.STANDARD)
      .setEmptyResId(
          AppResources.DrawableIds.image_placeholder)
      .setFailResId(
          AppResources.DrawableIds.image_placeholder)
      .setBitmapConfig(
          android.graphics.Bitmap.Config.RGB_565)
      .build();
  private PaymentOptionCheckoutPresenter presenter;
  private PaymentOptionAdapter paymentOptionAdapter;
  private PaymentOptionVa paymentOptionVa;
  private Order order;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // Injection runs before super.onCreate so that paymentRepository and fragmentInjector are
    // already set when fragments restored there ask for injection.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public final void showSuccess() {
    orderNavigator.openTransactionList(this);
  }

  @Override
  public final void showExpired() {
    statusText.setText(
        getString(
            AppResources.StringIds.payment_expired));
    submitButton.setEnabled(false);
  }

  @Override
  public final void hideProgress() {
    resetForm();
  }

  @Override
  public final void showLoading() {
    // The "error_va" tag check stops repeated calls from stacking a second copy of the error
    // dialog; closing the dialog finishes the activity.
    if (this.getSupportFragmentManager()
            .findFragmentByTag("error_va") == null) {
      this.showDialogWithListener(this.getString(
          AppResources.StringIds.va_error_title),
              this.getString(
                  AppResources.StringIds.va_error_message),
              this.getString(
          AppResources.StringIds.va_error_button),
              "error_va",
              (d2, id) -> onErrorDialogClosed(d2, id));
    }

  }

  private void onErrorDialogClosed(
      final DialogInterface dialogInterface, final int id) {
    finish();
  }

  @Override
  public final void showPending() {
    setActionBarTitle(getString(
        AppResources.StringIds.payment_checkout_title), false);
  }

  @Override
  public final void showRetry() {
    // Sets up the payment-method list; showContent calls setPaymentMethods on this adapter, so
    // this method must run first.
    paymentOptionList.setLayoutManager(new LinearLayoutManager(this));
    paymentOptionAdapter = new PaymentOptionAdapter(this);
    paymentOptionList.setAdapter(paymentOptionAdapter);
  }

  @Override
  public final void showFailure(final String message) {
    // A null or empty message falls back to the general error string.
    String errorMessage = TextUtils.isEmpty(message) ? getString(
        AppResources.StringIds.general_error_message) : message;
    showSnackbarDefault(rootView, errorMessage);
  }

  @Override
  public final void showContent(final PaymentOptionVa.ContentVa paymentOptionVa) {
    // This needs the presenter from setupViews. Each call assigns a new timer to
    // presenter.expiryTimer and starts it from expireTime.
    PaymentOptionCheckoutPresenter presenter = this.presenter;
    long expireTime = paymentOptionVa.getExpireTime();
    presenter.expiryTimer =
        new PaymentOptionCheckoutTimer(presenter, expireTime);
    presenter.expiryTimer.start();
    this.presenter.showBankHint();

    expiredDateText.setText(DateUtils.formatDateWithPattern(this,
            paymentOptionVa.getExpiredDateTime(),
            getString(
                AppResources.StringIds.expired_date_format)));
    // The total cost is formatted as currency, and the expiry date above uses the
    // expired_date_format pattern.
    totalCostText.setText(NumberFormatUtils.formatCurrency(paymentOptionVa.getTotalCost()));
    bankTitleText.setText(paymentOptionVa.getPaymentInformation().getTitle());
    ImageLoader.loadImage(paymentOptionVa.getPaymentInformation().getIcon(), bankIcon, imageOptions);
    bankNameText.setText(paymentOptionVa.getPaymentInformation().getBankName());
    vaNumberText.setText(
        StringUtils.insertSeparator(
            paymentOptionVa.getPaymentInformation().getVaNumber(), "-"));
    recipientNameText.setText(paymentOptionVa.getPaymentInformation().getRecipientName());
    paymentOptionAdapter.setPaymentMethods(paymentOptionVa.getPaymentInformation().getOptionVaMethods());
  }

  @Override
  public final void showInstructions() {
    analyticsTracker.advanceTo(
        "DIRECTPAY_CHECKOUT_PROCESS");
  }

  /**
   * The status line shows whatever code the presenter passes; showExpired overwrites the same
   * view.
   */
  @Override
  public final void showCode(final String code) {
    statusText.setText(code);
  }

  @Override
  public final void showNote(final String notice) {
    noticeText.setText(notice);
  }

  @Override
  public final void showCopyHint() {
    showMessage7(getString(
        AppResources.StringIds.copy_va_hint));
  }

  @Override
  public final void showTimeout() {
    showMessage7(getString(
        AppResources.StringIds.request_timeout));
  }

  @Override
  public final void showMessage(final String message) {
    // The cast selects the showLoading overload that takes a CharSequence, not the no-argument
    // error-dialog method above.
    showLoading((CharSequence) message);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // The toolbar home button, like the back press, goes to the order list instead of just
    // finishing.
    switch (item.getItemId()) {
      case android.R.id.home:
        navigateToOrderList();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    navigateToOrderList();
  }

  @Override
  public void onDestroy() {
    presenter.detach();
    super.onDestroy();
  }

  protected final void setupViews() {
    // Without these extras, paymentOptionVa and order stay null and the presenter receives a null
    // payment.
    if (vaParcel != null) {
      this.paymentOptionVa =
          Parcels.unwrap(vaParcel);
    }

    if (orderParcel != null) {
      this.order = Parcels.unwrap(orderParcel);
    }

    this.presenter = new PaymentOptionCheckoutPresenter(this, paymentRepository, paymentOptionVa,
          this.stringResolver);

    // Called only after the presenter is stored in this.presenter, which showContent and onDestroy
    // rely on.
    presenter.loadPaymentInstructions();

    // Any link tapped in the help text opens the help screen; the URL itself is ignored.
    helpText.setMovementMethod(new UrlClickMovementMethod() {
      @Override
      public final void openUrl(final String url) {
        orderNavigator.openHelp(PaymentOptionCheckoutActivity.this);
      }
    });
  }

  public final void showCancelDialog() {
    // Without an order there is no reference to check, so no dialog is shown.
    if (order == null) {
      return;
    }

    final SimpleDialog dialog = SimpleDialog.newInstance(
        getString(AppResources.StringIds.cancel_payment_title),
        getResources().getString(AppResources.StringIds.cancel_payment_message),
        getResources().getString(AppResources.StringIds.cancel_payment_keep),
        getResources().getString(AppResources.StringIds.cancel_payment_confirm),
        AppResources.StyleResources.dialog_theme);
    dialog.setListener((d, which) -> onConfirmDialog(d, which));
    dialog.show(getSupportFragmentManager(), "cancel_va");
    analyticsTracker.trackStateEvent("CANCEL_TRANSACTION", "ORDER_CHECKOUT_PROCESS");
  }

  private void onConfirmDialog(final DialogInterface dialog, final int which) {
    // The positive button only closes the dialog; the negative one asks the presenter to check the
    // order's payment status on the main handler.
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        dialog.dismiss();
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        presenter.checkPaymentStatus(order.getReference(),
                getMainHandler());
        break;
    }
  }

  public final void copyVaNumber() {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(
        CLIPBOARD_SERVICE);
    // Reads the VA number from the unwrapped payment rather than from vaNumberText, so the
    // separators added for display aren't copied.
    ClipData clip =
        ClipData.newPlainText("Va Number", paymentOptionVa.getContent()
            .getPaymentInformation()
            .getVaNumber());
    // The toast confirms the copy only when a clip was created.
    if (clip != null) {
      clipboard.setPrimaryClip(clip);
      Toast.makeText(this, getString(
          AppResources.StringIds.va_number_copied), Toast.LENGTH_SHORT)
          .show();
    }
  }

  public final void goBackFromDetail() {
    orderNavigator.openTransactionList(this);
  }

  public final void openPaymentDetail() {
    // Needs a non-null order; its split id selects which payment detail opens.
    orderNavigator.openPaymentDetail(this, order.getOrderSplitId());
    analyticsTracker.trackStateEvent("PAYMENT_DETAIL", "ORDER_CHECKOUT_PROCESS");
  }

  @Override
  public final AndroidInjector<Fragment> supportFragmentInjector() {
    return fragmentInjector;
  }
}
