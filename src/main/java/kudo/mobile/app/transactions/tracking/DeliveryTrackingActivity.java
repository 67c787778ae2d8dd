/*
 * Shows the delivery tracking screen for one vendor and order. It reads the ids from the launching
 * intent, builds a presenter over the shared repository chain, and lets the presenter drive it
 * through the DeliveryTrackingContract.View methods. The presenter calls initAdapter once at
 * creation, and onResume asks it to load the detail, so each return to the screen refetches.
 * Results come back through showProgress, hideProgress, showDeliveryDetail or showError.
 */
package kudo.mobile.app.transactions.tracking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.transaction.TransactionDeliveryDetail;

public class DeliveryTrackingActivity extends KudoActivity implements
        DeliveryTrackingContract.View {
    @Inject
    AnalyticsTracker analytics;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ProgressBar progressBar;
    private int vendorId;
    private int orderId;
    private DeliveryTrackingPresenter presenter;
    private DeliveryTrackingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the extras are read below, because the track-button branch
        // uses analytics.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_delivery_tracking);

        showActionBarTitle(
                getString(R.string.order_item_shipping_state_title), false, true);

        progressBar = findViewById(R.id.pb_delivery_tracking);

        recyclerView = findViewById(R.id.rv_delivery_tracking);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Missing extras or keys leave vendorId and orderId at 0, and those zeros are still sent
        // with the request in onResume.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("vendor_id")) {
                vendorId = bundle.getInt("vendor_id");
            }

            if (bundle.containsKey("order_id")) {
                orderId = bundle.getInt("order_id");
            }

            // The analytics event fires only when the flag is present and true.
            if (bundle.containsKey("accessed_from_track_button") &&
                    bundle.getBoolean("accessed_from_track_button")) {

                analytics.trackDefaultState("GO_TO_DELIVERY_DETAIL");
            }
        }

        // Both getInstance and instance keep the first object they create, so once they exist this
        // chain returns the same repositories and the api passed here is no longer used.
        presenter = new DeliveryTrackingPresenter(
                this, DelegatingRepository.getInstance(
                DeliveryTrackingRemoteRepository.instance(
                        KudoMobileApplication_.cancelNotifications().getUserApi())));

        // Runs after recyclerView is set up, because the presenter calls back into initAdapter,
        // which attaches the adapter to it.
        presenter.initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (presenter != null) {
            // Runs on every resume, not only the first, so the list is reloaded whenever the user
            // comes back to the screen.
            presenter.loadDeliveryDetail(vendorId, orderId);
        }

        analytics.advanceTo("DELIVERY_DETAIL");
    }

    @Override
    public final void showDeliveryDetail(TransactionDeliveryDetail deliveryDetail) {
        // The adapter exists because initAdapter ran in onCreate; notifyDataSetChanged redraws the
        // header and every history row from the new detail.
        adapter.setDeliveryDetail(deliveryDetail);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void initAdapter() {
        // The guard keeps a second call from replacing the adapter and dropping a detail that was
        // already set.
        if (adapter == null) {
            adapter = new DeliveryTrackingAdapter(this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showError(final int code, final String message) {
        // Code 7 comes from the presenter's onEmpty path, and each of codes 7 and 504 first shows
        // a localized message. The passed message is then shown in every case, so code 7 with its
        // empty text also reaches showMessage.
        switch (code) {
            case 7:
                showMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.qrcode_no_network));
                break;
            case 504:
                showMessage(KudoMobileApplication_.cancelNotifications().getString(R.string.connection_timeout_message));
                break;
            default:
                // Do nothing
        }

        showMessage(message);
    }
}
