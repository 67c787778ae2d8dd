/*
 * Suggestion list for an autocomplete field, filled with Google Places autocomplete predictions.
 * The Filter queries the Places API from the filter's worker thread, using the typed text, fixed
 * bounds and the given filter. publishResults then swaps in the new list. getCount adds one extra
 * row, so the list shows the predictions followed by a logo footer that cannot be selected.
 * convertResultToString writes a chosen prediction's full text into the field.
 */
package kudo.mobile.sdk.phantom.onboarding.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.util.PlaceAutocompleteHelper;

/**
 * results stays null until the first non-empty publish, so getView depends on one having
 * happened.
 */
public final class PlaceSuggestionAdapter extends ArrayAdapter implements Filterable {

	private final CharacterStyle highlightStyle = new StyleSpan(Typeface.BOLD);
	private AutocompleteFilter filter;
	private GoogleApiClient googleApiClient;
	private Context context;
	/**
	 * Passed as the bounds argument of every autocomplete query.
	 */
	private LatLngBounds bounds =
			new LatLngBounds(new LatLng(-6.175563, 106.8241768),
					new LatLng(-6.1701291, 106.827203));
	private ArrayList<AutocompletePrediction> results;
	private PlaceAutocompleteHelper.PlaceSelectionListener listener;

	@Override public final Object getItem(int position) {
		return getPrediction(position);
	}

	public PlaceSuggestionAdapter(Context context, GoogleApiClient googleApiClient,
								  AutocompleteFilter filter,
								  PlaceAutocompleteHelper.PlaceSelectionListener listener) {
		super(context, Resources2.Layouts.placeSuggestion);
		this.context = context;
		this.googleApiClient = googleApiClient;
		this.filter = filter;
		this.listener = listener;
	}

	@Override public final int getCount() {
		// Returns zero while results is null. Otherwise it counts the predictions plus the footer,
		// so 3 predictions give 4 rows.
		return results == null ? 0 : results.size() + 1;
	}

	public final AutocompletePrediction getPrediction(int position) {
		// Any position at or beyond the prediction count, which is the footer, yields null.
		return position < results.size() ? results.get(position) : null;
	}

	// The footer row holds no prediction, so it takes no tap.
	@Override public final boolean areAllItemsEnabled() {
		return false;
	}

	@Override public final boolean isEnabled(int position) {
		return position < results.size();
	}

	@SuppressLint("InflateParams")
	@Override public final View getView(final int position, View convertView,
										ViewGroup parent) {

		final AutocompletePrediction prediction = getPrediction(position);

		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View itemView;
		// The last row is always the footer. With 5 results, rows 0 to 4 show predictions and row
		// 5 shows the logo.
		if (position == results.size()) {
			itemView = inflater.inflate(Resources2.Layouts.placeFooter, null);
			ImageView logoView = itemView.findViewById(Resources2.Ids.footerLogo);
			logoView.setEnabled(false);
		} else {
			itemView = inflater.inflate(Resources2.Layouts.placeSuggestion, null);
			if (prediction != null) {
				final TextView primaryView = itemView.findViewById(Resources2.Ids.primaryText);
				final TextView secondaryView = itemView.findViewById(Resources2.Ids.secondaryText);
				ImageView prefixIcon = itemView.findViewById(Resources2.Ids.prefixIcon);
				// highlightStyle makes the parts of the text that match the query bold.
				primaryView.setText(prediction.getPrimaryText(highlightStyle));
				secondaryView.setText(prediction.getFullText(highlightStyle));
				prefixIcon.setColorFilter(Color.GRAY);
			}
		}

		return itemView;
	}

	@Override public final Filter getFilter() {
		return new Filter() {
			@Override protected FilterResults performFiltering(CharSequence constraint) {
				final FilterResults results = new FilterResults();
				ArrayList<AutocompletePrediction> items = new ArrayList<>();
				// A null constraint leaves an empty list. A non-null one starts from null and
				// stays null if the client is not connected, which gives a count of 0.
				if (constraint != null) {
					items = null;
					if (googleApiClient.isConnected()) {
						// await blocks this worker thread for up to 60 seconds while it waits for
						// predictions.
						final AutocompletePredictionBuffer buffer =
								Places.GeoDataApi.getAutocompletePredictions(googleApiClient,
										constraint.toString(), bounds,
										filter).await(60L, TimeUnit.SECONDS);

						if (buffer.getStatus().isSuccess()) {
							// freezeAndClose copies the predictions into a list and closes the
							// buffer. On failure the listener is notified and the buffer is
							// released directly.
							items = DataBufferUtils.freezeAndClose(buffer);
						} else {
							if (listener != null) {
								listener.onPlacesEmpty();
							}
							buffer.release();
						}
					}
				}

				results.values = items;
				if (items != null) {
					results.count = items.size();
				} else {
					results.count = 0;
				}

				return results;
			}

			@Override protected void publishResults(CharSequence constraint,
													FilterResults results) {
				// A zero count keeps the previous list and calls notifyDataSetInvalidated instead
				// of replacing it.
				if (results != null && results.count > 0) {
					PlaceSuggestionAdapter.this.results =
							(ArrayList<AutocompletePrediction>) results.values;
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}

			@Override public CharSequence convertResultToString(Object resultValue) {
				if (resultValue instanceof AutocompletePrediction) {
					// Picking a prediction fills the field with its full text. Passing null as the
					// style leaves the text unstyled.
					return ((AutocompletePrediction) resultValue).getFullText(null);
				} else {
					return super.convertResultToString(resultValue);
				}
			}
		};
	}
}
