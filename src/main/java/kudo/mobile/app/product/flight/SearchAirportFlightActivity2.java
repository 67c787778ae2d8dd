/*
 * Airport picker driven by an AirportSearchPresenter. initViews builds the presenter over the
 * shared AirportListLoader for the account store, triggers its first refresh and forwards every
 * search-box edit to it. The presenter calls back through the AirportSearchView methods:
 * showAirports installs a fresh FlightAirportAdapter whose filter-done listener reports the row
 * count back, showSearchResults swaps the adapter's data, and showSearchText runs the adapter's
 * filter. The action bar gets a grey-tinted up arrow and no options menu.
 */
package kudo.mobile.app.product.flight;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.content.res.AppCompatResources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.SearchActionBarActivity;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.product.flight.data.AirportListLoader;

public class SearchAirportFlightActivity2 extends SearchActionBarActivity
        implements AirportSearchContract.AirportSearchView {
    ImageView cancelButton;
    ListView listView;
    View emptyView;
    ImageView emptyIcon;

    String hintText;
    boolean depart;

    KudoDatabaseHelper flightStore;
    FlightAirportAdapter airportAdapter;

    private AirportSearchPresenter presenter;

    protected void setupViews() {
    }

    /**
     * application, searchBox, emptyIcon and hintText must already be set. presenter.refresh() runs
     * before the text watcher is attached, so the initial load is not started by text input.
     */
    public final void initViews() {
        flightStore = application.getAccountStore();
        presenter = new AirportSearchPresenter(this,
                AirportListLoader.getInstance(flightStore));

        presenter.refresh();

        searchBox.setHint(hintText);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onSearchTextChanged(s);
            }
        });

        emptyIcon.setImageResource(R.drawable.ic_flight_not_found);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow = AppCompatResources.getDrawable(this, 
                    R.drawable.abc_ic_ab_back_material);

            // A null drawable skips the tinting and is still passed to setHomeAsUpIndicator as it
            // is.
            if (upArrow != null) {
                // SRC_ATOP recolours the arrow's opaque pixels with the grey and keeps its shape.
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.primary_dark_grey), PorterDuff.Mode.SRC_ATOP);
            }

            actionBar.setHomeAsUpIndicator(upArrow);
        }
    }

    @Override
    public void setProgressVisible(boolean progressVisible) {
        emptyView.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyVisible(boolean emptyVisible) {
        cancelButton.setVisibility(emptyVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAirports(List airports) {
        if (airports != null) {
            airportAdapter = new FlightAirportAdapter(this, airports);
            airportAdapter.listener = new FlightAirportAdapter.AirportFilterListener() {
                @Override
                public void onFilterDone() {
                    // Reports the row count after each filter pass, so the presenter can decide
                    // what to show.
                    presenter.onResultCountChanged(airportAdapter.getCount());
                }
            };
            listView.setAdapter(airportAdapter);
        }
    }

    @Override
    public void showSearchResults(List airports) {
        if (airports != null) {
            airportAdapter.airports = airports;
        }
    }

    @Override
    public void hideKeyboard() {
        // Redraws the list from the adapter's current airports.
        airportAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchText(String text) {
        // Text that arrives before showAirports has created an adapter is ignored.
        if (airportAdapter != null) {
            FlightAirportAdapter adapter = airportAdapter;
            // The adapter's filter is created on first use
            if (adapter.filter == null) {
                adapter.filter = adapter.new AirportFilter();
            }
            adapter.filter.filter(text);
        }
    }

    /**
     * Clearing the box fires afterTextChanged, so the presenter receives an empty query.
     */
    void clearSearchText() {
        searchBox.setText("");
    }

    @Override
    protected void openSearch() {
    }

    @Override
    public int getSearchLayout() {
        return R.layout.view_search_box_actionbar;
    }

    /**
     * Returning false keeps the activity's options menu from being shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void setupSearchBar(ActionBar actionBar) {
        // Calls super first, so the base search bar is set up before the up button is enabled.
        super.setupSearchBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
