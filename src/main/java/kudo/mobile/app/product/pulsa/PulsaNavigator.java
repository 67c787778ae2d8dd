package kudo.mobile.app.product.pulsa;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.airtime.detail.PulsaOperatorListActivity;
import kudo.mobile.app.airtime.pulsainputform.PulsaInputFormActivity;
import kudo.mobile.app.onboarding.profile.verification.VerificationActivity_;

/**
 * Opens the screens and dialogs the pulsa menu leads to.
 */
final class PulsaNavigator {

  private PulsaNavigator() {
  }

  /**
   * Back to the main menu with the given intent flags, skipping its splash.
   */
  static void openWithFlags(Activity activity, int flags) {
    ((KudoMobileApplication) activity.getApplication()).openMainMenu(activity, true, flags);
  }

  static void openVerification(Activity activity, int requestCode) {
    VerificationActivity_.createIntentBuilder(activity).startForResult(requestCode);
  }

  /**
   * The operator list reads the wrapped vouchers under "vouchers_list".
   */
  static void showVoucherList(Activity activity, Parcelable vouchers) {
    activity.startActivity(new Intent(activity, PulsaOperatorListActivity.class)
        .putExtra("vouchers_list", vouchers));
  }

  /**
   * The phone input form opens prefilled with the typed number.
   */
  static void showNumberConfirm(Activity activity, String number) {
    activity.startActivity(new Intent(activity, PulsaInputFormActivity.class)
        .putExtra("filled_phone_number", number));
  }

  /**
   * The request is being retried; limit is the number of tries allowed.
   */
  static void showRetryDialog(Activity activity, boolean cancelable, int limit) {
    new AlertDialog.Builder(activity)
        .setTitle(R.string.pulsa_retry_title)
        .setMessage(R.string.pulsa_network_error_message)
        .setCancelable(cancelable)
        .setPositiveButton(R.string.pulsa_dialog_button, null)
        .show();
  }

  /**
   * All limit tries were used up.
   */
  static void showLimitDialog(Activity activity, int limit) {
    new AlertDialog.Builder(activity)
        .setTitle(R.string.pulsa_error_title)
        .setMessage(R.string.pulsa_timeout_error_message)
        .setPositiveButton(R.string.pulsa_dialog_button, null)
        .show();
  }
}
