/*
 * Runtime subclass that fills prefs and application before the base onCreate runs. It also offers
 * a builder for intents that target this subclass, so callers start the variant that has its
 * fields injected.
 */
package kudo.mobile.app.service;

import android.content.Context;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.prefs.AppPrefs;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class BillDocumentService_ extends BillDocumentService {

    @Override
    public final void onCreate() {
        prefs = new AppPrefs(this);
        // Both fields are set before super.onCreate() so that code running during creation can see
        // them.
        application = KudoMobileApplication_.cancelNotifications();
        super.onCreate();
    }

    public static BillDocumentServiceBuilder builder(Context context) {
        return new BillDocumentServiceBuilder(context);
    }

    public static final class BillDocumentServiceBuilder
            extends ServiceIntentBuilder<BillDocumentServiceBuilder> {
        public BillDocumentServiceBuilder(Context context) {
            super(context, BillDocumentService_.class);
        }
    }
}
