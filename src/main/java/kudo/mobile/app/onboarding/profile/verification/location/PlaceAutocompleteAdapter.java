/*
 * Drop-down adapter that fetches place predictions for typed text from the Places GeoDataApi
 * through a Google API client and shows them as rows. Typed text goes through getFilter:
 * performFiltering blocks on the request on the filter's background thread, publishResults swaps
 * in the new results list and refreshes the list, and getView draws each row. The results list is
 * shared between the filter and the row methods. It is only assigned once a filter pass returns at
 * least one prediction.
 */
package kudo.mobile.app.onboarding.profile.verification.location;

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

import kudo.mobile.app.R;
import kudo.mobile.app.util.AutoCompleteHelper;

public final class PlaceAutocompleteAdapter extends ArrayAdapter implements Filterable {

  /**
   * A single bold span is reused for every row to highlight the matched part of the primary and
   * full text.
   */
  private final CharacterStyle boldStyle;
  private GoogleApiClient client;
  private Context context;
  private AutocompleteFilter filter;
  /**
   * A fixed rectangle passed with every prediction request as its bounds argument.
   */
  private LatLngBounds bounds;
  /**
   * Only publishResults assigns this list. getCount and getPlaceAt read it directly, so they need
   * a completed, non-empty filter pass first.
   */
  private ArrayList<AutocompletePrediction> results;
  private AutoCompleteHelper.FallbackListener listener;

  public PlaceAutocompleteAdapter(Context c, GoogleApiClient client, AutocompleteFilter filter, AutoCompleteHelper
      .FallbackListener listener) {
    super(c, R.layout.item_place);
    bounds = new LatLngBounds(new LatLng(-6.175563, 106.827203), new LatLng(-6.1701291,
        106.8241768));
    boldStyle = new StyleSpan(Typeface.BOLD);

    context = c;
    this.client = client;
    this.filter = filter;
    this.listener = listener;
  }

  @Override public Object getItem(int i) {
    return getPlaceAt(i);
  }

  @Override public int getCount() {
    return results.size();
  }

  public AutocompletePrediction getPlaceAt(int i) {
    return results.get(i);
  }

  @SuppressLint("InflateParams") @Override public View getView(int i, View view, ViewGroup
      viewGroup) {

    AutocompletePrediction item = getPlaceAt(i);
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Every position except the last is drawn as a prediction row, inflated fresh each time. The
    // last position shows the item_address_google layout instead, so with three results the first
    // two are drawn as places.
    if (i != results.size() - 1) {
      view = inflater.inflate(R.layout.item_place, null);
      if (item != null) {
        TextView textView1 = (TextView) view.findViewById(R.id.place1);
        TextView textView2 = (TextView) view.findViewById(R.id.place2);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_place);

        textView1.setText(item.getPrimaryText(boldStyle));
        textView2.setText(item.getFullText(boldStyle));
        imageView.setColorFilter(Color.GRAY);
      }
    } else {
      view = inflater.inflate(R.layout.item_address_google, null);
      ImageView mImgGoogle = (ImageView) view.findViewById(R.id.autocompleteLogo);
      mImgGoogle.setEnabled(false);
    }
    return view;
  }

  @Override public Filter getFilter() {
    return new Filter() {
      @SuppressWarnings("unchecked") @Override
      protected FilterResults performFiltering(CharSequence writeLocation) {
        FilterResults filterResults = new FilterResults();
        ArrayList<AutocompletePrediction> predictions = new ArrayList<>();

        // With null text or a disconnected client, no request is made and the empty list is
        // returned with a count of 0.
        if (writeLocation != null && client.isConnected()) {
          // Blocks this worker thread for up to 60 seconds while waiting for the predictions.
          AutocompletePredictionBuffer buffer = Places.GeoDataApi.getAutocompletePredictions(client, writeLocation.toString(), bounds, filter)
              .await(60, TimeUnit.SECONDS);

          if (buffer.getStatus().isSuccess()) {
            // freezeAndClose copies the predictions into a list and closes the buffer. The failure
            // branch releases the buffer itself, so each branch frees it once.
            predictions = DataBufferUtils.freezeAndClose(buffer);
          } else {
            // On a failed status, the optional listener is told to show a generic error and the
            // empty list is returned.
            if(listener != null) {
              listener.showGenericError();
            }
            buffer.release();
          }
        }

        filterResults.values = predictions;

        if (predictions != null) {
          filterResults.count = predictions.size();
        } else {
          filterResults.count = 0;
        }

        return filterResults;
      }

      @Override protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // An empty pass keeps the previous results and only invalidates the list. A non-empty pass
        // replaces the results and notifies the change.
        if (filterResults != null && filterResults.count > 0) {
          results = (ArrayList<AutocompletePrediction>) filterResults.values;
          notifyDataSetChanged();
        } else {
          notifyDataSetInvalidated();
        }
      }

      @Override public CharSequence convertResultToString(Object resultValue) {
        // Picking a prediction puts its full text, without styling, into the text field.
        if (resultValue instanceof AutocompletePrediction) {
          return ((AutocompletePrediction) resultValue).getFullText(null);
        } else {
          return super.convertResultToString(resultValue);
        }
      }
    };
  }
}
