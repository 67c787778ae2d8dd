package kudo.mobile.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.crypto.KeyManager;
import kudo.mobile.app.di.DaggerActivityInjectorComponent;
import kudo.mobile.app.fpm.FpmConfig;
import kudo.mobile.app.fpm.ForceCloseTracer;
import kudo.mobile.app.mainmenu.MainMenuActivity_;
import kudo.mobile.app.newsfeed.NewsfeedPreferences;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.CredentialPrefs;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.prefs.NetworkPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.prefs.SecureUserPrefs;
import kudo.mobile.app.prefs.UserPrefs;
import kudo.mobile.app.prefs.UserStore;
import kudo.mobile.app.rest.AgentApi;
import kudo.mobile.app.rest.AppEndpoint;
import kudo.mobile.app.rest.AttendanceApi;
import kudo.mobile.app.rest.CreditApi;
import kudo.mobile.app.rest.DataCallAdapterFactory;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ShortUrlService;
import kudo.mobile.app.rest.TicketApi;
import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfiguration;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeEnvironment;
import kudo.mobile.app.service.LocationTracker;
import kudo.mobile.app.ui.PushNotifier;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the preference stores that KudoMobileApplication_ creates, the
 * services the root component injects, and the REST clients that screens reach through
 * KudoMobileApplication_.getInstance(). It hands activities their injectors.
 */
