/*
 * Holds process-wide SDK state in static fields and hands out services built from it. init must
 * run first: it stores the application context, a client id, the device id and a preferences
 * store, and each method that calls checkInitialized throws GrovoException before that. The two
 * sticker services are Retrofit clients built on first use and cached. Each one's OkHttp client
 * captures the user pool and token current when it is built, which is why setToken drops the
 * cached primary service. Base URLs are chosen by build type, and a runtime server setting may
 * replace their host. The rating-prompt helpers keep a prompt count within a three-day window in
 * the preferences.
 */
package kudo.mobile.sdk.grovo;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentityprovider.AmazonCognitoIdentityProviderClient;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kudo.mobile.app.rest.DateDeserializer;
import kudo.mobile.app.rest.GsonExclusionStrategy;
import kudo.mobile.app.rest.HttpClientSetup;
import kudo.mobile.app.rest.TlsSocketFactory;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerPreferences;
import kudo.mobile.sdk.grovo.base.GrovoPreferences;
import kudo.mobile.sdk.grovo.base.exception.GrovoException;
import kudo.mobile.sdk.grovo.livedata.ApiEndpoints;
import kudo.mobile.sdk.grovo.livedata.AuthInterceptor;
import kudo.mobile.sdk.grovo.livedata.DoubleRoundingSerializer;
import kudo.mobile.sdk.grovo.livedata.HeaderInterceptor;
import kudo.mobile.sdk.grovo.livedata.RequestLoggingInterceptor;
import kudo.mobile.sdk.grovo.livedata.ResponseLoggingInterceptor;
import kudo.mobile.sdk.grovo.sticker.network.RequestCallAdapterFactory;
import kudo.mobile.sdk.grovo.sticker.network.StickerApi;
import kudo.mobile.sdk.grovo.util.AppContextHelper;
import kudo.mobile.sdk.grovo.util.ErrorLogger;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Simple service locator class for the SDK.
 */
public final class GrovoSdk {

    /**
     * Application context only, set once by doInit, so this static field does not pin an Activity.
     */
    private static Context context;
    /**
     * Null after init and set only by createUserPool; an HTTP client built before that call
     * receives a null pool.
     */
    private static CognitoUserPool userPool;
    /**
     * Built on first use by getStickerService and set back to null by setToken, so the next call
     * rebuilds it with the new token.
     */
    private static StickerApi stickerService;
    private static StickerApi stickerServiceSecondary;
    /**
     * Last non-null value given to setToken, handed to AuthInterceptor whenever an HTTP client is
     * built.
     */
    private static String token;
    /**
     * Written and read only under the class lock, through doInit and isInitialized; once true,
     * later init calls do nothing.
     */
    private static Boolean initialized = false;
    private static String deviceId;
    /**
     * Sent by HeaderInterceptor; 1 when init receives null.
     */
    private static int clientId;

    private static boolean debugEnabled;
    /**
     * Backs the rating-prompt counters and is null until init.
     */
    private static GrovoPreferences preferences;

    /**
     * Initialize SDK with given context.
     * @param context A valid Context, use Application context.
     * @param clientId Specify a clientId here (optional).
     */
    public static synchronized void init(Context context, Integer clientId, String deviceId) {
        doInit(context, clientId, deviceId);
    }

    /**
     * The first call wins: a second call returns at once, so a different context, client id or
     * device id passed later is ignored.
     */
    private static synchronized void doInit(Context context, Integer clientId, String deviceId) {
        if (initialized) {
            return;
        }

        if (clientId != null) {
            GrovoSdk.clientId = clientId;
        } else {
            GrovoSdk.clientId = 1;
        }

        // Only the application context is kept, because the field is static and would otherwise
        // hold a screen in memory.
        GrovoSdk.context = context.getApplicationContext();
        GrovoSdk.preferences = new GrovoPreferences(context.getApplicationContext());
        GrovoSdk.deviceId = deviceId;

        userPool = null;
        initialized = true;
    }

    /**
     * Synchronized so a reader on another thread sees the flag that doInit wrote under the same
     * lock.
     */
    private static synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Each getter here throws GrovoException until init has run.
     */
    public static Context getContext() {
        checkInitialized();
        return context;
    }

