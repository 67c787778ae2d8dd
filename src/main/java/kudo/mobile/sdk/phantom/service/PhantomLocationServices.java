/*
 * Android Service that owns one PhantomService for as long as the service lives. onCreate builds
 * it from locationSink, connects its Google API client and enters the polling loop. onDestroy sets
 * destroyed and disconnects the client. locationSink must already be set when this onCreate runs,
 * and pollLocation blocks its thread; the subclass PhantomLocationServices_ handles both.
 */
package kudo.mobile.sdk.phantom.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.config.AppPreferences;

public class PhantomLocationServices extends Service {

    AppPreferences locationSink;

    PhantomService locationClient;

    /**
     * volatile because onDestroy writes it on the main thread while pollLocation reads it on the
     * background thread the subclass runs it on.
     */
    private volatile boolean destroyed;

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = PhantomSdk.createPhantomService(locationSink);
        locationClient.connect();
        pollLocation();
    }

    /**
     * Sleeps getInterval() ms, 3,600,000 ms (one hour) by default, then calls itself again
     * unless the service was destroyed meanwhile.
     */
    public void pollLocation() {
        SystemClock.sleep(locationClient.getInterval());
        if (!destroyed) {
            pollLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        String TAG = PhantomService.TAG;
        locationClient.disconnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
