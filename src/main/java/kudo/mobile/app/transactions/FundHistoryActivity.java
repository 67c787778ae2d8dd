/*
 * Shows the balance history list under a collapsing header that carries the current balance and a
 * refresh area. BaseHistoryActivity supplies the shared list, filters and paging; this class adds
 * the title, the adapter and a FundHistoryPresenter, which drives it back through the
 * FundBalanceView callbacks. A subclass binds the view fields before initRefreshListener,
 * setDefaultFilterLabels and setupAppBarListener run, because those methods read them. Each resume
 * registers a Leanplum listener that shows or hides the footer logo and reloads with filter type
 * 1; the matching pause removes that listener.
 */
package kudo.mobile.app.transactions;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.List;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.DeepLinkParser;
import kudo.mobile.app.wallet.transactions.TransactionRepositoryImpl;

public class FundHistoryActivity extends BaseHistoryActivity implements FundContract.FundBalanceView {

    /**
     * Absolute app bar offset from the previous callback. It lets the fade-in run once per arrival
     * at the collapsed position, not on every repeated callback there.
     */
    private int lastAppBarOffset;
    AppBarLayout appBarLayout;

    CollapsingToolbarLayout collapsingToolbar;

    TextView saldoInfoText;

    LinearLayout saldoLayout;

    TextView saldoValueText;

    View footerLogo;

    LinearLayout saldoRefreshLayout;

    ProgressBar balanceProgressBar;

    /**
     * Leanplum handler for the current resumed period, kept so onPause removes the very instance
     * that onResume added.
     */
    VariablesChangedCallback variablesChangedCallback;

    TransactionRepositoryImpl walletManager;

    @Override
    protected void onCreate(Bundle bundle) {
        // Injection comes before the deep-link check, which reads the application field.
        AndroidInjection.inject(this);

        // Deep links are refused for type-zero accounts: the application handles the invalid link
        // and the activity is asked to finish.
        if (DeepLinkParser.isKudoDeepLink(getIntent().getData()) && AccountUtils.isTypeZero()) {
            application.handleInvalidDeepLink(this);
            finish();
        }

        super.onCreate(bundle);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Zero elevation removes the action bar shadow, so the bar sits flush with the
            // collapsing header.
            actionBar.setElevation(0.0F);
        }