    public static String getDeviceId() {
        checkInitialized();
        return deviceId;
    }

    public static int getClientId() {
        checkInitialized();
        return clientId;
    }

    /**
     * Returns null until createUserPool has been called.
     */
    public static CognitoUserPool getUserPool() {
        checkInitialized();
        return userPool;
    }

    public static boolean isDebugEnabled() {
        checkInitialized();
        return debugEnabled;
    }

    /**
     * Builds a Cognito user pool in the AP_SOUTHEAST_1 region, using anonymous credentials and
     * pool and app client ids picked by build type. It stores the pool in userPool and returns it.
     * Only sticker clients built after this call get the pool.
     */
    public static synchronized CognitoUserPool createUserPool(Context context) {
        checkInitialized();

        String poolId;
        String clientId;

        ClientConfiguration clientConfig = new ClientConfiguration();
        AmazonCognitoIdentityProviderClient cipClient = new AmazonCognitoIdentityProviderClient(new AnonymousAWSCredentials(), clientConfig);
        cipClient.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));

        // Uses contains, so any build type whose name includes release, such as prerelease, takes
        // this branch, and release is tested before beta.
        if (BuildConfig.BUILD_TYPE.contains("release")) {
            poolId = "";
            clientId = "";

        } else {
            if (BuildConfig.BUILD_TYPE.contains("beta")) {
                poolId = "";
                clientId = "";
            } else {
                poolId = "";
                clientId = "";
            }
        }

        return userPool = new CognitoUserPool(context, poolId, clientId, null, cipClient);
    }

    /**
     * Throws GrovoException, which must be unchecked because callers declare no throws clause.
     */
    private static void checkInitialized() {
        if (!isInitialized()) {
            throw new GrovoException("The SDK has not been initialized, " +
                    "make sure to call GrovoSdk.sdkInitialize() first.");
        }
    }

    /**
     * The Retrofit client on the primary base URL is built once and then cached; synchronized so
     * two threads cannot build it twice. The base URL and runtime host are resolved only at build
     * time, so a changed host setting takes effect after setToken clears the cache.
     */
    public static synchronized StickerApi getStickerService() {
        checkInitialized();

        if (stickerService == null) {
            OkHttpClient httpClient = createHttpClient(AuthInterceptor.Mode.SECOND);

            // Same call adapter and Gson converter setup as the secondary service; only the base
            // URL differs.
            Retrofit service = new Retrofit.Builder()
                    .baseUrl(getStickerBaseUrl())
                    .addCallAdapterFactory(new RequestCallAdapterFactory(context))
                    .addConverterFactory(GsonConverterFactory.create(createGson(context)))
                    .client(httpClient)
                    .build();

            stickerService = service.create(StickerApi.class);
        }

        return stickerService;
    }

    /**
     * Built like getStickerService but on the secondary base URL, and cached in its own field.
     */
    public static synchronized StickerApi getStickerServiceSecondary() {
        checkInitialized();

        if (stickerServiceSecondary == null) {
            OkHttpClient httpClient = createHttpClient(AuthInterceptor.Mode.SECOND);

            Retrofit service = new Retrofit.Builder()
                    .baseUrl(getStickerBaseUrlSecondary())
                    .addCallAdapterFactory(new RequestCallAdapterFactory(context))
                    .addConverterFactory(GsonConverterFactory.create(createGson(context)))
                    .client(httpClient)
                    .build();

            stickerServiceSecondary = service.create(StickerApi.class);
        }

        return stickerServiceSecondary;
    }

    /**
     * A null token is ignored. Otherwise the cached primary service is dropped, so the next
     * getStickerService builds a client whose AuthInterceptor carries this token.
     */
    public static synchronized void setToken(String token) {
        checkInitialized();

        if (token != null) {
            GrovoSdk.clearStickerService();
            GrovoSdk.token = token;
        }
    }

    private static synchronized void clearStickerService() {
        checkInitialized();
        stickerService = null;
    }

    /**
     * Each call builds a new OkHttpClient that uses a disk cache in the app cache directory, the
     * app-wide HttpClientSetup configuration, header and auth interceptors, a fixed TLS spec and
     * no proxy.
     */
    private static synchronized OkHttpClient createHttpClient(int authMode) {
        checkInitialized();

        // 10 * 1024 * 1024 = 10,485,760 bytes.
        final int cacheSize = 10 * 1024 * 1024; // 10 MB
        final File cacheFile = new File(context.getCacheDir(), "http-cache");
        final Cache cache = new Cache(cacheFile, cacheSize);

        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache);

        // Unlike the contains checks used for URLs, this compares the whole build type name, so
        // every build type except one named exactly debug gets the logging interceptors.
        if (!BuildConfig.BUILD_TYPE.equals("debug")) {
            builder.addInterceptor(new ResponseLoggingInterceptor())
                    .addNetworkInterceptor(new RequestLoggingInterceptor());
        }

        // Runs before the header and auth interceptors are added, so any interceptors it registers
        // come earlier in the chain.
        HttpClientSetup.configureClient(builder);

        // The device id, token and user pool are read now, so a later setToken or createUserPool
        // does not reach a client that is already built.
        builder.addInterceptor(new HeaderInterceptor(AppContextHelper.getClientVersion(context), clientId, GrovoSdk.deviceId))
                .addInterceptor(new AuthInterceptor(GrovoSdk.userPool, GrovoSdk.token, authMode));
        // Covers API levels 16 through 21 (JELLY_BEAN up to, but not including, LOLLIPOP_MR1 at
        // 22): the socket factory is wrapped in TlsSocketFactory and paired with the platform's
        // default trust manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            // If either checked exception is thrown, the builder keeps OkHttp's default socket
            // factory and the client is still built.
            try {
                SSLContext sc = getTlsContext();
                sc.init(null, new TrustManager[]{getTrustManager()}, null);
                SSLSocketFactory factory = new TlsSocketFactory(sc.getSocketFactory());
                builder.sslSocketFactory(factory, getTrustManager());
            } catch (NoSuchAlgorithmException e) {
                Crashlytics.log(Log.ERROR, "Crashlytics Log", "");
            } catch (KeyManagementException e) {
                ErrorLogger.logError(e);
            }
        }
        // Allows MODERN_TLS cipher suites over TLS 1.1, 1.2 or 1.3. Replacing the whole spec list
        // leaves out cleartext, so plain http URLs are refused.
        ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_1, TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                .build();

        List<ConnectionSpec> specs = new ArrayList<>();
        specs.add(cs);

        builder.connectionSpecs(specs);
        // Bypasses any system proxy.
        builder.proxy(Proxy.NO_PROXY);

        return builder.build();
    }

    private static SSLContext getTlsContext() throws NoSuchAlgorithmException {
        try {
            return SSLContext.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            return SSLContext.getInstance("");
        }
    }

    /**
     * Returns the platform default X509 trust manager from a factory using the default algorithm
     * and a null keystore, which means the system CA store. It throws IllegalStateException unless
     * the factory yields exactly one X509TrustManager, and turns a GeneralSecurityException into
     * an AssertionError.
     */
    private static X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            return (X509TrustManager)trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    /**
     * Gson shared by both sticker services: the exclusion strategy filters fields, Date values go
     * through DateDeserializer and Double values through DoubleRoundingSerializer.
     */
    private static Gson createGson(Context context) {

        return new GsonBuilder()
                .setExclusionStrategies(new GsonExclusionStrategy())
                .registerTypeAdapter(Date.class, new DateDeserializer(context))
                .registerTypeAdapter(Double.class, new DoubleRoundingSerializer())
                .create();
    }

    /**
     * Chooses by build type in the same release-then-beta order used by createUserPool.
     */
    public static String getOnboardingUrl() {
        if (BuildConfig.BUILD_TYPE.contains("release")) {
            return "https://onboarding.example";
        } else if (BuildConfig.BUILD_TYPE.contains("beta")) {
            return "";
        } else {
            return "";
        }
    }

    public static String getHelpUrl() {
        if (BuildConfig.BUILD_TYPE.contains("release")) {
            return "";
        } else if (BuildConfig.BUILD_TYPE.contains("beta")) {
            return "";
        } else {
            return "";
        }
    }

    public static String getSupportUrl() {
        if (BuildConfig.BUILD_TYPE.contains("release")) {
            return "";
        } else if (BuildConfig.BUILD_TYPE.contains("beta")) {
            return "";
        } else {
            return "";
        }
    }

    /**
     * Also passes through withRuntimeHost, so a saved grovo host replaces this page's host as
     * well.
     */
    public static String getMerchantTermsUrl() {
        if (BuildConfig.BUILD_TYPE.contains("release")) {
            return withRuntimeHost("https://shop.example/shop/ketentuan-pendaftaran-merchant");
        } else if (BuildConfig.BUILD_TYPE.contains("beta")) {
            return withRuntimeHost("https://staging.shop.example/shop/ketentuan-pendaftaran-merchant");
        } else {
            return withRuntimeHost("https://staging.shop.example/shop/ketentuan-pendaftaran-merchant");
        }
    }

    /**
     * Production v1 for release, the v1 backup endpoint for beta, staging v1 otherwise. It is read
     * only when getStickerService builds its client.
     */
    public static String getStickerBaseUrl() {
        if (BuildConfig.BUILD_TYPE.contains("release")) {
            return withRuntimeHost(ApiEndpoints.productionV1Url);
        } else if (BuildConfig.BUILD_TYPE.contains("beta")) {
            return withRuntimeHost(ApiEndpoints.stagingV1BackupUrl);
        } else {
            return withRuntimeHost(ApiEndpoints.stagingV1Url);
        }
    }

    /**
     * Production v2 for release, the v2 backup endpoint for beta, staging v2 otherwise. It is read
     * only when getStickerServiceSecondary builds its client.
     */
    public static String getStickerBaseUrlSecondary() {
        if (BuildConfig.BUILD_TYPE.contains("release")) {
            return withRuntimeHost(ApiEndpoints.productionV2Url);
        } else if (BuildConfig.BUILD_TYPE.contains("beta")) {
            return withRuntimeHost(ApiEndpoints.stagingV2BackupUrl);
        } else {
            return withRuntimeHost(ApiEndpoints.stagingV2Url);
        }
    }

    /**
     * A host saved for the module "grovo" in the app's runtime server setting replaces the host of
     * the base URL; the setting may carry a port ("host:port").
     */
    private static String withRuntimeHost(String baseUrl) {
        // Goes through getContext, so this throws GrovoException before init.
        final String host = new RuntimeServerPreferences(getContext()).getString("grovo", null);
        if (host == null) {
            return baseUrl;
        }
        // baseUrl must be an http or https URL that HttpUrl.parse accepts, since parse returns
        // null for anything else.
        final HttpUrl.Builder url = HttpUrl.parse(baseUrl).newBuilder();
        final int colon = host.lastIndexOf(':');
        if (colon > 0) {
            url.host(host.substring(0, colon)).port(Integer.parseInt(host.substring(colon + 1)));
        } else {
            url.host(host);
        }
        return url.build().toString();
    }

    /**
     * 259200000 ms = 3 × 24 × 60 × 60 × 1000, which is three days. Prompting is allowed if the
     * last prompt is older than that; otherwise it is allowed only while fewer than two prompts
     * were counted. Example: with prompts recorded on day 0 and day 1 the count is 2, so this
     * returns false on day 2 and true again once more than three days have passed since day 1.
     */
    public static boolean shouldPromptRating() {
        if (preferences.getTutorialLastShowed() < (System.currentTimeMillis() - 259200000L)) { // diff of 3 days
            return true; // should show
        } else {
            return preferences.getTutorialCountTimeFrame() < 2;
        }
    }

    /**
     * Call after a prompt is shown. It starts a new count of 1 when the last prompt is over three
     * days old, otherwise adds one, then sets the last-shown time to now, so every prompt pushes
     * the window forward.
     */
    public static void recordPrompt() {
        if (preferences.getTutorialLastShowed() < (System.currentTimeMillis() - 259200000L)) { // diff of 3 days
            preferences.setTutorialCountTimeFrame(1);
        } else {
            preferences.setTutorialCountTimeFrame(preferences.getTutorialCountTimeFrame() + 1);
        }

        preferences.setTutorialLastShowed(System.currentTimeMillis());
    }
}
