/*
 * Generated subclass that sets preferences and application before the base onCreate, which uses
 * application to get the tracker. It moves every sendServices round onto the BackgroundExecutor
 * and provides an intent builder targeting this class.
 */
package kudo.mobile.app.service;

import android.content.Context;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.prefs.AppPrefs;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class KudoLocationServices_ extends KudoLocationServices {

    @Override
    public final void onCreate() {
        preferences = new AppPrefs(this);
        application = KudoMobileApplication_.cancelNotifications();
        super.onCreate();
    }

    public static KudoLocationServicesBuilder builder(Context context) {
        return new KudoLocationServicesBuilder(context);
    }

    @Override
    public final void sendServices() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    KudoLocationServices_.super.sendServices();
                } catch (Throwable e) {
                    // Anything thrown by a round goes to the default uncaught-exception handler
                    // rather than vanishing inside the executor. Later rounds are no longer
                    // scheduled after that.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static final class KudoLocationServicesBuilder
            extends ServiceIntentBuilder<KudoLocationServicesBuilder> {
        public KudoLocationServicesBuilder(Context context) {
            super(context, KudoLocationServices_.class);
        }
    }
}
