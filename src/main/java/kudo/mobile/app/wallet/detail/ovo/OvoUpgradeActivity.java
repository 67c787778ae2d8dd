/*
 * Shows a three-step OVO upgrade explainer in a recycler list and sends the user on to the upgrade
 * form. onCreate fills the injected adapter with three fixed WalletDetailItem rows and wires the
 * action button. startUpgrade logs an analytics event, opens OvoUpgradeFormActivity and closes
 * this screen. The adapter and analytics fields must be injected before onCreate runs, because
 * onCreate uses both without null checks.
 */
package kudo.mobile.app.wallet.detail.ovo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.wallet.databinding.RecyclerBaseBinding;
import kudo.mobile.app.wallet.entity.WalletDetailItem;
import kudo.mobile.app.wallet.ovoupgrade.OvoUpgradeFormActivity;
import kudo.mobile.app.wallet.WalletResources.StringResources;
import kudo.mobile.app.wallet.WalletResources.ToolbarResources;
import kudo.mobile.app.wallet.WalletResources.WalletLayouts;
import kudo.mobile.base.BaseViewModel;

public class OvoUpgradeActivity extends KudoBaseActivity<RecyclerBaseBinding, BaseViewModel> {

	/**
	 * Set by OvoUpgradeActivityMembersInjector and first read in onCreate.
	 */
	OvoDetailAdapter adapter;

	AnalyticsTracker analytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar("", false, true);

		ActionBar actionBar = getSupportActionBar();
		// Above KitKat the toolbar shadow is removed; on KitKat and below the back arrow icon is
		// set instead.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
			if (actionBar != null) {
				actionBar.setElevation(0f);
			}
		} else {
			actionBar.setHomeAsUpIndicator(ToolbarResources.ic_arrow_back);
		}

		getBinding().recyclerView.setAdapter(adapter);
		List<WalletDetailItem> items = new ArrayList<>();
		// The first argument is the id that getWalletId returns. Here it is 0 to 2, which differs
		// from the 6 and 7 that the wallet detail screen matches in onItemClick.
		items.add(new WalletDetailItem(0, getString(StringResources.ovo_upgrade_first_title), getString(StringResources.ovo_upgrade_first_description), ToolbarResources.ic_ovo_upgrade_first));
		items.add(new WalletDetailItem(1, getString(StringResources.ovo_upgrade_second_title), getString(StringResources.ovo_upgrade_second_description), ToolbarResources.ic_ovo_upgrade_second));
		items.add(new WalletDetailItem(2, getString(StringResources.ovo_upgrade_third_title), getString(StringResources.ovo_upgrade_third_description), ToolbarResources.ic_ovo_upgrade_third));
		adapter.setItems(items);

		getBinding().actionButton.setOnClickListener(this::startUpgrade);

    // Marks the entry state; startUpgrade later reports its event against this same state name.
    analytics.advanceTo("OVO_UPGRADE_ENTRY");
	}

	private void startUpgrade(View view) {
    analytics.trackStateEvent("OVO_UPGRADE_START", "OVO_UPGRADE_ENTRY");
		Intent intent = new Intent(this, OvoUpgradeFormActivity.class);
		startActivity(intent);
		// finish takes this screen off the back stack, so pressing back on the form does not
		// return here.
		this.finish();
	}

	@Override
	public final int getLayoutId() {
		return WalletLayouts.recycler_base;
	}

	@Override
	public final int getBindingVariable() {
		return -1;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
