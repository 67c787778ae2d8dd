/*
 * Stand-in for io.nlopez.smartlocation (SmartLocation library, not served by any registry here):
 * only the members the grovo SDK calls (with(ctx).location().config(params).oneFix().start(l)),
 * backed by the platform LocationManager.
 */
package io.nlopez.smartlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import io.nlopez.smartlocation.location.config.LocationParams;

public final class SmartLocation {
    private final Context context;

    private SmartLocation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(context);
    }

    /** One location request: its accuracy, one fix or continuous updates. */
    public static final class LocationControl {
        private final Context context;
        private LocationParams params = LocationParams.BEST_EFFORT;
        private boolean oneFix;

        LocationControl(Context context) {
            this.context = context;
        }

        public LocationControl config(LocationParams params) {
            this.params = params;
            return this;
        }

        public LocationControl oneFix() {
            this.oneFix = true;
            return this;
        }

        /** Delivers the last known fix when there is one (after start returns, as the library's provider does), else the next update. */
        @SuppressLint("MissingPermission")
        public void start(final OnLocationUpdatedListener listener) {
            final LocationManager manager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            String provider = params.isFine() ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            Location last = null;
            for (String p : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            if (last != null && oneFix) {
                final Location fix = last;
                new Handler(Looper.getMainLooper()).post(() -> listener.onLocationUpdated(fix));
                return;
            }
            LocationListener platformListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (oneFix) manager.removeUpdates(this);
                    listener.onLocationUpdated(location);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            };
            // The stub asks for updates with no minimum time or distance between them, so every
            // fix the chosen provider reports is passed on until a oneFix request removes the
            // listener; the library instead takes the interval and distance from the
            // LocationParams it was given.
            manager.requestLocationUpdates(provider, 0L, 0f, platformListener, Looper.getMainLooper());
        }
    }
}
