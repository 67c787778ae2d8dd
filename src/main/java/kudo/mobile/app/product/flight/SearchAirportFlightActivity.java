/*
 * Shows a searchable airport list. On setup it loads every stored airport into an
 * AirportListAdapter, puts recent history and section titles in front of them, and sets the hint
 * and the empty-state icon from depart. Text changes go through onSearchTextChanged. Empty input
 * restores the full titled list at once. Any other input waits 300 ms, then swaps the adapter's
 * items for the bare airport list and runs the adapter's filter. The view fields, hintText and
 * depart must be assigned before initViews runs, because it reads all of them.
 */
package kudo.mobile.app.product.flight;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItemHistory;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItemTitle;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.rest.KudoApi;

@SuppressWarnings("unchecked")
public class SearchAirportFlightActivity extends KudoActivity {
    EditText searchEditText;
    ImageView closeButton;
    ListView listView;
    View emptyView;
    ImageView emptyIcon;

    String hintText;
    boolean depart;

    KudoApi flightService;
    KudoDatabaseHelper flightStore;
    AirportListAdapter airportAdapter;

    private Handler searchHandler = new Handler();
    private Runnable searchRunnable;

    /**
     * Needs application, listView, searchEditText, emptyIcon, hintText and depart set beforehand.
     * It creates the adapter that onSearchTextChanged and setAirports reuse later.
     */
    public final void initViews() {
        flightService = application.getWalletApi();
        flightStore = application.getAccountStore();

        airportAdapter = new AirportListAdapter(this, buildAirportList());
        listView.setAdapter(airportAdapter);

        searchEditText.setHint(hintText);
        if (depart) {
            emptyIcon.setImageResource(R.drawable.ic_flight_arrival_big);
        } else {
            emptyIcon.setImageResource(R.drawable.ic_flight_return_big);
        }
    }

    /**
     * Each insert goes to index 0, so inserted rows end up in reverse order. With histories [A, B]
     * the result is ["Pencarian terakhir", B, A, "Pencarian", airports...]. With no histories only
     * the "Pencarian" title is put in front.
     */
    private List buildAirportList() {
        List items = flightStore.getAllAirportItems();
        items.add(0, new FlightAirportItemTitle("Pencarian"));

        List<FlightAirportItemHistory> histories = flightStore.getRecentAirportHistories();
        if (!histories.isEmpty()) {
            for (int index=0;index < histories.size(); index++) {
                items.add(0, FlightAirportMapper.toItem(histories.get(index)));
            }

            items.add(0, new FlightAirportItemTitle("Pencarian terakhir"));
        }
        return items;
    }

    final void onSearchTextChanged(Editable editable) {
        final String query = editable.toString().trim();

        // Empty or whitespace-only input restores the titled list at once and cancels any pending
        // search, so a search queued before the text was cleared cannot overwrite it.
        if (TextUtils.isEmpty(query)) {
            closeButton.setVisibility(View.GONE);
            setAirports(buildAirportList());
            airportAdapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            searchHandler.removeCallbacks(searchRunnable);
            return;
        }

        // Dropping the previous pending search means only the last text typed within 300 ms is
        // searched. Typing "ja" and then quickly "jak" runs a single filter, for "jak".
        searchHandler.removeCallbacks(searchRunnable);

        searchRunnable = new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(View.VISIBLE);
                // Filters over the plain airport list from the store, so title and history rows
                // are not part of the search results.
                setAirports(flightStore.getAllAirportItems());
                if (airportAdapter != null) {
                    AirportListAdapter adapter = airportAdapter;
                    // The adapter's filter is created on first use
                    if (adapter.filter == null) {
                        adapter.filter = adapter.new AirportFilter();
                    }
                    adapter.filter.filter(query);
                    // The listener is replaced on every search. It shows emptyView when the
                    // adapter reports zero rows after results are published, and hides it
                    // otherwise.
                    airportAdapter.listener = new AirportListAdapter.OnResultsListener() {
                        @Override
                        public void onResultsPublished() {
                            if (airportAdapter.getCount() <= 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                        }
                    };
                }
            }
        };

        searchHandler.postDelayed(searchRunnable, 300);
    }

    /**
     * A null list is ignored and the adapter keeps its previous items. Callers notify the adapter
     * themselves.
     */
    void setAirports(List airports) {
        if (airports != null) {
            airportAdapter.items = airports;
        }
    }
}
