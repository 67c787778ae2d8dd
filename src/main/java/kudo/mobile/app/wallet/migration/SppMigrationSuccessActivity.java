/*
 * Shows the amounts moved by the migration, read from the extras set by
 * SppMigrationProcessActivity. Each amount's view is hidden when its whole part is zero. The done
 * button and the back button both open the campaign page through the injected navigator.
 */
package kudo.mobile.app.wallet.migration;

import android.os.Bundle;
import android.view.View;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.databinding.SuccessBinding;
import kudo.mobile.base.BaseViewModel;

public class SppMigrationSuccessActivity extends KudoBaseActivity<SuccessBinding, BaseViewModel> {

    /**
     * Package-private so SuccessActivityMembersInjector can assign them; they are used without
     * null checks.
     */
    Navigator appNavigator;
    AnalyticsTracker analytics;

    @Override
    public int getBindingVariable() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spp_migration_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras must not be null, so this screen has to be started with extras. A missing key
        // yields 0.0 and hides that amount's view.
        double denariAmount = getIntent().getExtras().getDouble("denarii_amount_migrated");
        double ovoCashAmount = getIntent().getExtras().getDouble("ovo_cash_amount_migrated");

        // The cast truncates, so 0.5 becomes 0 and hides the container, while 12.75 becomes 12 and
        // shows it.
        if ((int) denariAmount == 0) {
            getBinding().denariiContainer.setVisibility(View.GONE);
        } else {
            getBinding().denariiContainer.setVisibility(View.VISIBLE);
        }

        if ((int) ovoCashAmount == 0) {
            getBinding().ovoCashText.setVisibility(View.GONE);
        } else {
            getBinding().ovoCashText.setVisibility(View.VISIBLE);
        }

        // The texts are set even when their views are hidden, so they are always filled in.
        getBinding().ovoCashText.setText(NumberFormatUtils.formatCurrency(ovoCashAmount) + " " +
                getString(R.string.ovo_cash));
        getBinding().denariiText.setText(NumberFormatUtils.formatCurrency(denariAmount) + " " +
                getString(R.string.denarii));
        getBinding().doneButton.setOnClickListener(this::onDoneClicked);
        analytics.advanceTo("MIGRATION_SUCCESS");
    }

    private void onDoneClicked(View view) {
        appNavigator.openCampaign(this);
    }

    /**
     * Back goes to the campaign page instead of returning to the process screen.
     */
    @Override
    public void onBackPressed() {
        appNavigator.openCampaign(this);
    }
}
