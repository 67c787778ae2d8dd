/*
 * Keeps the device's location up to date through one Google Play services client that serves both
 * fused location and activity recognition. The constructor builds the client and a location
 * request. connect() starts the client, and once it is connected onConnected() reads the last
 * known fix and subscribes to location updates and, when permitted, to activity updates sent to
 * DetectedActivitiesIntentService. Each new fix is saved in AppPrefs, as JSON and as separate
 * latitude and longitude, and is posted on EventBus. onActivityDetected() retunes priority and
 * interval from the detected activity, and a change made while connected is applied by
 * disconnecting and reconnecting, which runs onConnected() again with the updated request.
 */
package kudo.mobile.app.service;

import de.greenrobot.event.EventBus;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.GsonBuilder;

import java.util.Calendar;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.entity.AgentLocationBody;
import kudo.mobile.app.event.LocationBodyHolder;
import kudo.mobile.app.prefs.AppPrefs;

public class LocationTracker implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback, LocationListener {

    public static final String LOG_TAG = "d";

    /**
     * Used for system services, permission checks and building the activity PendingIntent.
     */
    private Context context;
    /**
     * Most recent fix: seeded from getLastLocation() on connect and replaced by every non-null
     * update; it may be null while no fix is known.
     */
    protected Location lastLocation;
    protected GoogleApiClient apiClient;
    protected LocationRequest locationRequest;
    protected DetectedActivity detectedActivity;
    /**
     * Priority chosen by updateRequest(); the first request built in createClient() does not use
     * it.
     */
    private int priority = LocationRequest.PRIORITY_LOW_POWER;
    /**
     * Request interval in milliseconds; 3600000 ms is one hour, and the fastest interval is always
     * set to half of this value.
     */
    private long interval = 3600000;

    public LocationTracker(Context context) {
        this.context = context;
        createClient(context);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // True when the device has neither a GPS nor a passive provider, or when fine location
        // permission is granted; && binds tighter than ||, so the permission alone is enough.
        boolean isGPSEnabled = !((LocationManager)context.getSystemService(Context.LOCATION_SERVICE)).getAllProviders().contains(LocationManager.GPS_PROVIDER)
                && !((LocationManager)context.getSystemService(Context.LOCATION_SERVICE)).getAllProviders().contains(LocationManager.PASSIVE_PROVIDER)
                || ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") ==
                PackageManager.PERMISSION_GRANTED;
        // True when there is no network provider, or when coarse location permission is granted.
        boolean isNetworkEnabled = !((LocationManager)context.getSystemService(Context.LOCATION_SERVICE)).getAllProviders().contains(LocationManager.NETWORK_PROVIDER)
                || ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") ==
                PackageManager.PERMISSION_GRANTED;

        // Location and activity updates are requested only if one of the checks passes; otherwise
        // the client stays connected but receives nothing.
        if (isGPSEnabled || isNetworkEnabled) {

            lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            // Uses the current locationRequest, so settings changed by updateRequest() take effect
            // here after a reconnect.
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);

            if (android.support.v4.content.ContextCompat.checkSelfPermission(context, "com.google.android.gms.permission.ACTIVITY_RECOGNITION") ==
                    PackageManager.PERMISSION_GRANTED) {
                // Asks for activity updates every 900000 ms (15 minutes), delivered to the service
                // behind getActivityPendingIntent(); the outcome of the call goes to onResult().
                ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(apiClient, 900000, getActivityPendingIntent()).setResultCallback(this);
            }
        }

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onLocationChanged(final Location location) {
        // Null fixes are ignored and do not clear lastLocation.
        if (location != null) {

            lastLocation = location;
            AppPrefs devsettings = KudoMobileApplication_.getInstance().getSettingsStore();
            // Without a settings store the fix is kept only in lastLocation: nothing is persisted
            // and no event is posted.
            if (devsettings != null) {
                AgentLocationBody body = new AgentLocationBody(lastLocation.getLatitude(), lastLocation.getLongitude());
                String locationJson = new GsonBuilder().create().toJson(body, AgentLocationBody.class);
                // Stores the whole body as JSON and the coordinates as separate strings, so
                // readers can use either form.
                devsettings.getStoredAgentLocationJson().put(locationJson);
                devsettings.getLocationLatitude().put(Double.toString(lastLocation.getLatitude()));
                devsettings.getLocationLongitude().put(Double.toString(lastLocation.getLongitude()));

                // Subscribers receive the same body that was just persisted.
                EventBus.getDefault().post(new LocationBodyHolder(body));

                StringBuilder debug = new StringBuilder();
                debug.append("Location updated = ").append(lastLocation)
                        .append(" Datetime : ").append(Calendar.getInstance().getTime());
            }
        }
    }

