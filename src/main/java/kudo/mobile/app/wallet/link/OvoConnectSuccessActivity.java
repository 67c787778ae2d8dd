/*
 * Shows the confirmation screen after an OVO wallet is linked; the page view is recorded only when
 * an analytics tracker is present.
 */
package kudo.mobile.app.wallet.link;

import android.os.Bundle;
import android.view.View;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.WalletActionBinding2;
import kudo.mobile.base.BaseViewModel;

public class OvoConnectSuccessActivity extends KudoBaseActivity<WalletActionBinding2, BaseViewModel> {

    Navigator navigator;
    AnalyticsTracker analytics;

    @Override public final int getLayoutId() {
        return WalletResources.WalletLayouts.activity_ovo_connect_success;
    }

    @Override public final int getBindingVariable() {
        return -1;
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Done only closes this screen and returns no result.
        getBinding().actionButton.setOnClickListener(this::onDoneClick);

        if (analytics != null) {
            analytics.advanceTo("OVO_SUCCESS_PAGE");
        }
    }

    private void onDoneClick(final View view) {
        finish();
    }
}
