package kudo.mobile.sdk.phantom;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Base64;

import java.util.concurrent.TimeUnit;

import kudo.mobile.app.BuildConfig;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerPreferences;
import kudo.mobile.sdk.phantom.api.ApiBaseUrls;
import kudo.mobile.sdk.phantom.api.ApiConfig;
import kudo.mobile.sdk.phantom.api.AuthorizationInterceptor;
import kudo.mobile.sdk.phantom.api.CognitoAuthInterceptor;
import kudo.mobile.sdk.phantom.api.HeaderInterceptor;
import kudo.mobile.sdk.phantom.api.PhantomApiService;
import kudo.mobile.sdk.phantom.api.RegistrationService;
import kudo.mobile.sdk.phantom.api.RequestCallAdapterFactory;
import kudo.mobile.sdk.phantom.api.RequestCallAdapterFactory2;
import kudo.mobile.sdk.phantom.api.StoreApi;
import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.config.AuthPreferences;
import kudo.mobile.sdk.phantom.config.CredentialPreferences;
import kudo.mobile.sdk.phantom.crypto.KeyStoreManager;
import kudo.mobile.sdk.phantom.env.EnvironmentType;
import kudo.mobile.sdk.phantom.service.PhantomService;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Simple service locator for the SDK. The host app hands the SDK only the agent's nis and auth
 * token (extras of StoreWelcomeScreenActivity_ and the other entry screens, which pass the token to
 * {@link #setToken(String)}); everything else is taken from the application itself: its context
 * (kept by {@link #init(Context)}, which every SDK screen calls when it is created), the device's
 * ANDROID_ID, the API key in the manifest meta-data {@link #API_KEY_META_DATA} and the server switch
 * in {@link AppPreferences}. The API clients are built on first use and rebuilt after the token
 * changes.
 */
public final class PhantomSdk {

    /**
     * Manifest meta-data of the application that holds the key signing the user-status request.
     */
    public static final String API_KEY_META_DATA = "kudo.mobile.sdk.phantom.ApiKey";

    /**
     * Module name under which the app's runtime server setting may hold another host for the SDK's
     * API (RuntimeServerPreferences, as for the app's own service modules).
     */
    private static final String SERVICE_NAME = "phantom";

    private static Context context;
    private static String token;
    private static String deviceId;
    private static String apiKey;
    private static final String platform = "MOBILE";

    private static RegistrationService phantomApi;
    private static PhantomApiService userApi;
    private static StoreApi foappApi;
    private static String foappCredentials;

    private PhantomSdk() {
    }

    /**
     * Keeps the application context of the given one. Only the first call has any effect.
     */
    public static synchronized void init(Context context) {
        if (PhantomSdk.context == null) {
            PhantomSdk.context = context.getApplicationContext();
        }
    }

    /**
     * The application context; throws until {@link #init(Context)} has run.
     */
    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("The SDK has not been initialized, "
                    + "make sure to call PhantomSdk.init() first.");
        }
        return context;
    }

    /**
     * Keeps the agent's auth token (encrypted, in AuthPreferences) for the API clients. A null
     * token is ignored; a new one drops the clients built for the old one.
     */
    public static synchronized void setToken(String authToken) {
        if (authToken == null || authToken.equals(token)) {
            return;
        }
        token = authToken;
        createAuthPreferences().saveAuthToken(authToken);
        phantomApi = null;
        userApi = null;
    }

    /**
     * "MOBILE": the SDK runs in the agent's mobile app.
     */
    public static String getPlatform() {
        return platform;
    }

    /**
     * The ANDROID_ID of this device, sent as Device-Id.
     */
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * The key from the application's meta-data {@link #API_KEY_META_DATA}; empty when there is none.
     */
    public static synchronized String getApiKey() {
        if (apiKey == null) {
            apiKey = "";
            try {
                ApplicationInfo info = getContext().getPackageManager()
                        .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.getString(API_KEY_META_DATA) != null) {
                    apiKey = info.metaData.getString(API_KEY_META_DATA);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // keeps the empty key
            }
        }
        return apiKey;
    }

    /**
     * With the production server switched on (the default), release builds use PRODUCTION and the
     * others STAGING; switched off, DEVELOPMENT.
     */
    public static EnvironmentType getEnvironment() {
        if (new AppPreferences(getContext()).isUsingProductionServer().get()) {
            return BuildConfig.BUILD_TYPE.contains("release")
                    ? EnvironmentType.PRODUCTION : EnvironmentType.STAGING;
        }
        return EnvironmentType.DEVELOPMENT;
    }

    /**
     * Shipping lookups, OTP and user status.
     */
    public static synchronized RegistrationService getPhantomApi() {
        if (phantomApi == null) {
            phantomApi = createRetrofit(new CognitoAuthInterceptor(null, createAuthPreferences(),
                    CognitoAuthInterceptor.AuthMode.MODE_TOKEN),
                    new RequestCallAdapterFactory2(getContext())).create(RegistrationService.class);
        }
        return phantomApi;
    }

    /**
     * Documents, agent and store registration, status and confirmation.
     */
    public static synchronized PhantomApiService getUserApi() {
        if (userApi == null) {
            userApi = createRetrofit(new CognitoAuthInterceptor(null, createAuthPreferences(),
                    CognitoAuthInterceptor.AuthMode.MODE_TOKEN),
                    new RequestCallAdapterFactory2(getContext())).create(PhantomApiService.class);
        }
        return userApi;
    }

    /**
     * The store API of the field officer app, authorised with its key and secret (Basic).
     */
    public static synchronized StoreApi getFoappApi(String foappKey, String foappSecret) {
        final String credentials = Base64.encodeToString((foappKey + ":" + foappSecret).getBytes(),
                Base64.NO_WRAP);
        if (foappApi == null || !credentials.equals(foappCredentials)) {
            foappCredentials = credentials;
            foappApi = createRetrofit(new AuthorizationInterceptor("Basic", credentials),
                    new RequestCallAdapterFactory(getContext())).create(StoreApi.class);
        }
        return foappApi;
    }

    /**
     * A location client for the app's context; updates go to the given preferences.
     */
    public static PhantomService createPhantomService(AppPreferences locationSink) {
        return new PhantomService(getContext(), locationSink);
    }

    private static AuthPreferences createAuthPreferences() {
        final Context appContext = getContext();
        return new AuthPreferences(appContext, new KeyStoreManager(appContext, SERVICE_NAME),
                new CredentialPreferences(appContext));
    }

    /**
     * Each service has its call adapter: RequestCallAdapterFactory2 for the SDK's own services,
     * RequestCallAdapterFactory (with MethodOption retries) for the store API.
     */
    private static Retrofit createRetrofit(Interceptor authInterceptor, CallAdapter.Factory callAdapterFactory) {
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(getDeviceId(), BuildConfig.VERSION_CODE, getPlatform()))
                .addInterceptor(authInterceptor)
                .build();
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(GsonConverterFactory.create(ApiConfig.gson))
                .build();
    }

    /**
     * The base URL of the current environment; a host saved for the module "phantom" in the app's
     * runtime server setting replaces the host.
     */
    private static String getBaseUrl() {
        final String baseUrl;
        switch (getEnvironment()) {
            case PRODUCTION:
                baseUrl = ApiBaseUrls.mainBaseUrl;
                break;
            case STAGING:
                baseUrl = ApiBaseUrls.stagingBaseUrl;
                break;
            default:
                baseUrl = ApiBaseUrls.devBaseUrl;
                break;
        }
        return onRuntimeHost(baseUrl);
    }

    /**
     * The given address of the SDK's server (its API or its pages, such as the help page), with the
     * host that the app's runtime server setting saves for the module "phantom", if any.
     */
    public static String onRuntimeHost(String address) {
        final String host = new RuntimeServerPreferences(getContext()).getString(SERVICE_NAME, null);
        if (host == null) {
            return address;
        }
        // The setting may carry a port ("host:port"), which HttpUrl takes apart from the host.
        final HttpUrl.Builder url = HttpUrl.parse(address).newBuilder();
        final int colon = host.lastIndexOf(':');
        if (colon > 0) {
            url.host(host.substring(0, colon)).port(Integer.parseInt(host.substring(colon + 1)));
        } else {
            url.host(host);
        }
        return url.build().toString();
    }
}
