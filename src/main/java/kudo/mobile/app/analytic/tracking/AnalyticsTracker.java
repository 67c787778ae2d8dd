/*
 * Fans app analytics out to four channels. Google Analytics hits go through a Tracker shared
 * statically by all instances. Leanplum receives events and state changes, AppsFlyer receives
 * conversion and revenue tracking, and AnalyticsPayload objects are posted through AnalyticsApi.
 * The constructor sets up Google Analytics when a config resource is given, then starts AppsFlyer.
 * Leanplum calls go through trackEvent or advanceToState, which first push the provider's current
 * user id. The stateSource field remembers the last state entered, by advanceToState or a STATE
 * payload, and trackDefaultState and trackStateSourceMap attach it to later events.
 */
package kudo.mobile.app.analytic.tracking;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.leanplum.Leanplum;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.analytic.network.AnalyticsApi;

public final class AnalyticsTracker {
    private static final String STATE_SOURCE_KEY = "state_source";
    /**
     * Static, so the first instance built with a nonzero config resource creates it and every
     * later instance shares it; if none ever does, it stays null and sendEvent sends nothing.
     */
    private static Tracker tracker;
    /**
     * Null until advanceToState or a STATE payload sets it.
     */
    private String stateSource;
    private AnalyticsApi analyticsApi;
    private Provider<String> userIdProvider;

    public AnalyticsTracker(Application application, String analyticsUserId, Provider<String> userIdProvider,
            AnalyticsApi analyticsApi, String appsFlyerKey, int configResource) {
        this.analyticsApi = analyticsApi;
        this.userIdProvider = userIdProvider;
        // A zero resource skips Google Analytics setup and leaves the static tracker as it was.
        if (configResource != 0) {
            initTracker(application, analyticsUserId, configResource);
        }

        String userId = userIdProvider.get();
        // TextUtils.isEmpty is true for null or empty, so an empty id reaches AppsFlyer as null
        // rather than "".
        if (TextUtils.isEmpty(userId)) {
            userId = null;
        }

        // AppsFlyer init
        AppsFlyerLib conversionTracker = AppsFlyerLib.getInstance();
        // The app user id and customer id are set before startTracking, so tracking starts with
        // both in place.
        conversionTracker.init(appsFlyerKey, null, application);
        conversionTracker.setAppUserId(analyticsUserId);
        conversionTracker.setCustomerUserId(userId);
        conversionTracker.startTracking(application);
    }

    public final synchronized void sendEvent(String category, String action, String optLabel) {
        // The cast selects the varargs overload with a one-element array holding null; that loop
        // skips null entries, so the hit carries no custom dimension.
        sendEvent(category, action, optLabel, (KudoCustomDimension) null);
    }

