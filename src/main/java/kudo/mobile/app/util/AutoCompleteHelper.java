/*
 * Connects an address box to place predictions and place lookups. Typing runs the adapter's Filter
 * on a worker thread. That thread waits for predictions while the client is connected, and the UI
 * thread then publishes the list. Clicking a suggestion takes its place id and requests the place.
 * The result callback passes the first place to the address listener, or passes the box to the
 * fallback listener. start() must have connected the client; while it is disconnected, filtering
 * returns an empty list.
 */
package kudo.mobile.app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Links an address search box to place predictions limited to Indonesia. A picked prediction is
 * looked up and reported through AutoCompleteListener; when the lookup gives no place, the box is
 * handed to FallbackListener so the screen can use the position it already has. The owner calls
 * start and stop with its own lifecycle.
 */
public final class AutoCompleteHelper {

    /**
     * Told the place the user picked from the suggestions.
     */
    public interface AutoCompleteListener {
        void onPlaceSelected(Place place);
    }

    /**
     * Told when a pick could not be resolved into a place.
     */
    public interface FallbackListener {
        void onFallback(AutoCompleteTextView view);

        void showTimeoutError();

        void showGenericError();
    }

    private final AutoCompleteTextView searchBox;
    /**
     * Built on the application context rather than the box's context, so the client is tied to the
     * application and not to the screen.
     */
    private final GoogleApiClient googleApiClient;
    private final SuggestionAdapter adapter;

    /**
     * Both listeners are optional; when one is null, its callback is skipped.
     */
    private AutoCompleteListener addressSelectListener;
    private FallbackListener fallbackListener;

    public AutoCompleteHelper(AutoCompleteTextView searchBox) {
        this.searchBox = searchBox;
        Context context = searchBox.getContext();
        googleApiClient = new GoogleApiClient.Builder(context.getApplicationContext())
                .addApi(Places.GEO_DATA_API).build();
        // Limits predictions to the country code ID, Indonesia.
        AutocompleteFilter filter = new AutocompleteFilter.Builder().setCountry("ID").build();
        adapter = new SuggestionAdapter(context, filter);
        searchBox.setAdapter(adapter);
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's results, which is the list published last.
                lookUp(adapter.getItem(position).getPlaceId());
            }
        });
    }

    public void setAddressSelectListener(AutoCompleteListener listener) {
        addressSelectListener = listener;
    }

    public void setFallbackListener(FallbackListener listener) {
        fallbackListener = listener;
    }

    /**
     * Harmless when already connected.
     */
    public void start() {
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    public void stop() {
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    private void lookUp(String placeId) {
        Places.GeoDataApi.getPlaceById(googleApiClient, placeId)
                .setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(PlaceBuffer places) {
                        // The buffer is released on every path.
                        if (places.getStatus().isSuccess() && places.getCount() > 0) {
                            // Only the first place is used. The listener runs before the release
                            // below, while the buffer still backs this place.
                            Place place = places.get(0);
                            if (addressSelectListener != null) {
                                addressSelectListener.onPlaceSelected(place);
                            }
                        } else if (fallbackListener != null) {
                            fallbackListener.onFallback(searchBox);
                        }
                        places.release();
                    }
                });
    }

    /**
     * Shows each prediction's full text; filtering queries the places service on the filter's
     * worker thread.
     */
    private final class SuggestionAdapter extends ArrayAdapter<AutocompletePrediction> {

        private final AutocompleteFilter filter;
        /**
         * Count and items come from this field, which publishResults replaces on the UI thread.
         * ArrayAdapter's own list stays empty.
         */
        private List<AutocompletePrediction> results = new ArrayList<>();

        SuggestionAdapter(Context context, AutocompleteFilter filter) {
            super(context, android.R.layout.simple_dropdown_item_1line);
            this.filter = filter;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public AutocompletePrediction getItem(int position) {
            return results.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The superclass binds the row using getItem's toString. The text is then replaced
            // with the prediction's full text; passing null means no style spans.
            View view = super.getView(position, convertView, parent);
            ((TextView) view.findViewById(android.R.id.text1))
                    .setText(getItem(position).getFullText(null));
            return view;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    List<AutocompletePrediction> items = new ArrayList<>();
                    // A null constraint or a disconnected client gives an empty list without any
                    // request.
                    if (constraint != null && googleApiClient.isConnected()) {
                        AutocompletePredictionBuffer buffer = Places.GeoDataApi
                                .getAutocompletePredictions(googleApiClient,
                                        constraint.toString(), null, filter)
                                .await(60L, TimeUnit.SECONDS);
                        if (buffer.getStatus().isSuccess()) {
                            // Copies the predictions into a list that outlives the buffer, and
                            // closes the buffer.
                            items = DataBufferUtils.freezeAndClose(buffer);
                        } else {
                            buffer.release();
                        }
                    }
                    filterResults.values = items;
                    filterResults.count = items.size();
                    return filterResults;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                    // When there are no predictions, results is left as it is and observers are
                    // told the data is invalid.
                    if (filterResults != null && filterResults.count > 0) {
                        results = (List<AutocompletePrediction>) filterResults.values;
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    // Supplies the text put into the box when a suggestion is picked: the full
                    // text rather than the prediction's toString.
                    if (resultValue instanceof AutocompletePrediction) {
                        return ((AutocompletePrediction) resultValue).getFullText(null);
                    }
                    return super.convertResultToString(resultValue);
                }
            };
        }
    }
}