        application.getTracker().trackDefaultState("ACCOUNT_BALANCE_HISTORY");
    }

    protected final void initRefreshListener() {
        // Tapping the balance refresh area routes to onFilterClicked, which resets the presenter's
        // date bounds.
        saldoRefreshLayout.setOnClickListener(this::onFilterClicked);
    }

    @Override
    protected final String getHistoryTitle() {
        return getString(R.string.profile_trx_menu_cash_history);
    }

    @Override
    protected final DateFilterContract.DateFilterActions createPresenter() {
        // The presenter receives this view and the injected repository, so walletManager must
        // already be injected when this runs.
        return new FundHistoryPresenter(this, walletManager);
    }

    @Override
    protected final RecyclerView.Adapter createAdapter(List list) {
        return new FundHistoryAdapter(this, list);
    }

    @Override
    public final void showConfirmation() {
        recyclerView.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public final void showAllTransactions() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAfterRefresh() {
        recyclerView.clearOnScrollListeners();
    }

    @Override
    public final void showError(int code, String message) {
        // Swaps the argument order into showError(String, int), which the subclass runs on the
        // main thread.
        showError(message, code);
    }

    @Override
    public final void showFilterCount(int selectedType) {
        // Opens the status filter picker preset to the current type; the chosen type comes back
        // through updateFilterState.
        FundFilterDialog dialog = FundFilterDialogFragment.newBuilder().build();
        dialog.setSelectedType(selectedType);
        dialog.filterListener = this::updateFilterState;
        dialog.show(getSupportFragmentManager(), "history_state_picker");
    }

    /**
     * Maps the picked type to the button label, then passes the same value to
     * presenter.onSortChanged. For example, 2 shows the reversal label, while 0 or any value above
     * 4 falls to the "all" label.
     */
    private void updateFilterState(int filterType) {
        switch (filterType) {
            case 1:
                filterStateButton.setText(getString(R.string
                        .profile_fund_history_filter_status_button_topup));
                break;
            case 2:
                filterStateButton.setText(getString(R.string
                        .profile_fund_history_filter_status_button_reversal));
                break;
            case 3:
                filterStateButton.setText(getString(R.string
                        .profile_fund_history_filter_status_button_transaksi));
                break;
            case 4:
                filterStateButton.setText(getString(R.string
                        .profile_fund_history_filter_status_button_refund));
                break;
            default:
                filterStateButton.setText(getString(R.string
                        .profile_fund_history_filter_status_button_all));
                break;
        }
        presenter.onSortChanged(filterType);
    }

    @Override
    public final void disableApply() {
        recyclerView.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showItemRange(int start, int last) {
        recyclerView.getAdapter().notifyItemRangeInserted(start, last);
    }

    /**
     * Puts both filter buttons back to their starting text, with the status button on "all".
     */
    final void setDefaultFilterLabels() {
        filterDateButton.setText(getString(R.string.profile_commission_history_button_text));
        filterStateButton.setText(getString(R.string.profile_fund_history_filter_status_button_all));
    }

    @Override
    public final void showBalance(final double balance) {
        // The info line and the header value get the same formatted amount, so the balance shows
        // whether the header is expanded or collapsed.
        saldoInfoText.setText(NumberFormatUtils.formatCurrency(balance));
        saldoValueText.setText(NumberFormatUtils.formatCurrency(balance));
    }

    @Override
    public final void showLoading() {
        balanceProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        balanceProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showBalanceUnavailable() {
        // Shown when the balance cannot be fetched; resetHistoryList hides it again.
        saldoRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void resetHistoryList() {
        saldoRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Set listener for offset change
     */
    final void setupAppBarListener(){
        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
    }

    /**
     * Handle offset change
     * @param layout AppBarLayout
     * @param verticalOffset offset of scrolled child
     */
    private void onAppBarOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // Offset 0 means the app bar is fully expanded, so saldoLayout fades out over 500 ms and
        // turns invisible. The visibility check stops the fade from repeating on each callback at
        // 0.
        if (verticalOffset == 0) {
            if (saldoLayout.getVisibility() == View.VISIBLE) {
                Animation fadeOutAnimation = new AlphaAnimation(1f, 0f);
                fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
                fadeOutAnimation.setDuration(500);
                saldoLayout.setAnimation(fadeOutAnimation);
                saldoLayout.getAnimation().start();
                saldoLayout.setVisibility(View.INVISIBLE);
            }
        } else if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {
            if(lastAppBarOffset != Math.abs(verticalOffset)) {
                Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
                fadeInAnimation.setInterpolator(new DecelerateInterpolator());
                fadeInAnimation.setDuration(1000L);
                saldoLayout.setAnimation(fadeInAnimation);
                saldoLayout.getAnimation().start();
                saldoLayout.setVisibility(View.VISIBLE);
            }
        }
        // Recorded on every callback, including in-between offsets, so the collapsed check always
        // compares against the most recent position.
        lastAppBarOffset = Math.abs(verticalOffset);
    }

    @Override
    public final void showSearchState() {
        super.showSearchState();
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // Clearing all scroll flags pins the collapsing toolbar while searching, so it neither
        // collapses nor expands with the list.
        params.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(params);
    }

    @Override
    public final void showNoData() {
        super.showNoData();
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // Restores collapsing: the toolbar scrolls with the content but stops at its minimum
        // height instead of leaving the screen.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        collapsingToolbar.setLayoutParams(params);
    }

    /**
     * Result of request 10, the date filter. A confirmed filter reloads the history from page 1.
     */
    final void onDateFilterResult(int resultCode) {
        // The presenter is null-checked, and only RESULT_OK acts; a cancelled date picker changes
        // nothing.
        if (resultCode == RESULT_OK && presenter != null) {
            presenter.setFilterType(1);
        }
    }

    /**
     * Result of request 20, the top-up screen. The balance is read again whatever the result, since
     * a top-up may have gone through before the agent came back.
     */
    final void onTopUpResult(int resultCode) {
        // The result code is not consulted; the bounds are reset only when the presenter is a
        // FundHistoryPresenter.
        if (presenter instanceof FundHistoryPresenter) {
            ((FundHistoryPresenter) presenter).setDefaultDateBounds();
        }
    }

    private void onFilterClicked(View view) {
        if (presenter instanceof FundHistoryPresenter) {
            ((FundHistoryPresenter) presenter).setDefaultDateBounds();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh callback is created on each resume and stored so onPause removes exactly this
        // one; without that removal, handlers would pile up across resumes.
        variablesChangedCallback = new VariablesChangedCallback() {
            @Override
            public final void variablesChanged() {
                updateOvoVisibility();
            }
        };
        Leanplum.addVariablesChangedHandler(variablesChangedCallback);
        // Applies the current flag right away instead of waiting for the next Leanplum change.
        updateOvoVisibility();
        if(presenter != null) {
            // Each resume reloads with filter type 1, the same call a confirmed date filter makes.
            presenter.setFilterType(1);
        }
    }

    @Override
    protected void onPause() {
        Leanplum.removeVariablesChangedHandler(variablesChangedCallback);
        super.onPause();
    }

    private void updateOvoVisibility() {
        // The footer logo follows sUseOvoWallet: visible when true, removed from the layout with
        // GONE otherwise.
        if (KudoLeanplumVariables.sUseOvoWallet) {
            footerLogo.setVisibility(View.VISIBLE);
        } else {
            footerLogo.setVisibility(View.GONE);
        }
    }
}
