package kudo.mobile.app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.extra.interceptor.ExtraInterceptor;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplicationMembersInjector;
import kudo.mobile.app.analytic.di.AnalyticsApiFactory;
import kudo.mobile.app.analytic.network.AnalyticsServiceConfig;
import kudo.mobile.app.analytic.di.ServiceConfigFactory;
import kudo.mobile.app.analytic.di.ServiceModule;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.analytic.tracking.AnalyticsTrackerFactory;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.crypto.KeyManager;
import kudo.mobile.app.errorreporting.HttpStatusLoggingInterceptor;
import kudo.mobile.app.errorreporting.RequestLoggingInterceptor;
import kudo.mobile.app.fpm.FpmConfig;
import kudo.mobile.app.fpm.ForceCloseTracer;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.CredentialPrefs;
import kudo.mobile.app.prefs.SecureUserPrefs;
import kudo.mobile.app.prefs.TokenStore;
import kudo.mobile.app.prefs.TokenStoreFactory;
import kudo.mobile.app.prefs.UserPrefs;
import kudo.mobile.app.prefs.UserStore;
import kudo.mobile.app.prefs.UserStoreFactory;
import kudo.mobile.app.rest.AirtimeCreditEndpoint;
import kudo.mobile.app.rest.AppEndpoint;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.EndpointRegistryFactory;
import kudo.mobile.app.rest.FlightEndpoint;
import kudo.mobile.app.rest.FoappEndpoint;
import kudo.mobile.app.rest.OnboardingScreen;
import kudo.mobile.app.rest.ServiceEndpoint;
import kudo.mobile.app.rest.interceptor.AuthTokenInterceptor;
import kudo.mobile.app.rest.interceptor.BaseUrlInterceptor;
import kudo.mobile.app.rest.interceptor.BaseUrlInterceptorFactory;
import kudo.mobile.app.rest.interceptor.HeaderInterceptor;
import kudo.mobile.app.rest.interceptor.OfflineCacheInterceptor;
import kudo.mobile.app.rest.interceptor.SignatureEventInterceptor;
import kudo.mobile.app.rest.interceptor.SignatureInterceptor;
import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfiguration;
import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfigurationFactory;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerPreferences;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerPreferencesFactory;
import kudo.mobile.app.rest.runtimeconfiguration.ServerHosts;
import kudo.mobile.app.rest.runtimeconfiguration.ServerUrlResolver;

import okhttp3.OkHttpClient;

