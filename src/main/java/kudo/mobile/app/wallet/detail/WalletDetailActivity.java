/*
 * Shows one wallet's detail screen, picking the balance or earning stream by the request type that
 * receiveArguments stores, and turns each Resource status from the view model into loading, error
 * or content visibility. onCreate subscribes to the chosen balance stream and to user data, fills
 * the adapter from the "detail_data" intent extra, and wires up clicks. Row taps come back through
 * onItemClick, which records analytics events and hands off to the Navigator. The cash-out row
 * first loads bank accounts, then passes them and the selected bank's name to the next screen.
 */
package kudo.mobile.app.wallet.detail;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import java.util.List;

import javax.inject.Inject;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.CommonResources;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.WalletDetailBaseBinding2;
import kudo.mobile.app.wallet.entity.EarningBankAccountEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.WalletDetailItem;
import kudo.mobile.app.wallet.entity.WalletEarningBalanceGroup;
import kudo.mobile.base.ArgumentsReceiver;

import org.parceler.Parcels;

public class WalletDetailActivity extends KudoBaseActivity<WalletDetailBaseBinding2, WalletDetailViewModel>
        implements WalletDetailAdapter.ItemClickListener, ArgumentsReceiver {

    @Inject WalletDetailAdapter adapter;
    @Inject Navigator navigator;
    @Inject AnalyticsTracker analytics;

    /**
     * Holds the "type_request" argument. It stays 0 when that key is absent, so neither the 6 nor
     * the 7 branch in onCreate runs and no balance stream is observed.
     */
    private int requestType;
    /**
     * Null when the intent has no "detail_data" extra; in that case the adapter keeps whatever
     * items it already had.
     */
    private List<WalletDetailItem> items;
    /**
     * Written only by handleCashoutResult, as the name of the bank whose code matches the selected
     * bank.
     */
    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets AppCompat inflate vector drawables referenced from resources on this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // 6 shows the balance wallet, 7 the earning wallet
        if (requestType == 6) {
            getViewModel().getBalanceData(requestType).observe(this, this::showWalletBalance);
        } else if (requestType == 7) {
            getViewModel().getEarningBalanceData(requestType).observe(this, this::showEarningBalance);
        }

        final String title = getIntent().getStringExtra("action_bar_title");

        // The action bar is set up only when the intent carries a title; otherwise its current
        // setup is kept.
        if (title != null) {
            setupActionBar(title, false, true);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Zero elevation removes the bar's shadow, so it sits flat against the content below.
            actionBar.setElevation(0);
        }

        getBinding().recyclerView.setAdapter(adapter);
        // Items arrive wrapped by Parceler and must be unwrapped into the list type before the
        // adapter can bind them.
        Parcelable wrapped = getIntent().getParcelableExtra("detail_data");
        if (wrapped != null) {
            items = Parcels.unwrap(wrapped);
            adapter.setItems(items);
        }
        adapter.setItemClickListener(this);

        // Get latest user data
        getViewModel().getUserData().observe(this, this::showUserStatus);

        // Despite its name, this only sets the refresh trigger that starts the user fetch; without
        // it the LiveData observed just above would never emit.
        getViewModel().notifyError();

        getBinding().helpButton.setOnClickListener(this::onHelpClicked);
    }

    /**
     * LOADING hides both the error and content views. SUCCESS binds the first wallet and shows
     * content only when that wallet's getSuccessLoad() is 1. For example, an empty wallet list or
     * a successLoad of 0 shows the error view, even though the response itself succeeded.
     */
    private void showWalletBalance(Resource<WalletBalanceGroup> walletBalance) {
        getBinding().setResource(walletBalance);
        switch (walletBalance.status) {
            case LOADING:
                getBinding().errorView.setVisibility(View.GONE);
                getBinding().contentView.setVisibility(View.GONE);
                break;
            case SUCCESS:
                if (walletBalance.data.getWallets() != null
                        && walletBalance.data.getWallets().size() != 0) {
                    getBinding().setBalance(walletBalance.data.getWallets().get(0));
                }

                if (walletBalance.data.getWallets() == null
                        || walletBalance.data.getWallets().size() == 0
                        || walletBalance.data.getWallets().get(0).getSuccessLoad() != 1) {
                    showErrorState();
                } else {
                    showContentState();
                }

                // The page state advances only on success; the null check lets the screen work
                // when no tracker is injected.
                if (analytics != null) analytics.advanceTo("SPP_PAGE");
                break;
            case ERROR:
                showErrorState();
                break;
        }
    }

    /**
     * Unlike the balance path, a successful earning response always shows content. With an empty
     * wallet list, no balance is bound at all.
     */
    private void showEarningBalance(Resource<WalletEarningBalanceGroup> earningBalance) {
        getBinding().setResource(earningBalance);
        switch (earningBalance.status) {
            case LOADING:
                getBinding().errorView.setVisibility(View.GONE);
                getBinding().contentView.setVisibility(View.GONE);
                break;
            case SUCCESS:
                if (earningBalance.data.getWallets() != null
                        && earningBalance.data.getWallets().size() != 0) {
                    getBinding().setBalance(earningBalance.data.getWallets().get(0));
                }
                showContentState();
                if (analytics != null) analytics.advanceTo("KUDO_EARNING_PAGE");
                break;
            case ERROR:
                showErrorState();
                break;
        }
    }

    /**
     * The activation view appears only when the user's active status is not 3 and the screen is
     * the type-6 wallet. An error hides it, and both SUCCESS and ERROR close the loading dialog.
     */
    private void showUserStatus(Resource<User> userResource) {
        switch (userResource.status) {
            case SUCCESS:
                hideLoading();
                if (userResource.data.getActiveStatus() != 3 && requestType == 6) {
                    getBinding().activationView.setVisibility(View.VISIBLE);
                } else {
                    getBinding().activationView.setVisibility(View.GONE);
                }
                break;
            case LOADING:
                showLoading(getString(WalletResources.StringResources.loading_message));
                break;
            case ERROR:
                hideLoading();
                getBinding().activationView.setVisibility(View.GONE);
                break;
        }
    }

    private void onHelpClicked(View view) {
        navigator.openFavorites(this);
    }

    /**
     * Dispatches on the row's wallet id; ids other than 1 to 5 do nothing. Case 4 navigates before
     * tracking, while the others track first. Case 5 observes a fresh repository LiveData on every
     * tap.
     */
    @Override
    public void onItemClick(WalletDetailItem item) {
        switch (item.getWalletId()) {
            case 1: // top up
                if (analytics != null) analytics.trackStateEvent("GO_TO_TOPUP_HOME", "SPP_PAGE");
                navigator.openCompare(this);
                break;
            case 2: // balance history
                if (analytics != null) analytics.trackStateEvent("GO_TO_ACCOUNT_BALANCE_HISTORY", "SPP_PAGE");
                navigator.openGiftCards(this);
                break;
            case 3: // earning history
                if (analytics != null) analytics.trackStateEvent("GO_TO_EARNING_HISTORY", "KUDO_EARNING_PAGE");
                navigator.openSurvey(this);
                break;
            case 4: // commission history
                navigator.openReferral(this);
                if (analytics != null) analytics.trackStateEvent("GO_TO_ACCOUNT_COMMISSION_HISTORY", "KUDO_EARNING_PAGE");
                break;
            case 5: // earning cash out
                getViewModel().getCashoutBanks().observe(this, this::handleCashoutResult);
                break;
        }
    }

    /**
     * On success, the loop looks for the bank whose code equals getSelectedBank(). For banks [A,
     * B] with B selected, i=0 sets an empty name and i=1 sets B's name, then breaks. If no bank
     * matches, the last iteration leaves the name empty.
     */
    private void handleCashoutResult(Resource<EarningBankAccountEntity> response) {
        switch (response.status) {
            case SUCCESS:
                if (analytics != null) analytics.trackStateEvent("GO_TO_EARNING_CASHOUT", "KUDO_EARNING_PAGE");
                hideLoading();
                // Navigation happens only when the bank list is non-empty; otherwise a success
                // just closes the loading dialog.
                if (response.data != null && response.data.getBankEntities() != null && response.data.getBankEntities().size() != 0) {
                    for (int i = 0; i <= response.data.getBankEntities().size() - 1; i++) {
                        if (TextUtils.equals(response.data.getBankEntities().get(i).getBankCode(), response.data.getSelectedBank())) {
                            bankName = response.data.getBankEntities().get(i).getBankName();
                            break;
                        } else {
                            bankName = "";
                        }
                    }
                    navigator.openDetailWithTitle(this, Parcels.wrap(response.data), bankName);
                }
                break;
            case LOADING:
                showLoading(getString(WalletResources.StringResources.loading_message));
                break;
            case ERROR:
                hideLoading();
                // Codes 1 and 7 map to fixed local strings; any other code shows the message
                // carried by the response.
                switch (response.code) {
                    case 1:
                        showMessage(getString(CommonResources.ErrorStrings.error_default));
                        break;
                    case 7:
                        showMessage(getString(CommonResources.ErrorStrings.error_wallet_not_activated));
                        break;
                    default:
                        showMessage(response.message);
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen rather than navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The two state helpers keep errorView and contentView mutually exclusive.
     */
    private void showErrorState() {
        getBinding().errorView.setVisibility(View.VISIBLE);
        getBinding().contentView.setVisibility(View.GONE);
    }

    private void showContentState() {
        getBinding().errorView.setVisibility(View.GONE);
        getBinding().contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getBindingVariable() {
        return WalletConstants.viewModel;
    }

    @Override
    public void receiveArguments(Bundle b) {
        // The containsKey guard keeps the earlier value when the key is missing. The -1 default
        // applies only if the key holds a non-int value.
        if (b.containsKey("type_request")) {
            requestType = b.getInt("type_request", -1);
        }
    }

    @Override
    public int getLayoutId() {
        return WalletResources.WalletLayouts.activity_wallet_detail;
    }
}
