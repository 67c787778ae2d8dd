/*
 * Runs once after Leanplum variables change and decides how the top-up screen opens. When
 * UtilityConfig.sDisableT is false it opens top-up directly; otherwise it shows a cancelable
 * confirm dialog whose positive button opens top-up info. Either way it records the
 * GO_TO_TOP_UP_PAGE state and then unregisters itself, so later variable changes do not run it
 * again.
 */
package kudo.mobile.app.product.utility;

import android.content.DialogInterface;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import kudo.mobile.app.product.utility.backwardcompatibility.ConfirmDialogFragment;
import kudo.mobile.app.product.utility.config.UtilityConfig;

final class UtilityOperatorGridActivityOld$1 extends VariablesChangedCallback {

  final UtilityOperatorGridActivityOld activity;

  UtilityOperatorGridActivityOld$1(UtilityOperatorGridActivityOld activity_) {
    activity = activity_;
  }

  @Override
  public final void variablesChanged() {
    if (!UtilityConfig.sDisableT) {
      activity.orderManager.openTopUp(activity);
    } else {
      String message = activity.getString(AppResources.StringRes.topup_block_default_message);
      // The configured block message replaces the default text only when it is non-empty.
      if (!UtilityConfig.sTopupBlockMessage.isEmpty()) {
        message = UtilityConfig.sTopupBlockMessage;
      }

      ConfirmDialogFragment d = ConfirmDialogFragment.newInstance(activity.getString(
          AppResources.StringRes.topup_dialog_title), message, activity.getString(AppResources.StringRes.topup_dialog_positive), activity.getString(AppResources.StringRes.topup_dialog_negative));
      d.setOnClickListener(
      (dialogInterface, i) -> onTopUpDialogClick(dialogInterface, i));
      d.setCancelable(true);
      d.show(activity.getSupportFragmentManager(), "topup_dialog");
    }

    activity.analyticsTracker.trackDefaultState("GO_TO_TOP_UP_PAGE");

    Leanplum.removeVariablesChangedHandler(this);
  }

  /**
   * Only the positive button acts; any other button value leaves the screen as it is.
   */
  private void onTopUpDialogClick(DialogInterface dialogInterface,
      int i) {
    if (i != DialogInterface.BUTTON_POSITIVE) {
      // do nothing
    } else {
      activity.orderManager.openTopUpInfo(activity);
    }
  }

}