/**
 * The root component's implementation, written by hand where the Dagger compiler would have
 * generated it: it creates the project's modules and factories, keeps the application-wide
 * objects as single instances, injects the Application and hands each activity the injector
 * registered for its class.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerActivityInjectorComponent implements ActivityInjectorComponent {
  private final AppModule appModule = new AppModule();
  private final ServiceModule serviceModule = new ServiceModule();

  private Provider<Application> applicationProvider;
  private Provider<KudoMobileApplication> kudoApplicationProvider;
  private Provider<Context> contextProvider;
  private Provider<KeyManager> keyManagerProvider;
  private Provider<AppPrefs> appPrefsProvider;
  private Provider<CredentialPrefs> credentialPrefsProvider;
  private Provider<UserPrefs> userPrefsProvider;
  private Provider<SecureUserPrefs> secureUserPrefsProvider;
  private Provider<TokenStore> tokenStoreProvider;
  private Provider<SessionStore> sessionStoreProvider;
  private Provider<UserStore> userStoreProvider;
  private Provider<Map<Class<? extends ServiceEndpoint>, ServiceEndpoint>> endpointMapProvider;
  private Provider<EndpointRegistry> endpointRegistryProvider;
  private Provider<DefaultRuntimeConfiguration> runtimeConfigurationProvider;
  private Provider<RuntimeServerPreferences> runtimeServerPreferencesProvider;
  private Provider<ServerHosts> serverHostsProvider;
  private Provider<ServerUrlResolver> serverUrlResolverProvider;
  private Provider<X509TrustManager> trustManagerProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<Gson> gsonProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;
  private Provider<ForceCloseTracer> forceCloseTracerProvider;
  private Provider<FpmConfig> fpmConfigProvider;
  private Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private DaggerActivityInjectorComponent(Builder builder) {
    initialize(builder);
  }

  public static ActivityInjectorComponent.AppComponentBuilder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    applicationProvider = InstanceFactory.create(builder.application);
    kudoApplicationProvider =
        DoubleCheck.provider(ProvideKudoApplicationFactory.create(appModule, applicationProvider));
    contextProvider = ContextFactory.create(appModule, applicationProvider);
    keyManagerProvider = AppComponentFactory.create(appModule, kudoApplicationProvider);
    appPrefsProvider = AppPrefsFactory.create(appModule, kudoApplicationProvider);
    credentialPrefsProvider = CredentialPrefsFactory.create(appModule, kudoApplicationProvider);
    userPrefsProvider = DoubleCheck.provider(UserPrefsFactory.create(appModule, contextProvider));
    secureUserPrefsProvider =
        DoubleCheck.provider(SecureUserPrefsFactory.create(appModule, contextProvider));
    tokenStoreProvider = DoubleCheck.provider(TokenStoreFactory.create(contextProvider,
        keyManagerProvider, appPrefsProvider, credentialPrefsProvider));
    sessionStoreProvider = SessionStoreFactory.create(appModule, tokenStoreProvider);
    userStoreProvider = DoubleCheck.provider(UserStoreFactory.create(contextProvider,
        keyManagerProvider, userPrefsProvider, secureUserPrefsProvider));

    endpointMapProvider = new Provider<Map<Class<? extends ServiceEndpoint>, ServiceEndpoint>>() {
      @Override
      public Map<Class<? extends ServiceEndpoint>, ServiceEndpoint> get() {
        Map<Class<? extends ServiceEndpoint>, ServiceEndpoint> endpoints = new LinkedHashMap<>();
        endpoints.put(AirtimeCreditEndpoint.class,
            (ServiceEndpoint) ProvideRestServiceFactory.create(appModule).get());
        endpoints.put(AppEndpoint.class,
            (ServiceEndpoint) ProvideSecureRestServiceFactory.create(appModule).get());
        endpoints.put(FoappEndpoint.class,
            (ServiceEndpoint) ProvideLoggingRestServiceFactory.create(appModule).get());
        endpoints.put(OnboardingScreen.class,
            (ServiceEndpoint) ProvideOfflineRestServiceFactory.create(appModule).get());
        endpoints.put(FlightEndpoint.class,
            (ServiceEndpoint) ProvideRetryRestServiceFactory.create(appModule).get());
        endpoints.put(AnalyticsServiceConfig.class,
            (ServiceEndpoint) ServiceConfigFactory.create(serviceModule).get());
        return Collections.unmodifiableMap(endpoints);
      }
    };
    endpointRegistryProvider =
        DoubleCheck.provider(EndpointRegistryFactory.create(endpointMapProvider));
    runtimeConfigurationProvider = DoubleCheck.provider(DefaultRuntimeConfigurationFactory.create());
    runtimeServerPreferencesProvider = RuntimeServerPreferencesFactory.create(contextProvider);
    serverHostsProvider = ProvideRuntimeConfigFactory.create(appModule);
    serverUrlResolverProvider = ServerUrlResolverFactory.create(appModule,
        runtimeServerPreferencesProvider, runtimeConfigurationProvider, serverHostsProvider);
    trustManagerProvider = X509TrustManagerFactory.create(appModule);
    okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(appModule,
        contextProvider,
        (Provider<HttpStatusLoggingInterceptor>) ProvideErrorReporterFactory.create(appModule),
        (Provider<RequestLoggingInterceptor>) CrashLoggerFactory.create(appModule),
        (Provider<OfflineCacheInterceptor>) ProvideRestContextHolderFactory.create(appModule,
            contextProvider),
        (Provider<AuthTokenInterceptor>) ProvideRestGatewayFactory.create(appModule,
            sessionStoreProvider),
        (Provider<SignatureInterceptor>) RestLoggerFactory.create(appModule),
        (Provider<HeaderInterceptor>) ApiServiceFactory.create(appModule, appPrefsProvider),
        (Provider<ExtraInterceptor>) LibraryClientFactory.create(appModule, contextProvider),
        (Provider<BaseUrlInterceptor>) BaseUrlInterceptorFactory.create(serverUrlResolverProvider),
        (Provider<SignatureEventInterceptor>) ProvideRestConfigFactory.create(appModule),
        trustManagerProvider));
    gsonProvider = GsonFactory.create(appModule, contextProvider);
    analyticsTrackerProvider = DoubleCheck.provider((Provider<AnalyticsTracker>)
        AnalyticsTrackerFactory.create(applicationProvider,
            ConstantStringFactory.create(appModule),
            NisFactory.create(appModule, userStoreProvider),
            AnalyticsApiFactory.create(serviceModule, contextProvider, endpointRegistryProvider,
                okHttpClientProvider, gsonProvider),
            AndroidIdFactory.create(appModule),
            AnalyticsConfigFactory.create(appModule)));
    forceCloseTracerProvider =
        DoubleCheck.provider((Provider<ForceCloseTracer>) PerformanceTracerFactory.create(appModule));
    fpmConfigProvider =
        DoubleCheck.provider((Provider<FpmConfig>) PerformanceMonitorFactory.create(appModule));

    activityInjectorProvider = DispatchingAndroidInjector_Factory.create(
        new Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>>() {
          @Override
          public Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> get() {
            return activityInjectors();
          }
        });
  }

  @Override
  public void inject(KudoMobileApplication application) {
    KudoMobileApplicationMembersInjector.injectCommonPreferences(application,
        sessionStoreProvider.get());
    KudoMobileApplicationMembersInjector.injectAnalyticsTracker(application,
        analyticsTrackerProvider.get());
    KudoMobileApplicationMembersInjector.injectRestService(application,
        endpointRegistryProvider.get());
    KudoMobileApplicationMembersInjector.injectOkHttpClient(application, okHttpClientProvider.get());
    KudoMobileApplicationMembersInjector.injectRuntimeConfigManager(application,
        runtimeConfigurationProvider.get());
    KudoMobileApplicationMembersInjector.injectAppSessionManager(application,
        userStoreProvider.get());
    KudoMobileApplicationMembersInjector.injectFpmTracker(application,
        forceCloseTracerProvider.get());
    KudoMobileApplicationMembersInjector.injectFpmConfig(application, fpmConfigProvider.get());
    KudoMobileApplicationMembersInjector.injectActivityInjector(application,
        activityInjectorProvider.get());
  }

  /**
   * One entry an activity: its class and the factory of its injector. Each part registers its
   * own screens here.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectors() {
    Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map =
        new LinkedHashMap<>();
    return map;
  }

  /**
   * An injector factory that runs the given injection on each instance.
   */
  private static <T> Provider<AndroidInjector.Factory<? extends T>> injector(
      final Injection<T> injection) {
    final AndroidInjector<T> injector = new AndroidInjector<T>() {
      @Override
      public void inject(T instance) {
        injection.inject(instance);
      }
    };
    final AndroidInjector.Factory<T> factory = new AndroidInjector.Factory<T>() {
      @Override
      public AndroidInjector<T> create(T instance) {
        return injector;
      }
    };
    return new Provider<AndroidInjector.Factory<? extends T>>() {
      @Override
      public AndroidInjector.Factory<? extends T> get() {
        return factory;
      }
    };
  }

  private interface Injection<T> {
    void inject(T instance);
  }

  private static final class Builder implements ActivityInjectorComponent.AppComponentBuilder {
    private Application application;

    @Override
    public ActivityInjectorComponent.AppComponentBuilder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ActivityInjectorComponent build() {
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityInjectorComponent(this);
    }
  }
}
