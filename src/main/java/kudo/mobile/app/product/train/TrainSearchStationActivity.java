/*
 * Lets the user search for a train station and returns the chosen one to the caller. setupViews
 * must run after the widget fields are bound. It creates a presenter backed by the settings,
 * wallet and account services and starts loading stations. The presenter reports back through the
 * View2 callbacks, which switch between the list, empty, loading and error layouts. Typing and
 * retry are forwarded to the presenter, and tapping a row that is not a header finishes the
 * activity with that station's city, code and name.
 */
package kudo.mobile.app.product.train;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.ticket.train.TrainStation;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.util.KeyboardUtils;

/**
 * Search Station on Online Train Search Ticketing
 */
public class TrainSearchStationActivity extends KudoActivity implements TrainStationContract.View2 {

    /**
     * The widget fields are package-private and are assigned by the subclass's view binding. They
     * are null until a content view is bound.
     */
    ProgressBar loadingProgress;
    LinearLayout layoutEmpty;
    LinearLayout layoutNoInternet;
    KudoEditText etSearch;
    ImageView ivClose;
    ImageView ivEmpty;
    ListView lvStation;
    TextView tvErrorTitle;

    /**
     * Selects the search hint: true means the departure station is being chosen.
     */
    boolean isDeparture;

    /**
     * Null until the first showStations call, which replaces it with a new adapter each time.
     */
    private TrainStationAdapter stationAdapter;
    private TrainStationPresenter2 presenter;

    /**
     * Needs etSearch and lvStation bound first. Each call builds a new presenter and starts a
     * fresh station load.
     */
    public void setupViews() {
        this.presenter = new TrainStationPresenter2(this,
                KudoMobileApplication_.cancelNotifications().getSettingsStore(),
                KudoMobileApplication_.cancelNotifications().getWalletApi(),
                KudoMobileApplication_.cancelNotifications().getAccountStore());
        this.presenter.loadStations();
        if (isDeparture) {
            etSearch.setHint(getString(R.string.choose_depature_station));
        } else {
            etSearch.setHint(getString(R.string.choose_arrival_station));
        }
        // listener to hide keyboard on scroll
        lvStation.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                // Runs on every scroll state change, so the keyboard is hidden as soon as
                // scrolling starts.
                KeyboardUtils.hideKeyboard(TrainSearchStationActivity.this);
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int
                    visibleItemCount, final int totalItemCount) {
            }
        });
    }

    void filterStations(CharSequence charSequence) {
        this.presenter.filterStations(charSequence);
    }

    /**
     * Bound to the retry button. It asks the presenter for a token instead of calling loadStations
     * on it.
     */
    void loadStations() {
        this.presenter.fetchToken();
    }

    /**
     * Header rows, where isHasTitle is true, are ignored, so only real stations end the screen.
     * The three strings go back under station_city, station_code and station_name with RESULT_OK.
     */
    void onStationSelected(int position) {
        if (!((TrainStation) stationAdapter.getItem(position)).isHasTitle()) {
            Bundle bundle = new Bundle();
            bundle.putString("station_city", ((TrainStation) stationAdapter.getItem(position)).getCity());
            bundle.putString("station_code", ((TrainStation) stationAdapter.getItem(position)).getStationCode());
            bundle.putString("station_name", ((TrainStation) stationAdapter.getItem(position)).getStation());

            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * When exception is true the error text is the no-internet message, otherwise the server-error
     * message. The error panel stays hidden while progress is true, and the empty layout and the
     * list are hidden either way. For example, (false, true) shows only the spinner, with the
     * server text set but not visible.
     */
    @Override
    public void showSearchState(boolean exception, boolean progress) {
        if (exception) {
            tvErrorTitle.setText(getString(R.string.no_internet_access));
        } else {
            tvErrorTitle.setText(getString(R.string.server_error_message));
        }
        showLoading(progress);
        layoutEmpty.setVisibility(View.GONE);
        layoutNoInternet.setVisibility(progress ? View.GONE : View.VISIBLE);
        lvStation.setVisibility(View.GONE);
    }

    /**
     * Shows the timeout message with the error panel visible and the spinner, empty layout and
     * list hidden.
     */
    @Override
    public void showNetworkError() {
        tvErrorTitle.setText(getString(R.string.connection_timeout_message));
        showLoading(false);
        layoutEmpty.setVisibility(View.GONE);
        layoutNoInternet.setVisibility(View.VISIBLE);
        lvStation.setVisibility(View.GONE);
    }

    @Override
    public void showStations(List<TrainStation> stations) {
        // A new adapter replaces the old one, and any filter listener set on the old adapter goes
        // with it.
        this.stationAdapter = new TrainStationAdapter(this, stations);
        showHeaders();
    }

    /**
     * Assigns the new list straight to the existing adapter's field without creating a new
     * adapter.
     */
    @Override
    public void showFilteredStations(List<TrainStation> stations) {
        this.stationAdapter.stations = stations;
    }

    @Override
    public void showList() {
        setHistoryVisible(true);
        layoutNoInternet.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        setHistoryVisible(false);
        layoutNoInternet.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(final boolean loading) {
        this.loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setClearButtonVisible(final boolean visible) {
        this.ivClose.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHistoryVisible(final boolean visible) {
        this.lvStation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses message as the filter query. A filtered count of zero or less shows the empty layout,
     * and anything else shows the list. Does nothing before the adapter exists.
     */
    @Override
    public void showToast(final String message) {
        if (stationAdapter != null) {
            // The listener is set before filtering starts: the filter may publish its results
            // before this method returns.
            stationAdapter.filterListener = new TrainStationAdapter.FilterListener() {
                @Override
                public void onFiltered() {
                    if (stationAdapter.getCount() <= 0) {
                        showEmptyState();
                    } else {
                        showList();
                    }
                }
            };
            stationAdapter.getFilter().filter(message);
        }
    }

    /**
     * Attaches the current adapter to the station list.
     */
    @Override
    public void showHeaders() {
        lvStation.setAdapter(stationAdapter);
    }

    /**
     * Clears the presenter before the parent's teardown runs.
     */
    @Override
    protected void onDestroy() {
        this.presenter.clear();
        super.onDestroy();
    }
}
