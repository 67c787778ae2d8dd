package kudo.mobile.sdk.phantom.service;

import android.content.Context;

import kudo.mobile.sdk.phantom.config.AppPreferences;

import org.androidannotations.api.a.f;

public final class PhantomLocationServices_ extends PhantomLocationServices {


    public static PhantomLocationServices_.Builder builder(Context context) {
        return new PhantomLocationServices_.Builder(context);
    }

    @Override
    public void onCreate() {
        // Must come before super.onCreate(), which passes locationSink to createPhantomService.
        locationSink = new AppPreferences(this);
        super.onCreate();
    }

    @Override
    public void pollLocation() {
        org.androidannotations.api.a_2.a(new org.androidannotations.api.a_2.a_3("", 0L, "") {
            @Override
            public void a() {
                try {
                    PhantomLocationServices_.super.pollLocation();
                } catch (Throwable e) {
                    // Throwables from the poll go to the default uncaught exception handler
                    // instead of escaping the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds intents that start PhantomLocationServices_.
     */
    public static final class Builder extends f<PhantomLocationServices_.Builder> {

        public Builder(Context context) {
            super(context, PhantomLocationServices_.class);
        }
    }

}
