/*
 * Shows one store's registration status: a colour bar, a status label, a total amount, the store
 * name and owner in the action bar, and a list of activity rows. The fields storeId,
 * storeStatusParcel and the five view references are package-private and are filled in from
 * outside before loadDetails runs. parseStoreStatusParcel must run before loadDetails and the
 * display methods, because they all read storeStatus. The view-contract methods put presenter
 * results on screen and show loading and error messages.
 */
package kudo.mobile.sdk.phantom.onboarding.status.detail;

import android.graphics.Color;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.base.PhantomSubtitledAppBarActivity;
import kudo.mobile.sdk.phantom.entity.StoreStatusDetailList;
import kudo.mobile.sdk.phantom.entity.StoreStatusList;
import kudo.mobile.sdk.phantom.onboarding.OnboardingServiceImpl;
import kudo.mobile.sdk.phantom.util.CurrencyFormatter;
import kudo.mobile.sdk.phantom.util.PhoneActionHelper;

import org.parceler.Parcels;

public class StoreStatusDetailActivity extends PhantomSubtitledAppBarActivity
        implements StoreStatusDetailContract.StoreStatusDetailView {

    /**
     * Store id passed with the owner id to loadStatusDetail.
     */
    long storeId;
    /**
     * Raw parcel of a StoreStatusList. storeStatus stays unset until parseStoreStatusParcel
     * unwraps it.
     */
    Parcelable storeStatusParcel;

    View rootView;
    RecyclerView recyclerView;
    View statusColorBar;
    KudoTextView statusText;
    KudoTextView totalAmountText;

    private StoreStatusDetailAdapter adapter;
    private StoreStatusDetailPresenter presenter;
    private StoreStatusList storeStatus;

    void parseStoreStatusParcel() {
        // A null parcel leaves storeStatus as it was.
        if (storeStatusParcel != null) {
            storeStatus = Parcels.unwrap(storeStatusParcel);
        }
    }

    public void loadDetails() {
        // The presenter is created here rather than at start-up. Every call makes a new presenter
        // and starts a new load.
        presenter = new StoreStatusDetailPresenter(StoreStatusDetailActivity.this,
                OnboardingServiceImpl.getInstance(PhantomSdk.getPhantomApi(), PhantomSdk.getUserApi()));
        // Requires storeStatus to be set, since the owner id comes from it.
        presenter.loadStatusDetail(storeId, storeStatus.getStoreOwnerId());
    }

    @Override
    public void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter receives the same storeStatus so its header can show the description or
        // failure reason.
        adapter = new StoreStatusDetailAdapter(this, storeStatus);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showStatus() {
        statusColorBar.setVisibility(View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // colour code must be a valid colour string such as "#RRGGBB".
        statusColorBar.setBackgroundColor(Color.parseColor(storeStatus.getColorCode()));
        // Statuses 2 to 9 each have their own label; 1, and any other value, get the default
        // label.
        switch (storeStatus.getStatus()) {
            case 2:
                statusText.setText(getString(R.string.store_status_2));
                break;
            case 3:
                statusText.setText(getString(R.string.store_status_3));
                break;
            case 4:
                statusText.setText(getString(R.string.store_status_4));
                break;
            case 5:
                statusText.setText(getString(R.string.store_status_5));
                break;
            case 6:
                statusText.setText(getString(R.string.store_status_6));
                break;
            case 7:
                statusText.setText(getString(R.string.store_status_7));
                break;
            case 8:
                statusText.setText(getString(R.string.store_status_8));
                break;
            case 9:
                statusText.setText(getString(R.string.store_status_9));
                break;
            default:
                statusText.setText(getString(R.string.store_status_default));
                break;
        }
    }

    @Override
    public void showTotalAmount(double amount) {
        // Appending "" turns whatever formatCurrency returns into the string that is shown.
        totalAmountText.setText(CurrencyFormatter.formatCurrency(amount) + "");
    }

    @Override
    public void showDetails(List<StoreStatusDetailList> results) {
        adapter.setDetails(results);
    }

    @Override
    public void showStoreInfo() {
        String title = storeStatus.getStoreName();
        // Owner name and phone are joined by one space, for example "Name 0812…". concat throws if
        // either part is null, so both must be set.
        String subtitle = storeStatus.getOwnerName().concat(" ").concat(storeStatus.getPhoneNumber());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar's custom view must contain action_bar_title and action_bar_subtitle,
            // or the casts below act on null.
            View view = actionBar.getCustomView();
            TextView titleText = (TextView) view.findViewById(R.id.action_bar_title);
            titleText.setText(title);
            TextView subtitleText = (TextView) view.findViewById(R.id.action_bar_subtitle);
            subtitleText.setText(subtitle);
            subtitleText.setSelected(true);
            subtitleText.requestLayout();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // A null or empty message falls back to the general error text.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.error_general);
        }
        super.showMessage(rootView, message);
    }

    @Override
    public void showNoNetwork() {
        super.showMessage(rootView, getString(R.string.error_no_network));
    }

    @Override
    public void showServerError() {
        super.showMessage(rootView, getString(R.string.error_server));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.store_status_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen without any result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_dial) {
            // With no phone number nothing is dialed, but the item is still reported as handled.
            if (!TextUtils.isEmpty(storeStatus.getPhoneNumber())) {
                PhoneActionHelper.dial(this, storeStatus.getPhoneNumber());
            }
            return true;
        } else if (item.getItemId() == R.id.action_dial_with_label) {
            if (!TextUtils.isEmpty(storeStatus.getPhoneNumber())) {
                // Dials with an empty label.
                PhoneActionHelper.dialWithLabel(this, "", storeStatus.getPhoneNumber());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The view is detached before the activity is torn down, so later presenter callbacks see
        // no view.
        presenter.detachView();
        super.onDestroy();
    }
}
