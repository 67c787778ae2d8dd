/*
 * Builds the single OkHttpClient behind the SDK's network calls. providesOkHttpClient attaches a
 * disk cache, the two logging interceptors and the shared HttpClientSetup settings, then the
 * header, signature and base-URL interceptors in that order. On API 16 to 21 it also installs a
 * TLS socket factory over a TLSv1.2 or TLSv1.1 context with the platform's default trust manager,
 * built by the two private helpers. Every connection is limited to TLS 1.1 through 1.3 on the
 * modern cipher spec and bypasses any proxy.
 */
package kudo.mobile.sdk.dss.di;

import android.content.Context;
import android.os.Build;

import com.crashlytics.android.Crashlytics;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kudo.mobile.app.rest.HttpClientSetup;
import kudo.mobile.app.rest.TlsSocketFactory;
import kudo.mobile.app.rest.interceptor.BaseUrlInterceptor;
import kudo.mobile.app.ui.log.ThrowableLogger;
import kudo.mobile.sdk.dss.network.HeaderInterceptor;
import kudo.mobile.sdk.dss.network.RequestLogInterceptor;
import kudo.mobile.sdk.dss.network.ResponseLogInterceptor;
import kudo.mobile.sdk.dss.network.SignatureInterceptor;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

@Module
public final class NetworkModule {

  @Provides
  @Singleton
  static OkHttpClient providesOkHttpClient(final Context context,
                                           final ResponseLogInterceptor interceptor,
                                           final RequestLogInterceptor requestLogInterceptor,
                                           final SignatureInterceptor signatureInterceptor,
                                           final HeaderInterceptor headerInterceptor,
                                           final BaseUrlInterceptor baseUrlInterceptor) {
    // The cache lives under http-cache in the app cache directory; 10 * 1024 * 1024 = 10,485,760
    // bytes.
    File cacheLocation = new File(context.getCacheDir(), "http-cache");
    long cacheSize = 10 * 1024 * 1024;
    Cache cache = new Cache(cacheLocation, cacheSize);
    OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(cache);
    // Both operands are string literals, so the result is fixed and the logging pair is added on
    // every build. The response logger is an application interceptor, and the request logger is a
    // network interceptor that sees the final request.
    if (!"release".equals("debug")) {
      builder.addInterceptor(interceptor).addNetworkInterceptor(requestLogInterceptor);
    }

    HttpClientSetup.configureClient(builder);
    // OkHttp runs application interceptors in the order they are added, so the header interceptor
    // sees a request before the signature interceptor, and the base-URL interceptor runs last of
    // the three.
    builder.addInterceptor(headerInterceptor)
        .addInterceptor(signatureInterceptor)
        .addInterceptor(baseUrlInterceptor);
    // The range is API 16 up to and including 21; only these levels get the socket factory wrapped
    // in TlsSocketFactory.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
        && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
      try {
        SSLContext sc = createTlsContext();
        // Null key managers and a null random source select the defaults; trust comes from the
        // platform's default X509 manager.
        sc.init(null, new TrustManager[] { createTrustManager() }, null);
        // OkHttp takes the trust manager alongside a custom socket factory, so a second manager is
        // built for it here.
        builder.sslSocketFactory(new TlsSocketFactory(sc.getSocketFactory()), createTrustManager());
      } catch (NoSuchAlgorithmException ex) {
        // If neither protocol is available, the client keeps the platform socket factory and only
        // a log entry is written.
        Crashlytics.log(6, "Crashlytics Log", "Device has no TLSv1.2 or TLSv1.1");
      } catch (KeyManagementException e) {
        // If initialisation fails, the exception is logged and the client is built without the TLS
        // wrapper.
        ThrowableLogger.logException(e);
      }
    }
    // MODERN_TLS cipher suites restricted to TLS 1.1, 1.2 and 1.3. Because this is the only spec,
    // cleartext connections and TLS 1.0 are not accepted.
    final ConnectionSpec connectionSpec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(
        TlsVersion.TLS_1_1,
        TlsVersion.TLS_1_2,
        TlsVersion.TLS_1_3
    ).build();
    final List<ConnectionSpec> spec = new ArrayList<>();
    spec.add(connectionSpec);
    builder.connectionSpecs(spec);
    // NO_PROXY makes the client connect directly even when the device has a proxy configured.
    builder.proxy(Proxy.NO_PROXY);
    return builder.build();
  }

  /**
   * Asks for TLSv1.2 first and falls back to TLSv1.1; if that also fails, the exception reaches
   * the caller's catch.
   */
  private static SSLContext createTlsContext() throws NoSuchAlgorithmException {
    try {
      return SSLContext.getInstance("TLSv1.2");
    } catch (NoSuchAlgorithmException e) {
      return SSLContext.getInstance("TLSv1.1");
    }
  }

  /**
   * Initialising with a null KeyStore loads the platform's default trust store. Exactly one
   * X509TrustManager is expected and anything else throws IllegalStateException; a
   * GeneralSecurityException becomes an AssertionError. Each call builds a new manager, and one
   * client build calls this twice.
   */
  private static X509TrustManager createTrustManager() {
    try {
      TrustManagerFactory trustManagerFactory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init((KeyStore) null);
      TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
        throw new IllegalStateException(
            "Unexpected default trust managers:" + Arrays.toString(trustManagers)
        );
      }
      return (X509TrustManager) trustManagers[0];
    } catch (GeneralSecurityException e) {
      throw new AssertionError();
    }
  }
}
