/*
 * Periodically uploads the agent location saved in preferences. onCreate takes the LocationTracker
 * from the application, connects it and starts sendServices. Each round parses the stored JSON,
 * stamps the app version and the user's email and NIS, and executes the update call synchronously.
 * It then sleeps for the tracker's interval and repeats until onDestroy clears the volatile
 * tracker field. The generated subclass overrides sendServices to run each round on a background
 * executor.
 */
package kudo.mobile.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import java.io.IOException;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.base.UserDataSource;
import kudo.mobile.app.entity.AgentLocationBody;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.RetryableCall;

public class KudoLocationServices extends Service{

    private UserDataSource userProvider;

    AppPrefs preferences;

    KudoMobileApplication application;

    /**
     * volatile so that the sending thread sees onDestroy setting this field to null, which is what
     * stops the loop.
     */
    volatile LocationTracker locationTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        locationTracker = application.getServiceHolder();
        locationTracker.connect();
        userProvider = LocalUserDataSource.getInstance(application.getAppSettings());
        sendServices();
    }

    public void sendServices() {
        // With no stored JSON nothing is sent, but the sleep-and-repeat below still runs.
        if(preferences.getStoredAgentLocationJson().exists()) {
            KudoApi api = this.application.getUserApi();
            final AgentLocationBody body = KudoApi.gson.fromJson(preferences
                    .getStoredAgentLocationJson().get(), AgentLocationBody.class);
            body.setAppVersion(this.application.getVersionCode());
            userProvider.getUser(new UserDataSource.UserCallback() {
                @Override
                public void onError(int code, String errorMessage) {
                }

                @Override
                public void onSuccess(User user) {
                    body.setEmail(user.getEmail());
                    body.setNis(user.getNis());
                }
            });
            RetryableCall<String> updateCall = api.updateLocation(body);
            try {
                // Runs synchronously on the calling thread. An IOException drops this round's
                // upload, and the next round reads the stored JSON again.
                updateCall.execute();
            } catch (IOException e) {
            }
        }
        // A local copy means the null check and getInterval use the same reference even if
        // onDestroy clears the field in between.
        LocationTracker tracker = locationTracker;
        if(tracker!=null){
            SystemClock.sleep(tracker.getInterval());
            // Checked again after the sleep, because onDestroy may have run while this thread was
            // sleeping.
            if(locationTracker!=null) {
                sendServices();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String logTag = LocationTracker.LOG_TAG;
        // The tracker is disconnected and the field cleared, which ends the loop in sendServices.
        locationTracker.disconnect();
        locationTracker = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
