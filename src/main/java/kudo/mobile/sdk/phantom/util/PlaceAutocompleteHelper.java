/*
 * Attaches place autocomplete, restricted to Indonesia, to an AutoCompleteTextView. The
 * constructor builds a Google API client and a suggestion adapter, then attaches the click,
 * adapter and focus listeners. The owner must call connect and disconnect to drive the client.
 * Tapping a suggestion looks the place up by ID and reports the first result to the
 * PlaceSelectionListener, and adapter and connection errors reach that same listener.
 */
package kudo.mobile.sdk.phantom.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;

import kudo.mobile.sdk.phantom.onboarding.location.PlaceSuggestionAdapter;

public final class PlaceAutocompleteHelper implements View.OnFocusChangeListener, GoogleApiClient.OnConnectionFailedListener {

  private Context context;
  /**
   * Set only when a view gains focus, and holds the field focused most recently.
   */
  private AutoCompleteTextView autoCompleteView;

  /**
   * Optional. Every notification checks for null, so events that arrive before a listener is set
   * are dropped.
   */
  private PlaceSelectionListener listener;
  private FocusCallback focusCallback;

  private GoogleApiClient googleApiClient;
  private PlaceSuggestionAdapter adapter;

  public void setPlaceSelectionListener(PlaceSelectionListener listener) {
    this.listener = listener;
  }

  public void setFocusCallback(FocusCallback focusCallback) {
    this.focusCallback = focusCallback;
  }

  private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      // The clicked position indexes the adapter's current predictions. The lookup runs
      // asynchronously and finishes in placeResultCallback.
      String placeId = adapter.getPrediction(i).getPlaceId();
      Places.GeoDataApi.getPlaceById(googleApiClient, placeId).setResultCallback(placeResultCallback);
    }
  };

  private ResultCallback<PlaceBuffer> placeResultCallback = new ResultCallback<PlaceBuffer>() {
    @Override
    public void onResult(PlaceBuffer places) {
      // The buffer is released on every path. A failed or empty lookup is reported only as
      // onPlacesEmpty; otherwise the first place is taken.
      if (!places.getStatus().isSuccess() || places.getCount() == 0) {
        if (listener != null) listener.onPlacesEmpty();
        places.release();
        return;
      }

      final Place place = places.get(0);
      if (listener != null) listener.onPlaceSelected(place);
      places.release();
    }
  };

  /**
   * Handed to the adapter so its events reach whichever listener is set when they fire, including
   * one set after construction.
   */
  private final PlaceSelectionListener forwardingListener = new PlaceSelectionListener() {
    @Override
    public void onPlaceSelected(Place place) {
      if (listener != null) listener.onPlaceSelected(place);
    }

    @Override
    public void onPlacesError() {
      if (listener != null) listener.onPlacesError();
    }

    @Override
    public void onPlacesEmpty() {
      if (listener != null) listener.onPlacesEmpty();
    }
  };

  public PlaceAutocompleteHelper(AutoCompleteTextView textView, Context context) {
    this.context = context;
    // Uses the application context, so the client keeps no reference to the context passed in.
    googleApiClient = new GoogleApiClient.Builder(context.getApplicationContext())
        .addApi(Places.GEO_DATA_API).addApi(LocationServices.API)
        .addOnConnectionFailedListener(this).build();

    AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder().setCountry("ID").build();

    adapter = new PlaceSuggestionAdapter(context, googleApiClient, autocompleteFilter, forwardingListener);

    textView.setOnItemClickListener(onItemClickListener);
    textView.setAdapter(adapter);
    textView.setOnFocusChangeListener(this);
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    // A connection failure is reported as a general places error.
    if (listener != null) listener.onPlacesError();
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      // The cast relies on this listener being attached only to an AutoCompleteTextView, as the
      // constructor does.
      autoCompleteView = (AutoCompleteTextView) view;
      if (focusCallback != null) {
        focusCallback.onFocusedView(autoCompleteView);
      }
    }
  }

  public void connect() {
    // Connects only when not already connected, which avoids repeated connect calls.
    if (googleApiClient != null && !googleApiClient.isConnected()) {
      googleApiClient.connect();
    }
  }

  public void disconnect() {
    // The mirror of connect: a client that is not connected is left alone.
    if (googleApiClient != null && googleApiClient.isConnected()) {
      googleApiClient.disconnect();
    }
  }

  public interface PlaceSelectionListener {
    void onPlaceSelected(Place place);
    void onPlacesError();
    void onPlacesEmpty();
  }

  public interface FocusCallback {
    /**
     * Called when the AutoCompleteTextView gains focus.
     *
     * @param view The focused view.
     */
    void onFocusedView(AutoCompleteTextView view);
  }
}
