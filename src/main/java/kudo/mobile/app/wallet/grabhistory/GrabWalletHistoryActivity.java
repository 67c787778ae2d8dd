/*
 * Shows a paged, pull-to-refresh list of wallet transactions and opens a detail screen when a row
 * is tapped. The subclass GrabWalletHistoryActivity_ binds the view fields and then calls
 * initViews, which builds the presenter, shows a blocking loading dialog and asks for the first
 * load. The presenter answers through the view callbacks. showTransactions fills the list and
 * stores the paging position that the scroll listener later sends back through loadNextPage.
 * showLoadMore, hideLoadMore and hideLoading clear the dialog, the footer spinner and the refresh
 * spinner.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.EndlessScrollListener;
import kudo.mobile.app.wallet.linkage.LinkageRepository;

public class GrabWalletHistoryActivity extends KudoActivity
        implements GrabWalletHistoryAdapter.ItemClickListener, GrabWalletHistoryContract.GrabWalletHistoryView {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    ProgressBar progressBar;
    KudoTextView emptyText;

    GrabWalletHistoryPresenter presenter;
    GrabWalletHistoryAdapter adapter;
    LoadingDialogFragment loadingDialog;
    /**
     * Paging position last reported by the presenter. Both values stay 0 until showTransactions
     * runs, and the scroll listener requests no page while either one is 0.
     */
    int pageLimit;
    int currentPage;

    @Inject LinkageRepository linkage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Injection comes before super.onCreate so that linkage is set before the subclass's
        // layout triggers initViews, which hands linkage to the presenter.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    protected final void initViews() {

        application.getAnalyticsTracker().advanceTo("OA_TRX_HISTORY");

        showActionBarTitle(getResources()
                .getString(R.string.wallet_grab_history_action_bar), false, true);

        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.please_wait));
        loadingDialog.setCancelable(false);

        // The presenter is kept across repeated initViews calls, so each setContentView reuses the
        // same presenter.
        if (presenter == null) {
            presenter = new GrabWalletHistoryPresenter(this, linkage);
        }

        loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
        // The first request uses paging values 0 and 0. The blocking dialog shown just above is
        // dismissed later through showLoadMore.
        presenter.loadNextPage(0, 0);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public final void onRefresh() {

                presenter.loadFirstPage();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void showTransactions(List<GrabWalletTransactionEntity> transactions, int currentPage,
            int pageLimit) {

        this.currentPage = currentPage;
        this.pageLimit = pageLimit;

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);

        // The adapter is built once, with the first list it receives. Later calls only call
        // notifyDataSetChanged, so the rows change only if the presenter altered that same list
        // object.
        if (adapter == null) {
            adapter = new GrabWalletHistoryAdapter(this, transactions, this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {

            @Override
            public final void onLoadMore(int page) {

                // paging values are read from the activity when the end of the list is reached
                if (GrabWalletHistoryActivity.this.currentPage != 0 && GrabWalletHistoryActivity.this.pageLimit != 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    presenter.loadNextPage(GrabWalletHistoryActivity.this.currentPage,
                            GrabWalletHistoryActivity.this.pageLimit);
                }
            }
        });
        adapter.notifyDataSetChanged();

        // The empty text follows the list passed in on this call, not the content the adapter
        // already holds.
        if (transactions.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        }
        else {
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showError(String errorMessage) {

        showMessage(errorMessage);
    }

    @Override
    public final void hideLoading() {

        refreshLayout.setRefreshing(false);
    }

    @Override
    public final void hideLoadMore() {

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Dismisses the blocking dialog shown in initViews, if that dialog was created.
     */
    @Override
    public final void showLoadMore() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onItemClick(final GrabWalletTransactionEntity transaction) {

        Map<String, Object> data = new HashMap<>();
        data.put("trx_id", transaction.getTransactionId());
        application.getAnalyticsTracker().trackStateMap("OA_SEE_DETAIL_INFORMATION", "OA_TRX_HISTORY", data);
        // The status id is sent as typeId. The detail screen passes it to its presenter together
        // with the transaction id.
        GrabWalletHistoryDetailActivity_.intentBuilder(this)
                .transactionId(transaction.getTransactionId())
                .typeId(transaction.getStatus().getStatusId())
                .start();
    }

}