    public final synchronized void sendEvent(String category, String action, String optLabel,
            KudoCustomDimension... customDimensions) {

        if (tracker != null) {
            // A call with no dimension arguments passes an empty array and takes the plain branch;
            // an explicitly null array would throw here.
            if (customDimensions.length > 0) {
                HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                        .setCategory(category).setAction(action).setLabel(optLabel);

                for (KudoCustomDimension customDimension : customDimensions) {
                    if (customDimension != null) {
                        eventBuilder.setCustomDimension(customDimension.getIndex(), customDimension.getValue());
                    }
                }

                tracker.send(eventBuilder.build());
            } else {
                tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action)
                        .setLabel(optLabel).build());
            }
        }
    }

    public static void setCustomerUserId(String customerUserId) {
        AppsFlyerLib.getInstance().setCustomerUserId(customerUserId);
    }

    /**
     * Sends to Leanplum only, tagging the event with the given state source; the stateSource field
     * is left unchanged.
     */
    @Deprecated
    public final synchronized void trackState(String eventName, String stateSource) {
        Map<String, Object> params = new HashMap<>();
        params.put(STATE_SOURCE_KEY, stateSource);
        trackEvent(eventName, params);
    }

    /**
     * Tracks the state event as trackState does, and sends it to the static tracker with the
     * custom dimension (category = state source, action = event name).
     */
    public final synchronized void trackState(String eventName, String stateSource,
            KudoCustomDimension customDimension) {
        trackState(eventName, stateSource);
        sendEvent(stateSource, eventName, null, customDimension);
    }

    @Deprecated
    public final synchronized void trackStateWithSource(String eventName, String stateSource,
            Map<String, Object> optParam) {
        // Writes into the caller's map, so it must be mutable and non-null, and the caller sees
        // the added state_source key afterwards.
        optParam.put(STATE_SOURCE_KEY, stateSource);
        trackEvent(eventName, optParam);
    }

    public final synchronized void trackValueEvent(String eventName, String eventValAction,
            double value) {
        Map<String, Object> params = new HashMap<>();
        params.put(STATE_SOURCE_KEY, eventValAction);
        // Calls Leanplum directly, without the user-id sync trackEvent does; the action string is
        // stored under state_source and the value goes with the event.
        Leanplum.track(eventName, value, params);
    }

    public final synchronized void trackStateEvent(String eventName, String stateSource) {
        Map<String, Object> params = new HashMap<>();
        params.put(STATE_SOURCE_KEY, stateSource);
        trackEvent(eventName, params);
    }

    public final synchronized void trackDefaultState(String eventName) {
        Map<String, Object> params = new HashMap<>();
        // Uses the last remembered state, which is null if no state has been entered yet.
        params.put(STATE_SOURCE_KEY, stateSource);
        trackEvent(eventName, params);
    }

    public final synchronized void trackStateSourceMap(String eventName,
            Map<String, Object> params) {
        // Overwrites any state_source the caller already put in params with the remembered state.
        params.put(STATE_SOURCE_KEY, stateSource);
        trackEvent(eventName, params);
    }

    public final synchronized void trackStateMap(String eventName, String stateSource,
            Map<String, Object> params) {
        params.put(STATE_SOURCE_KEY, stateSource);
        trackEvent(eventName, params);
    }

    @Deprecated
    public final void advanceTo(String state, Map<String, Object> params) {
        advanceToState(state, params);
    }

    /**
     * Both two-argument forms pass params straight through; advanceTo(String) passes null for
     * them.
     */
    public final void advanceToWithParams(String state, Map<String, Object> params) {
        advanceToState(state, params);
    }

    public final void advanceTo(String eventName) {
        Map<String, Object> params = null;
        advanceToState(eventName, params);
    }

    private synchronized Tracker initTracker(Context context, String analyticsUserId,
            int configResource) {
        // The tracker is created once; later calls, even with another user id or config, return
        // the existing one unchanged.
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            tracker = analytics.newTracker(configResource);
            // "&uid" is the Google Analytics user id field, so hits carry analyticsUserId.
            tracker.set("&uid", analyticsUserId);
            tracker.enableAdvertisingIdCollection(true);
        }
        return tracker;
    }

    public final synchronized void sendPayload(AnalyticsPayload payload) {
        try {
            // The state is recorded before sending, so it is kept even when the request fails.
            if (AnalyticsPayload.STATE_VALUE.equals(payload.getType())) {
                stateSource = payload.getEventName();
            }
            // An IOException is swallowed, so the caller is never told that a send failed.
            analyticsApi.sendAnalytic(payload).execute();
        } catch (IOException e) {
            // no-op
        }
    }

    public static void trackRevenue(final Context context, double revenue, String eventName) {
        Map<String, Object> eventValue = new HashMap<>();
        // Revenue goes to AppsFlyer with the currency fixed to IDR, e.g. 25000.0 sent under the
        // given event name.
        eventValue.put("af_revenue", revenue);
        eventValue.put("af_currency", "IDR");
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValue);
    }

    public final synchronized void setUserAttributes(HashMap<String, Object> params) {
        Leanplum.setUserAttributes(params);
    }

    private void syncUserId() {
        // A null id leaves Leanplum's user id as it was; an empty string is still passed on,
        // unlike in the constructor.
        String migratedId = userIdProvider.get();
        if (migratedId != null) {
            Leanplum.setUserId(migratedId);
        }
    }

    /**
     * The shared path for the Leanplum event methods above: sync the user id first, then track.
     */
    public final synchronized void trackEvent(String eventName, Map<String, Object> params) {
        syncUserId();
        Leanplum.track(eventName, params);
    }

    private synchronized void advanceToState(String state, Map<String, Object> params) {
        syncUserId();
        Leanplum.advanceTo(state, params);
        // Set after Leanplum is told, and read later by trackDefaultState and trackStateSourceMap.
        stateSource = state;
    }

    @Deprecated
    public final void advanceTo2(String eventName) {
        Map<String, Object> params = null;
        advanceToState(eventName, params);
    }
}
