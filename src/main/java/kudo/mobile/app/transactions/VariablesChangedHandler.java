/*
 * Leanplum callback that, once variables change, either opens top-up for the activity or, when
 * sDisableT is set, shows a top-up blocked dialog. In both cases it tracks GO_TO_TOP_UP_PAGE and
 * then unregisters itself, so it fires once per registration.
 */
package kudo.mobile.app.transactions;

import android.content.Context;
import android.content.DialogInterface;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.orderandroid.backwardcompatibility.ConfirmDialog;

final class VariablesChangedHandler extends VariablesChangedCallback {

  final ActiveTransactionDetailActivity activity;

  VariablesChangedHandler(ActiveTransactionDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void variablesChanged() {

    if (!KudoLeanplumVariables.sDisableT) {
      activity.orderNavigator.openTopUp((Context) activity);
    } else {
      // An empty configured block message falls back to the bundled string.
      String message =
          KudoLeanplumVariables.sTopupBlockMessage.isEmpty()
              ? activity.getString(R.string.topup_blocked_message)
              : KudoLeanplumVariables.sTopupBlockMessage;

      ConfirmDialog dialog =
          ConfirmDialog.newInstance(
              activity.getString(R.string.topup_blocked_title),
              message,
              activity.getString(R.string.topup_blocked_action),
              activity.getString(R.string.close));
      dialog.setClickListener((dialogInterface, i) -> onTopupConfirmed(dialogInterface, i));
      dialog.setCancelable(true);
      dialog.show(activity.getSupportFragmentManager(), "topup_dialog_tag");
    }

    activity.analyticsTracker.trackDefaultState("GO_TO_TOP_UP_PAGE");
    Leanplum.removeVariablesChangedHandler(this);
  }

  /**
   * Only the positive button acts, opening top-up help; the close button just dismisses.
   */
  private void onTopupConfirmed(DialogInterface dialogInterface, int i) {
    if (i == DialogInterface.BUTTON_POSITIVE) {
      activity.orderNavigator.openTopUpHelp(activity);
    }
  }
}
