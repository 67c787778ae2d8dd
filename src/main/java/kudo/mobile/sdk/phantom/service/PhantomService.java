/*
 * Wraps a GoogleApiClient with the location and activity-recognition APIs. The constructor builds
 * the client and a LocationRequest, and connect() starts the connection. onConnected then reads
 * the last known location and subscribes to fused location updates, provided the permission checks
 * pass. With the activity-recognition permission it also requests activity updates delivered to
 * DetectedActivitiesIntentService. Each new location is stored in the AppPreferences sink as
 * strings and posted on the default EventBus as an AgentLocationHolder. disconnect() removes both
 * subscriptions before closing the client.
 */
package kudo.mobile.sdk.phantom.service;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.entity.AgentLocationBody;
import kudo.mobile.sdk.phantom.location.AgentLocationHolder;

public class PhantomService implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<Status>,
        LocationListener {

    public static final String TAG = "a";

    private GoogleApiClient apiClient;

    private int priority = 104;
    /**
     * One hour in milliseconds. It serves as the location update interval, its half (1,800,000 ms)
     * as the fastest interval, and the sleep between PhantomLocationServices polls via
     * getInterval.
     */
    private long interval = 3600000L;

    /**
     * A WeakReference does not keep the Context reachable, so every method here reads it through
     * get().
     */
    private WeakReference<Context> contextRef;
    private LocationRequest locationRequest;
    /**
     * Refreshed from getLastLocation on connect and from every non-null onLocationChanged
     * callback.
     */
    private Location lastLocation;
    private AppPreferences locationSink;

    public PhantomService(Context context, AppPreferences locationSink) {
        contextRef = new WeakReference<>(context);
        this.locationSink = locationSink;
        buildClient(context);
    }

    /**
     * Runs once the client connects. For example, on a device with GPS and network providers where
     * only coarse permission is granted, the fine check is false and the coarse check is true, so
     * updates are still requested.
     */
    @Override
    public void onConnected(Bundle bundle) {
        // Each check passes when its providers are absent or the matching permission is granted
        boolean fineLocationAvailable = !(
                ((LocationManager) contextRef.get().getSystemService(Context.LOCATION_SERVICE))
                        .getAllProviders().contains(LocationManager.GPS_PROVIDER) ||
                        ((LocationManager) contextRef.get().getSystemService(Context.LOCATION_SERVICE))
                                .getAllProviders().contains(LocationManager.PASSIVE_PROVIDER)) ||
                (ActivityCompat.checkSelfPermission(contextRef.get(), Manifest.permission.ACCESS_FINE_LOCATION) == 0);
        // True when no network provider exists, or when coarse location permission is granted.
        boolean coarseLocationAvailable = ((LocationManager) contextRef.get().getSystemService(Context.LOCATION_SERVICE))
                .getAllProviders().contains(LocationManager.NETWORK_PROVIDER) ?
                (ActivityCompat.checkSelfPermission(contextRef.get(), Manifest.permission.ACCESS_COARSE_LOCATION) == 0) : true;
        // Either check alone is enough to subscribe. Activity updates also need the
        // activity-recognition permission, compared against PERMISSION_GRANTED.
        if (fineLocationAvailable || coarseLocationAvailable) {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, PhantomService.this);
            if (ContextCompat.checkSelfPermission(contextRef.get(),
                    "com.google.android.gms.permission.ACTIVITY_RECOGNITION") ==
                    PackageManager.PERMISSION_GRANTED) {
                // Asks for activity updates every 900,000 ms (15 minutes), delivered through
                // getPendingIntent. The resulting Status arrives in onResult, which ignores it.
                ActivityRecognition.ActivityRecognitionApi
                        .requestActivityUpdates(apiClient, 900000L, getPendingIntent())
                        .setResultCallback(this);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    /**
     * Null locations are dropped. A non-null one becomes lastLocation and is stored through
     * Double.toString when a sink exists, so a latitude of -6.2 is stored as "-6.2". It is posted
     * as an AgentLocationHolder whether or not there is a sink.
     */
    @Override
    public void onLocationChanged(final Location location) {
        if (location != null) {
            lastLocation = location;
            if (locationSink != null) {
                locationSink.locationLatitude().put(Double.toString(lastLocation.getLatitude()));
                locationSink.locationLongitude().put(Double.toString(lastLocation.getLongitude()));
            }

            final AgentLocationBody locationBody =
                    new AgentLocationBody(lastLocation.getLatitude(),
                            lastLocation.getLongitude());

            AgentLocationHolder locationHolder = new AgentLocationHolder(locationBody);
            EventBus.getDefault().post(locationHolder);

            new StringBuilder("Location updated = ").append(lastLocation.toString())
                    .append(" Datetime : ").append(Calendar.getInstance().getTime().toString());
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        new StringBuilder("GoogleApiClient fail to connect. Result = ").append(result.toString());
    }

    @Override
    public void onResult(Status result) {
    }

    /**
     * Registers this object for connection and failure callbacks and adds both APIs. It only
     * builds the client; connect() starts it.
     */
    private synchronized void buildClient(Context context) {
        apiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                .addApi(LocationServices.API)
                .addApi(ActivityRecognition.API)
                .build();

        locationRequest = new LocationRequest();
        locationRequest.setInterval(interval);
        // Half the interval: 3,600,000 / 2 = 1,800,000 ms.
        locationRequest.setFastestInterval(interval / 2L);
        locationRequest.setPriority(lastLocation == null ? 100 : priority);
    }

    public final long getInterval() {
        return interval;
    }

    /**
     * True when either the GPS or the network provider is enabled in system settings. It checks
     * neither permissions nor the passive provider.
     */
    public final boolean isLocationEnabled() {
        final LocationManager locationManager =
                (LocationManager) contextRef.get().getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return gps_enabled || network_enabled;
    }

    public final void connect() {
        // connect and disconnect test apiClient.isConnected() in opposite ways, so each acts only in
        // one of its two states.
        if (apiClient != null && !apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    /**
     * Does nothing unless connected. It removes location updates, then activity updates if the
     * permission is held, and only then disconnects.
     */
    public final void disconnect() {
        if (apiClient != null && apiClient.isConnected()) {
            // Both calls that take apiClient run before apiClient.disconnect().
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, PhantomService.this);
            if (ContextCompat.checkSelfPermission(contextRef.get(),
                    "com.google.android.gms.permission.ACTIVITY_RECOGNITION") ==
                    PackageManager.PERMISSION_GRANTED) {
                ActivityRecognition.ActivityRecognitionApi.removeActivityUpdates(apiClient, getPendingIntent()).setResultCallback(this);
            }
            apiClient.disconnect();
        }
    }

    /**
     * Builds an explicit intent for DetectedActivitiesIntentService with request code 0.
     * FLAG_CANCEL_CURRENT cancels any existing PendingIntent for that intent before a new one is
     * created.
     */
    private PendingIntent getPendingIntent() {
        Intent intent = new Intent(contextRef.get(), DetectedActivitiesIntentService.class);
        return PendingIntent.getService(contextRef.get(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
