/*
 * Members injector for KudoMobileApplication. It keeps one provider per dependency, and
 * injectMembers pulls a value from each provider and writes it straight into a field of the
 * application. The static inject methods do the single writes and can be called on their own.
 * Several store into a field whose name differs from the method's, so the method name is no guide
 * to the target field.
 */
package kudo.mobile.app;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.fpm.FpmConfig;
import kudo.mobile.app.fpm.ForceCloseTracer;
import kudo.mobile.app.prefs.UserStore;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfiguration;

import okhttp3.OkHttpClient;

import dagger.android.DispatchingAndroidInjector;

public final class KudoMobileApplicationMembersInjector implements MembersInjector<KudoMobileApplication> {
    private Provider<SessionStore> commonPreferencesProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<EndpointRegistry> restServiceProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<DefaultRuntimeConfiguration> runtimeConfigManagerProvider;

    private Provider<UserStore> appSessionManagerProvider;

    private Provider<ForceCloseTracer> fpmTrackerProvider;

    private Provider<FpmConfig> fpmConfigProvider;

    private Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

    /**
     * Stores the providers without calling them. Nothing is resolved until injectMembers runs, so
     * each injection gets whatever the providers return at that time.
     */
    public KudoMobileApplicationMembersInjector(
            Provider<SessionStore> commonPreferencesProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<EndpointRegistry> restServiceProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<DefaultRuntimeConfiguration> runtimeConfigManagerProvider,
            Provider<UserStore> appSessionManagerProvider,
            Provider<ForceCloseTracer> fpmTrackerProvider,
            Provider<FpmConfig> fpmConfigProvider,
            Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
        this.commonPreferencesProvider = commonPreferencesProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.restServiceProvider = restServiceProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.runtimeConfigManagerProvider = runtimeConfigManagerProvider;
        this.appSessionManagerProvider = appSessionManagerProvider;
        this.fpmTrackerProvider = fpmTrackerProvider;
        this.fpmConfigProvider = fpmConfigProvider;
        this.activityInjectorProvider = activityInjectorProvider;
    }

    /**
     * Calls each provider once per injection, in the order listed, and assigns the result. There
     * are no null checks, so a null from a provider is stored as is, and a provider that throws
     * stops the rest, leaving later fields unset.
     */
    @Override
    public void injectMembers(KudoMobileApplication instance) {
        injectCommonPreferences(instance, commonPreferencesProvider.get());
        injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        injectRestService(instance, restServiceProvider.get());
        injectOkHttpClient(instance, okHttpClientProvider.get());
        injectRuntimeConfigManager(instance, runtimeConfigManagerProvider.get());
        injectAppSessionManager(instance, appSessionManagerProvider.get());
        injectFpmTracker(instance, fpmTrackerProvider.get());
        injectFpmConfig(instance, fpmConfigProvider.get());
        // The activity injector is set last, after every other field.
        injectActivityInjector(instance, activityInjectorProvider.get());
    }

    /**
     * Writes the SessionStore into commonSessionStore. Like the other static helpers, it assigns
     * an application field directly, so these fields must stay visible within this package.
     */
    public static void injectCommonPreferences(KudoMobileApplication instance,
                                               SessionStore commonPreferences) {
        instance.commonSessionStore = commonPreferences;
    }

    public static void injectAnalyticsTracker(KudoMobileApplication instance,
                                              AnalyticsTracker tracker) {
        instance.analyticsTracker = tracker;
    }

    /**
     * The EndpointRegistry is stored in apiClient.
     */
    public static void injectRestService(KudoMobileApplication instance, EndpointRegistry client) {
        instance.apiClient = client;
    }

    public static void injectOkHttpClient(KudoMobileApplication instance, OkHttpClient okHttpClient) {
        instance.httpClient = okHttpClient;
    }

    public static void injectRuntimeConfigManager(KudoMobileApplication instance,
                                                  DefaultRuntimeConfiguration runtimeConfigManager) {
        instance.runtimeConfig = runtimeConfigManager;
    }

    /**
     * The UserStore is stored in userPreferences.
     */
    public static void injectAppSessionManager(KudoMobileApplication instance,
                                               UserStore sessionManager) {
        instance.userPreferences = sessionManager;
    }

    public static void injectFpmTracker(KudoMobileApplication instance,
                                        ForceCloseTracer performanceTracer) {
        instance.performanceTracer = performanceTracer;
    }

    /**
     * The FpmConfig is stored in the field activityLifecycleCallbacks.
     */
    public static void injectFpmConfig(KudoMobileApplication instance, FpmConfig activityLifecycleCallbacks) {
        instance.activityLifecycleCallbacks = activityLifecycleCallbacks;
    }

    public static void injectActivityInjector(KudoMobileApplication instance, DispatchingAndroidInjector<Activity> dispatchingActivityInjector) {
        instance.activityInjector = dispatchingActivityInjector;
    }
}
