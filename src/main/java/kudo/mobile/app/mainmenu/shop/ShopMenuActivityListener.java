/*
 * One-shot Leanplum callback for the top-up button. When the variables are ready, it opens the
 * balance top-up screen if KudoLeanplumVariables.sDisableT is false. Otherwise it shows a dialog
 * with the block message, and that dialog's positive button opens the credit list screen. In both
 * cases it tracks a GO_TO_TOP_UP_PAGE state and then removes itself from Leanplum.
 */
package kudo.mobile.app.mainmenu.shop;

import android.content.DialogInterface;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import kudo.mobile.app.R;
import kudo.mobile.app.balancetopup.BalanceTopUpActivity_;
import kudo.mobile.app.credit.InsufficientCreditDialog;
import kudo.mobile.app.credit.PulsaPpobCreditListActivity_;
import kudo.mobile.app.entity.KudoLeanplumVariables;

final class ShopMenuActivityListener extends VariablesChangedCallback {

    private final ShopMenuActivity activity;

    ShopMenuActivityListener(ShopMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void variablesChanged() {
        if (!KudoLeanplumVariables.sDisableT) {

            BalanceTopUpActivity_.intentBuilder(activity)
                    .start();

        } else {

            // The Leanplum block message is used unless it is empty; then the app's string
            // resource is used instead.
            String blockMessage = KudoLeanplumVariables.sTopupBlockMessage.isEmpty()
                    ? activity.getString(R.string.topup_block_message) : KudoLeanplumVariables.sTopupBlockMessage;

            InsufficientCreditDialog dialog = InsufficientCreditDialog.newInstance(
                    activity.getString(R.string.topup_dialog_title),
                    blockMessage,
                    activity.getString(R.string.button_topup_sisa_pulsa_ppob),
                    activity.getString(R.string.back));
            dialog.setListener(this::onTopupDialogResult);
            dialog.setCancelable(true);
            dialog.show(activity.getSupportFragmentManager(), "topup_dialog_tag");

        }
        
        activity.application.getAnalyticsTracker().trackDefaultState("GO_TO_TOP_UP_PAGE");
        // Removing itself makes this run once per registration. ShopMenuActivity_ also removes it
        // on the next tap or in onDestroy.
        Leanplum.removeVariablesChangedHandler(this);
    }
	
    private void onTopupDialogResult(DialogInterface dialogInterface, int which) {
        // Only BUTTON_POSITIVE starts the credit list; any other button value does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) PulsaPpobCreditListActivity_.createIntentBuilder(activity)
                .start();
    }
}
