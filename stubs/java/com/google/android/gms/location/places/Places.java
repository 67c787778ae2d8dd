/*
 * Stand-in for play-services-places' Places entry point (play-services-places is not served here).
 * No places service is reached: GEO_DATA_API connects without a network (the binding and, once asked
 * for its remote service, the connection reported on the client's looper, as a real client does),
 * autocomplete answers with the places the device's Geocoder finds by that name in the filter's
 * country (none where the device has no geocoder), and a place id resolves to that place.
 */
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Unlike the library, which asks Google's places service, every lookup here stays on the device:
 * predictions come from at most five Geocoder results, and each place id is decoded by
 * GeocodedPlace.fromId instead of being looked up.
 */
public final class Places {
    private static final Api.ClientKey<GeoDataClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = new Api<>("Places.GEO_DATA_API",
            new Api.AbstractClientBuilder<GeoDataClient, Api.ApiOptions.NoOptions>() {
                @Override
                public GeoDataClient buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                        GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new GeoDataClient(looper, callbacks);
                }
            }, CLIENT_KEY);

    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
                GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
            List<AutocompletePrediction> found = new ArrayList<>();
            try {
                if (Geocoder.isPresent()) {
                    // The bounds argument is ignored, while the library biases predictions towards
                    // it, and an address with no country code passes the country filter, while the
                    // library limits predictions to that country.
                    for (Address address : new Geocoder(client.getContext())
                            .getFromLocationName(query, 5)) {
                        String country = filter != null ? filter.country() : null;
                        if (country == null || address.getCountryCode() == null
                                || country.equalsIgnoreCase(address.getCountryCode())) {
                            found.add(new GeocodedPlace(address));
                        }
                    }
                }
            } catch (IOException e) {
                return PendingResults.immediatePendingResult(new AutocompletePredictionBuffer(
                        new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()),
                        Collections.<AutocompletePrediction>emptyList()));
            }
            return PendingResults.immediatePendingResult(new AutocompletePredictionBuffer(
                    Status.RESULT_SUCCESS, found));
        }

        @Override
        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
            // The library resolves every id passed; this stub gives an ERROR status and no places
            // unless exactly one id is given and it parses as one of its own encoded ids.
            GeocodedPlace place = placeIds.length == 1 ? GeocodedPlace.fromId(placeIds[0]) : null;
            if (place == null) {
                return PendingResults.immediatePendingResult(new PlaceBuffer(
                        new Status(CommonStatusCodes.ERROR, "no place with that id"),
                        Collections.<Place>emptyList()));
            }
            return PendingResults.immediatePendingResult(new PlaceBuffer(Status.RESULT_SUCCESS,
                    Collections.<Place>singletonList(place)));
        }
    };

    private Places() {
    }

    /**
     * The client GEO_DATA_API adds: connected as soon as asked, with no service behind it.
     * GoogleApiClient calls connect on its own executor thread; like a real client, this one
     * reports the binding and the connection on the client's looper.
     */
    static final class GeoDataClient implements Api.Client {
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks callbacks;
        private volatile boolean connected;

        GeoDataClient(Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
            this.handler = new Handler(looper);
            this.callbacks = callbacks;
        }

        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks progress) {
            handler.post(() -> progress.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
            // GoogleApiClient asks once every client has reported its binding; the connection is
            // reported after that, as a real client's is.
            handler.post(() -> {
                connected = true;
                if (callbacks != null) {
                    callbacks.onConnected(null);
                }
            });
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        /**
         * Returns false, unlike the library's places client, which needs Google Play services.
         */
        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
