package kudo.mobile.app.analytic.tracking;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.j;
import com.google.android.gms.analytics.c_2;
import com.google.android.gms.analytics.d_2;
import com.google.android.gms.analytics.g;
import com.leanplum.Leanplum;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.analytic.network.AnalyticsApi;

/**
 * Sends to three sinks: the static tracker, Leanplum and the analytics REST endpoint. stateSource
 * keeps the last state entered and is attached to later events.
 */
public final class AnalyticsTracker {
    private static final String STATE_SOURCE_KEY = "state_source";
    /**
     * Static, so all instances share one tracker, and initTracker creates it only once.
     */
    private static g tracker;
    private String stateSource;
    private AnalyticsApi analyticsApi;
    private Provider<String> userIdProvider;

    public AnalyticsTracker(Application application, String analyticsUserId, Provider<String> userIdProvider,
            AnalyticsApi analyticsApi, String appsFlyerKey, int configResource) {
        this.analyticsApi = analyticsApi;
        this.userIdProvider = userIdProvider;
        // A config resource of 0 skips tracker setup, and sendEvent then drops every event.
        if (configResource != 0) {
            initTracker(application, analyticsUserId, configResource);
        }

        String userId = userIdProvider.get();
        // An empty user id is turned into null before it is passed on.
        if (TextUtils.isEmpty(userId)) {
            userId = null;
        }

        // AppsFlyer init
        j conversionTracker = j.c();
        conversionTracker.a(appsFlyerKey, application);
        conversionTracker.a(analyticsUserId);
        j.b(userId);
        conversionTracker.a(application);
    }

    /**
     * Passing one null dimension gives a varargs array of length 1, so the builder branch runs and
     * the loop skips the null.
     */
    public final synchronized void sendEvent(String category, String action, String optLabel) {
        sendEvent(category, action, optLabel, (KudoCustomDimension) null);
    }

    public final synchronized void sendEvent(String category, String action, String optLabel,
            KudoCustomDimension... customDimensions) {

        if (tracker != null) {
            if (customDimensions.length > 0) {
                d_2.a_2 eventBuilder = new d_2.a_2().a(category).b(action).c(optLabel);

                for (KudoCustomDimension customDimension : customDimensions) {
                    // Null entries are skipped, so an array holding only nulls sends a plain
                    // event.
                    if (customDimension != null) {
                        eventBuilder.a(customDimension.getIndex(), customDimension.getValue());
                    }
                }

                tracker.a(eventBuilder.a());
            } else {
                tracker.a(new d_2.a_2().a(category).b(action).c(optLabel).a());
            }
        }
    }

    public static void setCustomerUserId(String customerUserId) {
        j.c();
        j.b(customerUserId);
    }

    @Deprecated
    public final synchronized void trackState(String eventName, String stateSource) {
        Map<String, Object> params = new HashMap<>();
        params.put(STATE_SOURCE_KEY, stateSource);
        trackEvent(eventName, params);
    }

    @Deprecated
    public final synchronized void trackStateWithSource(String eventName, String stateSource,
            Map<String, Object> optParam) {
        // Writes into the caller's map, so optParam must be non-null and mutable.
        optParam.put(STATE_SOURCE_KEY, stateSource);
        trackEvent(eventName, optParam);
    }

    public final synchronized void trackValueEvent(String eventName, String eventValAction,
            double value) {
        Map<String, Object> params = new HashMap<>();
        params.put(STATE_SOURCE_KEY, eventValAction);
        Leanplum.track(eventName, value, params);
    }

    public final synchronized void trackStateEvent(String eventName, String stateSource) {
        Map<String, Object> params = new HashMap<>();
        params.put(STATE_SOURCE_KEY, stateSource);
        trackEvent(eventName, params);
    }

    public final synchronized void trackDefaultState(String eventName) {
        Map<String, Object> params = new HashMap<>();
        // stateSource stays null until advanceToState runs or a state payload is sent.
        params.put(STATE_SOURCE_KEY, stateSource);
        trackEvent(eventName, params);
    }

    public final synchronized void trackStateSourceMap(String eventName,
            Map<String, Object> params) {
        // Mutates the caller's map, so a shared map keeps the key afterwards.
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

    public final void advanceToWithParams(String state, Map<String, Object> params) {
        advanceToState(state, params);
    }

    public final void advanceTo(String eventName) {
        Map<String, Object> params = null;
        advanceToState(eventName, params);
    }

    private synchronized g initTracker(Context context, String analyticsUserId,
            int configResource) {
        // Only the first call builds the tracker. Later instances keep the first config and user
        // id even if they pass different ones.
        if (tracker == null) {
            c_2 analytics = c_2.a(context);
            tracker = analytics.a(configResource);
            tracker.a("&uid", analyticsUserId);
            tracker.b();
        }
        return tracker;
    }

    public final synchronized void sendPayload(AnalyticsPayload payload) {
        try {
            // Only "state" payloads move stateSource, and they do so before the send, so the
            // change sticks even if the request fails.
            if (AnalyticsPayload.STATE_VALUE.equals(payload.getType())) {
                stateSource = payload.getEventName();
            }
            // An IOException is swallowed, so a failed send is lost and not retried here.
            analyticsApi.sendAnalytic(payload).execute();
        } catch (IOException e) {
            // no-op
        }
    }

    public static void trackRevenue(final Context context, double revenue, String eventName) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", revenue);
        // Revenue is always reported in IDR, whatever the caller's currency.
        eventValue.put("af_currency", "IDR");
        j.c().a(context, eventName, eventValue);
    }

    public final synchronized void setUserAttributes(HashMap<String, Object> params) {
        Leanplum.setUserAttributes(params);
    }

    private void syncUserId() {
        String migratedId = userIdProvider.get();
        // A null id leaves the Leanplum user unchanged. Unlike the constructor, an empty string is
        // passed through.
        if (migratedId != null) {
            Leanplum.setUserId(migratedId);
        }
    }

    private synchronized void trackEvent(String eventName, Map<String, Object> params) {
        syncUserId();
        Leanplum.track(eventName, params);
    }

    private synchronized void advanceToState(String state, Map<String, Object> params) {
        syncUserId();
        Leanplum.advanceTo(state, params);
        // Set after Leanplum.advanceTo, so events tracked next carry this state as their source.
        stateSource = state;
    }

    @Deprecated
    public final void advanceTo2(String eventName) {
        Map<String, Object> params = null;
        advanceToState(eventName, params);
    }
}
