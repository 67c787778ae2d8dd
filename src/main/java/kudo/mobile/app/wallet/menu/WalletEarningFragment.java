/*
 * Shows the earning balance on the wallet menu's second page and opens a detail screen from it.
 * Balance data flows from the view model's LiveData into the binding through updateBalance. The
 * parent WalletMenuFragment's visibility signal triggers reloads of that data. A subtitle click
 * opens an info dialog, and a balance click starts WalletDetailActivity with three prepared detail
 * items. The fragment must be a child of WalletMenuFragment, because it casts its parent to that
 * type.
 */
package kudo.mobile.app.wallet.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import org.parceler.Parcels;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseFragment;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletResources.StringResources;
import kudo.mobile.app.wallet.WalletResources.ToolbarResources;
import kudo.mobile.app.wallet.WalletResources.WalletLayouts;
import kudo.mobile.app.wallet.databinding.WalletEarningBaseBinding;
import kudo.mobile.app.wallet.detail.WalletDetailActivity;
import kudo.mobile.app.wallet.dialog.MessageDialogFragment;
import kudo.mobile.app.wallet.entity.WalletDetailItem;
import kudo.mobile.app.wallet.entity.WalletEarningBalanceGroup;
import kudo.mobile.base.ArgumentsReceiver;
import kudo.mobile.fragment.FragmentFactory;

public class WalletEarningFragment
        extends KudoBaseFragment<WalletEarningBaseBinding, WalletEarningViewModel>
        implements ArgumentsReceiver {

    /**
     * Set by WalletEarningFragmentMembersInjector through package access and may be null, so each
     * use checks it first.
     */
    AnalyticsTracker analyticsTracker;

    /**
     * Rebuilt on every detail click, so it holds only the list sent with the latest intent.
     */
    private ArrayList<WalletDetailItem> detailItems;

    @Override
    public final int getBindingVariable() {
        return WalletConstants.viewModel;
    }

    @Override
    public final int getLayoutId() {
        return WalletLayouts.fragmentWalletEarning;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observed with the fragment as lifecycle owner, so updates stop once that lifecycle ends.
        getViewModel().getEarningBalance()
                .observe(this, resource -> {
                    updateBalance(resource);
                });

        getBinding().subtitleView.setOnClickListener(this::showEarningInfoDialog);

        ((WalletMenuFragment) getParentFragment()).getVisibleSignal()
                .observe(this, this::onRefreshRequested);

        getBinding().balanceLayout.setOnClickListener(this::onDetailClicked);
    }

    /**
     * Always hands the resource to the binding; only SUCCESS also sets the group and, when the
     * wallet list is non-empty, its first entry as the balance. For wallets [A, B] the balance
     * becomes A; for an empty or null list the previously bound balance stays.
     */
    private void updateBalance(final Resource<WalletEarningBalanceGroup> resource) {
        getBinding().setResource(resource);
        switch (resource.status) {
            case SUCCESS:
                getBinding().setBalanceGroup(resource.data);
                if (resource.data.getWallets() != null && resource.data.getWallets().size() != 0) {
                    getBinding().setBalance(resource.data.getWallets().get(0));
                }
                break;
        }
    }

    private void showEarningInfoDialog(View view) {
        MessageDialogFragment.builder()
                .setTitle(getString(StringResources.earningInfoTitle))
                .setMessage(getString(StringResources.earningInfoMessage))
                .setIconResource(ToolbarResources.earningInfoImage)
                .newFragment()
                .show(getFragmentManager(), "bottom_sheet_earning_dialog_tag");
    }

    /**
     * The Boolean value is ignored: any emission from the parent, such as each time its page
     * becomes visible, reloads the balance.
     */
    private void onRefreshRequested(Boolean visible) {
        getViewModel().reloadEarningBalance();
    }

    private void onDetailClicked(View view) {
        if (analyticsTracker!=null) {
            analyticsTracker.trackStateEvent("GO_TO_KUDO_EARNING_PAGE", "WALLET_HOME_EARNING");
        }

        // type_request 7 and item ids 3, 4 and 5 are fixed values passed to WalletDetailActivity.
        Intent intent = new Intent(getActivity(), WalletDetailActivity.class);
        intent.putExtra("type_request", 7);
        detailItems = new ArrayList<>();
        detailItems.add(new WalletDetailItem(3, getString(StringResources.earningDetailOneTitle), getString(
                StringResources.earningDetailOneDescription), ToolbarResources.earningDetailOneIcon));
        detailItems.add(new WalletDetailItem(4, getString(StringResources.earningDetailTwoTitle), getString(
                StringResources.earningDetailTwoDescription), ToolbarResources.earningDetailTwoIcon));
        detailItems.add(new WalletDetailItem(5, getString(StringResources.earningDetailThreeTitle), getString(
                StringResources.earningDetailThreeDescription), ToolbarResources.earningDetailThreeIcon));
        // Wrapped with Parceler so the list can travel as an intent extra.
        intent.putExtra("detail_data", Parcels.wrap(detailItems));
        intent.putExtra("action_bar_title", getString(StringResources.earningDetailActionBarTitle));
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Moves the tracker to the earning state each time this page becomes visible to the user.
        if (isVisibleToUser && analyticsTracker!=null) {
            analyticsTracker.advanceTo("WALLET_HOME_EARNING");
        }
    }

    public static WalletEarningFragment.Builder builder() {
        return new WalletEarningFragment.Builder();
    }

    @Override
    public final void receiveArguments(Bundle arguments) {
        // This fragment takes no arguments.
    }

    public static final class Builder extends FragmentFactory<WalletEarningFragment> {
    }
}
