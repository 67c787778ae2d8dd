/*
 * Subclass of PhantomLocationServices that supplies the AppPreferences sink, runs pollLocation on
 * BackgroundExecutor, and provides a Builder for intents that start this service.
 */
package kudo.mobile.sdk.phantom.service;

import android.content.Context;

import kudo.mobile.sdk.phantom.config.AppPreferences;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class PhantomLocationServices_ extends PhantomLocationServices {


    public static PhantomLocationServices_.Builder builder(Context context) {
        return new PhantomLocationServices_.Builder(context);
    }

    @Override
    public void onCreate() {
        // Must come before super.onCreate, which passes locationSink to
        // PhantomSdk.createPhantomService.
        locationSink = new AppPreferences(this);
        super.onCreate();
    }

    @Override
    public void pollLocation() {
        // Runs the parent's blocking sleep loop off the main thread, and hands any Throwable it
        // throws to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PhantomLocationServices_.super.pollLocation();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static final class Builder extends ServiceIntentBuilder<PhantomLocationServices_.Builder> {

        public Builder(Context context) {
            super(context, PhantomLocationServices_.class);
        }
    }

}
