/*
 * Builds the SDK's OkHttpClient: a 10 MiB disk cache, a chain of interceptors, an explicit TLS
 * socket factory on API 16 to 21, and a single connection spec limited to TLS 1.1 through 1.3.
 * createTls12Context and defaultTrustManager only serve the older-device path. If the TLS context
 * there cannot be created or initialised, the error is logged and the client keeps the platform's
 * default socket factory.
 */
package kudo.mobile.sdk.grovo.di;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kudo.mobile.app.rest.HttpClientSetup;
import kudo.mobile.app.rest.TlsSocketFactory;
import kudo.mobile.app.ui.log.ThrowableLogger;
import kudo.mobile.sdk.grovo.BuildConfig;
import kudo.mobile.sdk.grovo.livedata.AuthInterceptor;
import kudo.mobile.sdk.grovo.livedata.HeaderInterceptor;
import kudo.mobile.sdk.grovo.livedata.RequestLoggingInterceptor;
import kudo.mobile.sdk.grovo.livedata.ResponseLoggingInterceptor;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

public final class NetworkModule {

    static OkHttpClient createHttpClient(Context context,
                                         ResponseLoggingInterceptor loggingInterceptor,
                                         RequestLoggingInterceptor interceptor,
                                         AuthInterceptor authInterceptor,
                                         HeaderInterceptor httpConfig,
                                         okhttp3.Interceptor stethoInterceptor) {
        File cacheDir = new File(context.getCacheDir(), "http-cache");
        // Responses are cached under the app cache directory; OkHttp evicts older entries once the
        // cache exceeds its limit.
        Cache cache = new Cache(cacheDir, 10 * 1024 * 1024); // 10 MiB
        OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(cache);
        // The two logging interceptors are added only for build types other than "debug". The
        // request one is a network interceptor, so it does not run for responses served from the
        // cache.
        if (!BuildConfig.BUILD_TYPE.equals("debug")) {
            builder.addInterceptor(loggingInterceptor).addNetworkInterceptor(interceptor);
        }
        HttpClientSetup.configureClient(builder);

        // Application interceptors run in the order added, so the auth interceptor sees each
        // request after the header interceptor and the one passed as stethoInterceptor have
        // handled it.
        builder.addInterceptor(httpConfig)
                .addInterceptor(stethoInterceptor)
                .addInterceptor(authInterceptor);

        // JELLY_BEAN is API 16 and LOLLIPOP is API 21; on API 22 and above this block is skipped
        // and the platform socket factory is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // Use an explicit TLS 1.2 (or 1.1) socket factory on API 16-21
            SSLContext sslContext;
            try {
                sslContext = createTls12Context();
                // Null key managers and a null SecureRandom take the defaults; the trust manager
                // is the system one from defaultTrustManager.
                sslContext.init(null, new TrustManager[] {defaultTrustManager()}, null);
                // Use our modern TLS configured socket factory
                builder.sslSocketFactory(new TlsSocketFactory(sslContext.getSocketFactory()),
                        defaultTrustManager());
            }
            catch (NoSuchAlgorithmException e) {
                Crashlytics.log(Log.ERROR, "Crashlytics Log", "Device has no TLSv1.2 or TLSv1.1");
            }
            catch (KeyManagementException e) {
                ThrowableLogger.logException(e);
            }
        }

        // MODERN_TLS keeps its cipher suites, but its TLS versions are replaced with 1.1, 1.2 and
        // 1.3.
        ConnectionSpec modernSpec =
                new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_1, TlsVersion.TLS_1_2,
                        TlsVersion.TLS_1_3).build();

        List<ConnectionSpec> specList = new ArrayList<>();
        specList.add(modernSpec);
        // As the only spec, with no CLEARTEXT entry, it makes plain http URLs fail, and there is
        // no fallback to a weaker spec.
        builder.connectionSpecs(specList);

        // Connects directly, ignoring any proxy configured on the device.
        builder.proxy(Proxy.NO_PROXY);

        return builder.build();
    }

    /**
     * Returns a TLS 1.2 context, or a TLS 1.1 one where TLS 1.2 is unavailable.
     */
    private static SSLContext createTls12Context() throws NoSuchAlgorithmException {
        try {
            return SSLContext.getInstance("TLSv1.2");
        }
        catch (NoSuchAlgorithmException e) {
            // If TLS 1.1 is also missing, this throws NoSuchAlgorithmException, which
            // createHttpClient catches and logs.
            return SSLContext.getInstance("TLSv1.1");
        }
    }

    private static X509TrustManager defaultTrustManager() {
        TrustManagerFactory trustManagerFactory = null;
        try {
            trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted CA
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509TrustManager is expected; anything else throws
            // IllegalStateException, which createHttpClient does not catch, so client creation
            // fails.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        }
        catch (GeneralSecurityException e) {
            // The algorithm is the platform's own default, so a failure here is treated as
            // impossible and surfaces as an AssertionError.
            throw new AssertionError();
        }
    }
}
