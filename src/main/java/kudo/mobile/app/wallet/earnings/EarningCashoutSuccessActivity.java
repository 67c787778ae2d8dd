/*
 * Shows the cashout result screen; both navigateToWallet and the back key post a
 * WalletRefreshEvent and hand off to application.openCampaign.
 */
package kudo.mobile.app.wallet.earnings;

import android.os.Bundle;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.menu.WalletRefreshEvent;
import kudo.mobile.events.EventBus;

public class EarningCashoutSuccessActivity extends KudoActivity {

    @Inject
    AnalyticsTracker analyticsTracker;

    KudoTextView messageView;

    KudoButton homeButton;

    double amount;

    String origin;

    String paymentMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    public final void navigateToWallet() {
        EventBus.post(new WalletRefreshEvent());
        // Only this path records the analytics event; the back key skips it.
        analyticsTracker.trackStateEvent("GO_TO_WALLET_HOME_EARNING", "EARNING_CASHOUT_SPP_SUCCESS");
        application.openCampaign(this);
    }

    @Override
    public void onBackPressed() {
        EventBus.post(new WalletRefreshEvent());
        application.openCampaign(this);
    }

}
