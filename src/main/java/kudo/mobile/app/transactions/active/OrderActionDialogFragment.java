package kudo.mobile.app.transactions.active;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import org.parceler.Parcels;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.orderandroid.R;

/**
 * Tells the agent why the order cannot be paid as it is. Confirming opens the payment methods for
 * the order, keeping the voucher already applied; cancelling only closes the dialog.
 *
 * <p>The navigator and the tracker are handed over by the screen and are not saved with the
 * fragment's state: after the system recreates the dialog, confirming only closes it.</p>
 */
public final class OrderActionDialogFragment extends AppCompatDialogFragment {

  private static final String ARG_ORDER = "order";
  private static final String ARG_MESSAGE = "message";
  private static final String ARG_VOUCHER_HASH = "voucher_hash";

  private Navigator navigator;
  private AnalyticsTracker analyticsTracker;

  public static OrderActionDialogFragment newInstance(Order order, String message,
      String voucherHash, Navigator navigator, AnalyticsTracker analyticsTracker) {
    OrderActionDialogFragment fragment = new OrderActionDialogFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_ORDER, Parcels.wrap(order));
    args.putString(ARG_MESSAGE, message);
    args.putString(ARG_VOUCHER_HASH, voucherHash);
    fragment.setArguments(args);
    fragment.navigator = navigator;
    fragment.analyticsTracker = analyticsTracker;
    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AlertDialog.Builder(requireContext())
        .setTitle(R.string.order_warning)
        .setMessage(getArguments().getString(ARG_MESSAGE))
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.dialog_button_confirm, this::onConfirm)
        .create();
  }

  private void onConfirm(DialogInterface dialog, int which) {
    if (navigator == null) {
      return;
    }
    if (analyticsTracker != null) {
      analyticsTracker.trackStateEvent("GO_TO_PAYMENT_METHOD", "CHECKOUT_TRANSACTION_DETAIL");
    }
    Bundle args = getArguments();
    navigator.openPaymentMethodsWithVoucher(requireContext(), args.getParcelable(ARG_ORDER),
        args.getString(ARG_VOUCHER_HASH));
  }
}
