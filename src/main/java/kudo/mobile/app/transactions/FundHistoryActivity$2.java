/*
 * Runs after the top-up button is pressed, once Leanplum reports its variables. If top-up is
 * enabled it opens the balance top-up screen. If top-up is switched off it shows a dialog whose
 * positive button leads to the credit list. Either way it logs the visit and unregisters itself,
 * so each registration yields one action.
 */
package kudo.mobile.app.transactions;

import android.content.DialogInterface;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import kudo.mobile.app.R;
import kudo.mobile.app.balancetopup.BalanceTopUpActivity_;
import kudo.mobile.app.credit.InsufficientCreditDialog;
import kudo.mobile.app.credit.PulsaPpobCreditListActivity_;
import kudo.mobile.app.entity.KudoLeanplumVariables;

final class FundHistoryActivity$2 extends VariablesChangedCallback {
    FundHistoryActivity$2(FundHistoryActivity activity) {
        super();
        this.activity = activity;
    }

    final FundHistoryActivity activity;

    @Override
    public final void variablesChanged() {
        if (!KudoLeanplumVariables.sDisableT) {
            BalanceTopUpActivity_.
                    intentBuilder(activity).
                    start();
        } else {
            // An empty remote message falls back to the bundled string, so the dialog never shows
            // a blank body.
            String message = KudoLeanplumVariables.sTopupBlockMessage.isEmpty() ?
                    activity.getString(R.string.topup_block_message) :
                    KudoLeanplumVariables.sTopupBlockMessage;

            InsufficientCreditDialog dialog = InsufficientCreditDialog.newInstance(
                    activity.getString(R.string.topup_dialog_title),
                    message,
                    activity.getString(R.string.button_topup_sisa_pulsa_ppob),
                    activity.getString(R.string.back));
            dialog.setListener((dialog1, which) -> {
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    PulsaPpobCreditListActivity_.createIntentBuilder(activity).start();
                }
            });
            dialog.setCancelable(true);
            dialog.show(activity.getSupportFragmentManager(),
                    "topup_dialog_tag");
        }
        activity.application.getTracker().trackDefaultState("GO_TO_TOP_UP_PAGE");
        // Removing the handler here stops later variable refreshes from reopening the screen or
        // the dialog.
        Leanplum.removeVariablesChangedHandler(this);
    }
}