public class KudoMobileApplication extends Application
    implements HasActivityInjector {

  // Created by KudoMobileApplication_ before onCreate runs.
  protected AppPrefs settingsStore;
  protected UserPrefs authPreferences;
  protected RegistrationPrefs dataStore;
  protected NetworkPrefs tokenStore;
  protected NewsfeedPreferences newsfeedPreferences;
  protected CredentialPrefs walletPreferences;
  protected SecureUserPrefs appCachePreferences;

  // Set by KudoMobileApplicationMembersInjector.
  @Inject SessionStore commonSessionStore;
  @Inject AnalyticsTracker analyticsTracker;
  @Inject EndpointRegistry apiClient;
  @Inject OkHttpClient httpClient;
  @Inject DefaultRuntimeConfiguration runtimeConfig;
  @Inject UserStore userPreferences;
  @Inject ForceCloseTracer performanceTracer;
  @Inject FpmConfig activityLifecycleCallbacks;
  @Inject DispatchingAndroidInjector<Activity> activityInjector;

  private KudoDatabaseHelper databaseHelper;
  private KeyManager keyManager;
  private LocationTracker locationTracker;
  private KudoApi kudoApi;
  private AgentApi agentApi;
  private CreditApi creditApi;
  private AttendanceApi attendanceApi;
  private ShortUrlService shortUrlService;

  @Override
  public void onCreate() {
    super.onCreate();
    DaggerActivityInjectorComponent.builder().application(this).build().inject(this);
    registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    clearOtaFolder();
  }

  /**
   * Deletes the files left in the over-the-air download folder by an earlier run.
   */
  void clearOtaFolder() {
    File[] files = new File(getFilesDir(), "ota").listFiles();
    if (files != null) {
      for (File file : files) {
        file.delete();
      }
    }
  }

  @Override
  public AndroidInjector<Activity> activityInjector() {
    return activityInjector;
  }

  public synchronized KeyManager getKeyManager() {
    if (keyManager == null) {
      keyManager = new KeyManager(this, getPackageName());
    }
    return keyManager;
  }

  // Preference stores

  public AppPrefs getSettingsStore() {
    return settingsStore;
  }

  public AppPrefs getPreferences() {
    return settingsStore;
  }

  public AppPrefs getAppPrefs() {
    return settingsStore;
  }

  public RegistrationPrefs getDataStore() {
    return dataStore;
  }

  public CredentialPrefs getCredentialPrefs() {
    return walletPreferences;
  }

  public SecureUserPrefs getPrefs() {
    return appCachePreferences;
  }

  public SecureUserPrefs getLocationPreferences() {
    return appCachePreferences;
  }

  public UserStore getAppSettings() {
    return userPreferences;
  }

  public UserStore getUserStore() {
    return userPreferences;
  }

  public UserStore getUserPreferences() {
    return userPreferences;
  }

  public UserStore getDataRepository() {
    return userPreferences;
  }

  public AppPrefs getNetworkClient() {
    return settingsStore;
  }

  public AppPrefs getLocalStore() {
    return settingsStore;
  }

  public AppPrefs getConfig() {
    return settingsStore;
  }

  public RegistrationPrefs getUserSession() {
    return dataStore;
  }

  public SessionStore getCommonManager() {
    return commonSessionStore;
  }

  public SessionStore getSessionManager() {
    return commonSessionStore;
  }

  public SessionStore getSession() {
    return commonSessionStore;
  }

  public synchronized KudoDatabaseHelper getAccountStore() {
    if (databaseHelper == null) {
      databaseHelper = new KudoDatabaseHelper(this);
    }
    return databaseHelper;
  }

  public KudoDatabaseHelper getDatabaseHelper() {
    return getAccountStore();
  }

  public KudoDatabaseHelper getAirportDao() {
    return getAccountStore();
  }

  public void clearSession() {
    commonSessionStore.clearSession();
  }

  // Services

  public AnalyticsTracker getAnalyticsTracker() {
    return analyticsTracker;
  }

  public AnalyticsTracker getAnalytics() {
    return analyticsTracker;
  }

  public AnalyticsTracker getTracker() {
    return analyticsTracker;
  }

  public AnalyticsTracker getAnalyticsManager() {
    return analyticsTracker;
  }

  public RuntimeEnvironment getEnvironment() {
    return runtimeConfig.getEnvironment();
  }

  public PushNotifier getUiHelper() {
    return new PushNotifier(this);
  }

  public int getVersionCode() {
    try {
      return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      return 0;
    }
  }

  public synchronized LocationTracker getServiceHolder() {
    if (locationTracker == null) {
      locationTracker = new LocationTracker(this);
    }
    return locationTracker;
  }

  // REST clients: one Retrofit service per interface, on the injected HTTP client.

  public synchronized KudoApi getUserApi() {
    if (kudoApi == null) {
      kudoApi = createService(KudoApi.class, KudoApi.gson, httpClient);
    }
    return kudoApi;
  }

  public KudoApi getApiClient() {
    return getUserApi();
  }

  public KudoApi getKudoApi() {
    return getUserApi();
  }

  public KudoApi getRestClient() {
    return getUserApi();
  }

  public KudoApi getWalletApi() {
    return getUserApi();
  }

  public KudoApi getRestService() {
    return getUserApi();
  }

  public KudoApi getTransactionApi() {
    return getUserApi();
  }

  public KudoApi getNewsfeedApi() {
    return getUserApi();
  }

  public KudoApi getOrderApi() {
    return getUserApi();
  }

  public KudoApi getRemoteService() {
    return getUserApi();
  }

  public KudoApi getApiService() {
    return getUserApi();
  }

  public synchronized AgentApi getRegistrationApi() {
    if (agentApi == null) {
      agentApi = createService(AgentApi.class, AgentApi.gson, httpClient);
    }
    return agentApi;
  }

  public AgentApi getSessionStore() {
    return getRegistrationApi();
  }

  /**
   * Builds a Retrofit service on the application endpoint, whose calls come back as RetryableCall.
   */
  private <T> T createService(Class<T> service, Gson gson, OkHttpClient client) {
    return new Retrofit.Builder()
        .baseUrl(apiClient.getEndpoint(AppEndpoint.class).buildUrl())
        .client(client)
        .addCallAdapterFactory(new DataCallAdapterFactory(this))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(service);
  }

  /**
   * The ticket service on a client whose calls may take the given number of seconds.
   */
  public TicketApi getApiWithTimeout(int timeoutSeconds) {
    return createService(TicketApi.class, KudoApi.gson, httpClient.newBuilder()
        .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .build());
  }

  public TicketApi getClient(int timeoutSeconds) {
    return getApiWithTimeout(timeoutSeconds);
  }

  public TicketApi getRestService(int timeoutSeconds) {
    return getApiWithTimeout(timeoutSeconds);
  }

  public synchronized CreditApi getProductApi() {
    if (creditApi == null) {
      creditApi = createService(CreditApi.class, KudoApi.gson, httpClient);
    }
    return creditApi;
  }

  public synchronized AttendanceApi getAttendanceApi() {
    if (attendanceApi == null) {
      attendanceApi = createService(AttendanceApi.class, KudoApi.gson, httpClient);
    }
    return attendanceApi;
  }

  public synchronized ShortUrlService getUrlShortenerService() {
    if (shortUrlService == null) {
      shortUrlService = createService(ShortUrlService.class, KudoApi.gson, httpClient);
    }
    return shortUrlService;
  }

  public ShortUrlService getShareHelper() {
    return getUrlShortenerService();
  }

  // Navigation

  /**
   * Opens the main menu with the given intent flags; noSplashScreen skips its splash.
   */
  public void openFlagged(Context context, boolean noSplashScreen, int flags) {
    Intent intent = new Intent(context, MainMenuActivity_.class)
        .putExtra("noSplashScreen", noSplashScreen)
        .addFlags(flags);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  public void openMainMenu(Context context, boolean noSplashScreen, int flags) {
    openFlagged(context, noSplashScreen, flags);
  }

  public void openMainMenu(Context context) {
    openFlagged(context, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  public void openHomeTab(Context context) {
    openFlagged(context, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  public void openHome(Context context) {
    openFlagged(context, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }
}
