/*
 * Handles an install broadcast by saving a non-empty "referrer" extra in the settings store and
 * sending an "acquisition"/"click" analytics event labeled with that referrer. When agent location
 * JSON is stored, Gson parses it and the latitude and longitude go with the event as custom
 * dimensions 11 and 12; otherwise the event carries no dimensions. Every exception is caught and
 * dropped, so a failed cast, parse or tracker call never leaves onReceive.
 */
package kudo.mobile.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.entity.AgentLocationBody;

public class KudoInstallTrackersReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            KudoMobileApplication application = (KudoMobileApplication) context
                    .getApplicationContext();
            // The default label is kept only when the intent is null; with an intent, the extra's
            // value replaces it even when that value is null or empty.
            String installReferrer = "Google Play";
            if (intent != null) {
                installReferrer = intent.getStringExtra("referrer");
                if (!TextUtils.isEmpty(installReferrer)) {
                    application.getSettingsStore().getInstallReferrer().put(installReferrer);
                }
            }
            String agentLocationJson = application.getSettingsStore().getStoredAgentLocationJson().get();
            if (!TextUtils.isEmpty(agentLocationJson)) {
                AgentLocationBody agentLocation = new GsonBuilder().create().fromJson(agentLocationJson, AgentLocationBody.class);
                String latitude = String.valueOf(agentLocation.getLatitude());
                String longitude = String.valueOf(agentLocation.getLongitude());
                application.getAnalyticsTracker()
                        .sendEvent("acquisition", "click", installReferrer,
                                new KudoCustomDimension(11, latitude),
                                new KudoCustomDimension(12, longitude));
            } else {
                application.getAnalyticsTracker()
                        .sendEvent("acquisition", "click", installReferrer);
            }
        } catch (Exception e) {
            // Tracking failures are ignored
        }
    }
}