    @Override
    public final void onResult(Result result) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        StringBuilder debug = new StringBuilder();
        debug.append("GoogleApiClient fail to connect. Result = ")
                .append(result);
    }

    /**
     * Builds one client for both location and activity recognition, with connection callbacks
     * coming back to this object.
     */
    private synchronized void createClient(Context context) {
        apiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                .addApi((Api) LocationServices.API) // request location updates
                .addApi((Api) ActivityRecognition.API) // detect activity
                .build();

        locationRequest = new LocationRequest();
        locationRequest.setInterval(interval);
        // Half the interval: with the default 3600000 ms, fixes may arrive as often as every
        // 1800000 ms.
        locationRequest.setFastestInterval(interval/2);

        // Called only from the constructor, where lastLocation is still null, so the first request
        // always asks for high accuracy whatever the priority field holds.
        locationRequest.setPriority(lastLocation == null ?
                LocationRequest.PRIORITY_HIGH_ACCURACY : priority);
    }

    /**
     * Applies a new priority and interval to the existing request. Nothing happens if the request
     * is null or neither value differs.
     */
    private void updateRequest(int priority, long interval) {
        if (locationRequest != null) {
            boolean hasChange = false;

            // Priority is compared with the request, not with the field, so the first switch from
            // the initial high accuracy to low power counts as a change.
            if (locationRequest.getPriority() != priority) {
                this.priority = priority;
                locationRequest.setPriority(this.priority);
                hasChange = true;

                StringBuilder debug = new StringBuilder();
                debug.append("Location request priority changed to ")
                        .append(this.priority);
            }

            // Interval is compared with the field, which is set together with the request's
            // interval everywhere it changes.
            if (this.interval != interval) {
                this.interval = interval;
                locationRequest.setInterval(this.interval);
                locationRequest.setFastestInterval(this.interval/2);
                hasChange = true;

                StringBuilder debug = new StringBuilder();
                debug.append("Location request interval changed to ")
                        .append(this.interval);
            }

            // reconnect so the changed request takes effect
            if (apiClient != null && apiClient.isConnected() && hasChange) {
                // disconnect() removes both update subscriptions first, and connect() leads to
                // onConnected() registering them again with the new request; if the client is not
                // connected, the change waits for the next connect().
                disconnect();
                connect();
            }

        }
    }

    /**
     * Removal is skipped without activity recognition permission, mirroring the check in
     * onConnected(), and it uses the same PendingIntent as the request.
     */
    private void removeActivityUpdates() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, "com.google.android.gms.permission.ACTIVITY_RECOGNITION")
             == PackageManager.PERMISSION_GRANTED) {

            ActivityRecognition.ActivityRecognitionApi
                    .removeActivityUpdates(apiClient, getActivityPendingIntent())
                    .setResultCallback(this);
        }
    }

    private void removeLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }

    public final long getInterval() {
        return interval;
    }

    /**
     * Reports whether GPS or network location is switched on in system settings; unlike
     * onConnected() it ignores permissions and the passive provider.
     */
    public final boolean isLocationEnabled() {
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

        boolean isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return isGPSEnabled || isNetworkEnabled;
    }

    /**
     * Connecting is asynchronous: onConnected() or onConnectionFailed() reports the outcome.
     * Calling this again once the client is connected does nothing.
     */
    public final void connect() {
        if (apiClient != null
                && !apiClient.isConnected()) {

            apiClient.connect();
        }
    }

    public final void disconnect() {
        if (apiClient != null
                && apiClient.isConnected()) {

            // Updates are removed before disconnecting because the removal calls go through the
            // still-connected client.
            removeLocationUpdates();
            removeActivityUpdates();
            apiClient.disconnect();
        }
    }

    /**
     * Reacts only to activities reported with at least 75% confidence that are not equal to the
     * last accepted one. Example: IN_VEHICLE at 80 switches to high accuracy every 1800000 ms
     * (fastest 900000 ms), STILL at 90 returns to low power every 3600000 ms, and any activity at
     * 60 changes nothing.
     */
    public final void onActivityDetected(DetectedActivity activity) {
        StringBuilder debug = new StringBuilder();
        debug.append("Activity detected : ").append(activity);

        if (activity.getConfidence() >= 75 && !activity.equals(detectedActivity)) {
            detectedActivity = activity;
            switch (detectedActivity.getType()) {
                case DetectedActivity.IN_VEHICLE:
                case DetectedActivity.ON_BICYCLE:
                case DetectedActivity.RUNNING: {
                    updateRequest(LocationRequest.PRIORITY_HIGH_ACCURACY, 1800000);
                } break;
                case DetectedActivity.ON_FOOT:
                case DetectedActivity.STILL:
                case DetectedActivity.UNKNOWN:
                case DetectedActivity.TILTING:
                case DetectedActivity.WALKING: {
                    updateRequest(LocationRequest.PRIORITY_LOW_POWER, 3600000);
                } break;
            }
        }
    }

    private PendingIntent getActivityPendingIntent() {
        // Targets DetectedActivitiesIntentService, which receives the activity updates.
        Intent intent = new Intent(context, DetectedActivitiesIntentService.class);
        // FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent, so request and removal
        // refer to the same registration.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
