/*
 * Runs the waiting screen of a direct payment. Once views are bound, startProcess builds a
 * PaymentOptionWaitingPresenter from injected and inherited collaborators, asks it to generate the
 * payment, and asks it to pick the waiting message. The activity then serves as the presenter's
 * View2, receiving showMessage, trackPurchase, navigateToPayment and finishWithResult. The bank,
 * voucher and wrapped order fields must already hold their values when startProcess runs.
 */
package kudo.mobile.app.transactions.directpayment.waitingpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.AnalyticsReporter;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVa;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivity;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.transactions.paymentoptionva.PaymentOptionVaRepository;

import org.parceler.Parcels;

public class PaymentOptionWaitingActivity extends KudoActivity
      implements HasSupportFragmentInjector, PaymentOptionWaitingContract.View2 {

   @Inject
   DispatchingAndroidInjector<Fragment> fragmentInjector;

   PaymentOptionWaitingPresenter presenter;

   @Inject PaymentOptionVaRepository walletInteractor;

   @Inject
   AnalyticsReporter baseInteractor;

   KudoTextView messageView;

   private Order order;

   Parcelable wrappedOrder;

   int bankId;

   String bankName;

   String voucherHashCode;

   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      // Injection comes before super.onCreate so that walletInteractor, baseInteractor and the
      // inherited services are set before the base class or view binding can reach startProcess.
      AndroidInjection.inject(this);

      super.onCreate(savedInstanceState);
   }

   /**
    * Called once the layout's views are bound, and expects bankId, bankName, voucherHashCode and
    * wrappedOrder to be loaded already. When wrappedOrder is null, order keeps its current value.
    */
   protected void startProcess() {
      if (wrappedOrder != null) {
         order = Parcels.unwrap(wrappedOrder);
      }
      presenter = new PaymentOptionWaitingPresenter(this, walletInteractor,
            baseInteractor, orderService, stringResolver);
      presenter.processPayment(bankId, order, voucherHashCode, getMainHandler());
      presenter.checkMerchant(bankName);
      analyticsTracker.advanceTo("DIRECTPAY_IN_PROCESS");
   }

   @Override
   public void onBackPressed() {
      // Intentionally blank
   }

   @Override
   public void showMessage(final String message) {
      messageView.setText(message);
   }

   @Override
   public void trackPurchase(final PaymentOptionVa paymentOptionVa) {
      // Reports the generated payment option's total cost as revenue under a fixed event name.
      AnalyticsTracker.trackRevenue(this, paymentOptionVa.getContent().getTotalCost(),
            "af_purchase_direct");
   }

   @Override
   public void navigateToPayment(final PaymentOptionVa paymentOptionVa) {
      // Both the payment option and the order are wrapped with Parceler, so the detail screen
      // receives them as parcelables.
      orderNavigator.openDetailTwoParcels(this, Parcels.wrap(paymentOptionVa),
            Parcels.wrap(order));
   }

   @Override
   public void finishWithResult(final int status, String message) {
      // Only error code 9101 is handed back to the caller together with its message
      switch (status) {
         // Example: finishWithResult(9101, "msg") returns result code 2 with "msg" under the extra
         // "key". Any other status, such as 1 or 2034 from the presenter, returns RESULT_CANCELED
         // with no data.
         case 9101:
            Intent intent = new Intent();
            intent.putExtra("key", message);
            setResult(2, intent);
            finish();
            break;
         default:
            setResult(Activity.RESULT_CANCELED);
            finish();
            break;
      }
   }

   @Override
   public AndroidInjector<Fragment> supportFragmentInjector() {
      return fragmentInjector;
   }
}
