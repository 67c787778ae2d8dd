/*
 * Screen that lists one bank's top-up options as expandable groups and shows the top-up
 * instructions of the group the user opens. The bank arrives as a wrapped Parcelable extra and
 * loadBank unwraps it. setupViews then puts its name in the toolbar and hands the bank to a
 * TopUpDetailPresenter. The presenter pushes groups and details back through the Contract view
 * methods. Taps in TopUpGroupAdapter come back through the Listener methods: a link selection goes
 * to the presenter, while transfer and how-to taps start other screens. setupViews needs bank,
 * walletPresenter and detailList to be set before it runs.
 */
package kudo.mobile.app.balancetopup.detail;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.balancetopup.ManualTransferActivity_;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.wallet.deposit.transfer.TransferApiImpl;
import kudo.mobile.app.wallet.entity.deposit.Bank;
import kudo.mobile.app.wallet.entity.deposit.BankLink;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType3;
import org.parceler.Parcels;

public class BalanceTopUpDetailActivity extends KudoActivity implements
        TopUpGroupAdapter.Listener, BalanceTopUpDetailContract.View {

    /**
     * Analytics state names passed to trackStateMap when a how-to page is opened.
     */
    private static String TOP_UP_HOME_EVENT = "TOP_UP_HOME";
    private static String TOP_UP_VIEW_HOW_TO_EVENT = "TOP_UP_VIEW_HOW_TO";

    /**
     * Package-private so BalanceTopUpDetailActivityInjector can assign it.
     */
    TransferApiImpl walletPresenter;

    RecyclerView detailList;

    /**
     * Raw extra holding the wrapped Bank; loadBank turns it into bank.
     */
    Parcelable bankExtra;

    private TopUpDetailPresenter presenter;
    private TopUpGroupAdapter groupAdapter;
    private Bank bank;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so walletPresenter is set before any layout
        // callback can reach setupViews.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // presenter is created in setupViews, so this relies on the layout having been set.
        presenter.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showProgress() {
        showLoading(getString(R.string.please_wait));
    }

    @Override
    public final void onRetry() {
        refreshView();
    }

    // Shows the groups
    @Override
    public final void showGroups(final List<TopUpDetailGroup> result) {
        // Each call builds a new adapter, so the selection and loaded details of any earlier list
        // are dropped.
        groupAdapter = new TopUpGroupAdapter(this, result, this);
        detailList.setAdapter(groupAdapter);
    }

    // Shows the top-up detail info
    @Override
    public final void showType3Detail(final TopUpDetailType3 info) {
        // Both detail kinds go to the group the adapter last requested; the adapter picks the
        // layout from the detail's UI type.
        groupAdapter.updateDetail(info);
    }

    @Override
    public final void showType1Detail(final TopUpDetailType1 info) {
        groupAdapter.updateDetail(info);
    }

    @Override
    public final void onTransferClick(final TopUpDetailType3 info, final BankLink bankLinks) {
        ManualTransferActivity_.intentBuilder(this)
                .topUpExtra(Parcels.wrap(info))
                .bankLinkExtra(Parcels.wrap(bankLinks))
                .start();
    }

    @Override
    public final void onHowToClick(final String url, final String title) {
        WebViewActivity_.intent(this)
                .pageTitle(title)
                .pageUrl(url)
                .start();

        Map<String, Object> payloads = new HashMap<>();
        // The payload carries the bank name, so bank must already be unwrapped.
        payloads.put("top_up_method", bank.getBankName());
        application.getAnalytics().trackStateMap(TOP_UP_VIEW_HOW_TO_EVENT, TOP_UP_HOME_EVENT, payloads);
    }

    @Override
    public final void onBankDisabled(final String name) {
        final String menuDisabled = getString(R.string.menu_disabled_message, name);
        showContentSnackbar(menuDisabled, null, -1);
    }

    @Override
    public final void onLinkSelected(final BankLink bankLinks, final int groupId, final int bankId) {
        // Called by the adapter when an opened group has a link list and no loaded detail yet.
        presenter.loadTopUpDetail(bankLinks, groupId, bankId);
    }

    public final void setupViews() {
        final ActionBar toolbar = getSupportActionBar();

        if (toolbar != null) {
            toolbar.setDisplayHomeAsUpEnabled(true);
            toolbar.setTitle(bank.getBankName());
        }
        detailList.setLayoutManager(new LinearLayoutManager(this));

        presenter = new TopUpDetailPresenter(this, walletPresenter);
        // Built here rather than in onCreate because it needs both walletPresenter and bank.
        presenter.observeBankOptions(bank);
    }

    final void loadBank() {
        // The subclass calls this each time it reads the intent extras, so bank follows the
        // current intent.
        bank = Parcels.unwrap(bankExtra);
    }
}
