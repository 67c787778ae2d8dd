/*
 * Builds the app's shared networking pieces: an OkHttpClient with a 10 MiB disk cache, a fixed
 * interceptor chain and TLS settings; the platform default X509 trust manager; and a
 * HeaderInterceptor seeded with the device ID and any stored agent location. The two
 * provideOkHttpClient overloads share one skeleton and differ only in which interceptors they
 * chain. Both call configureTls last, after every interceptor is in place, and both take as a
 * parameter the X509TrustManager type that provideTrustManager returns.
 */
package kudo.mobile.app.di;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.extra.interceptor.ExtraInterceptor;
import com.google.gson.GsonBuilder;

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

import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.AgentLocationBody;
import kudo.mobile.app.errorreporting.HttpStatusLoggingInterceptor;
import kudo.mobile.app.errorreporting.RequestLoggingInterceptor;
import kudo.mobile.app.errorreporting.ResponseLoggingInterceptor;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.rest.HttpClientSetup;
import kudo.mobile.app.rest.TlsSocketFactory;
import kudo.mobile.app.rest.interceptor.AuthTokenInterceptor;
import kudo.mobile.app.rest.interceptor.BaseUrlInterceptor;
import kudo.mobile.app.rest.interceptor.GuestModeInterceptor;
import kudo.mobile.app.rest.interceptor.HeaderInterceptor;
import kudo.mobile.app.rest.interceptor.OfflineCacheInterceptor;
import kudo.mobile.app.rest.interceptor.SessionExpiryInterceptor;
import kudo.mobile.app.rest.interceptor.SignatureEventInterceptor;
import kudo.mobile.app.rest.interceptor.SignatureInterceptor;
import kudo.mobile.app.util.DeviceInfo;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import org.json.JSONException;
import org.json.JSONObject;

final class AppModule {

  /**
   * Variant that chains a response logger, session-expiry handling and guest mode;
   * OkHttpClientFactory calls the other overload. OkHttp runs application interceptors in the
   * order they are added, so each one sees the request as changed by those added before it.
   */
  static OkHttpClient provideOkHttpClient(Context context, ResponseLoggingInterceptor responseLogging, RequestLoggingInterceptor requestLogging, OfflineCacheInterceptor offlineCache, SessionExpiryInterceptor sessionExpiry, SignatureInterceptor signature, HeaderInterceptor header, GuestModeInterceptor guestMode, ExtraInterceptor extra, BaseUrlInterceptor baseUrl, X509TrustManager trustManager) {
    // Cache files live in an "http-cache" folder inside the app's cache directory, which Android
    // may clear when storage runs low.
    File cacheDir = new File(context.getCacheDir(), "http-cache");
    // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB cap; once the cache grows past it, OkHttp
    // evicts the least recently used entries.
    Cache cache = new Cache(cacheDir, 10485760L);
    OkHttpClient.Builder builder = (new OkHttpClient.Builder()).cache(cache);
    if (!"release".equals("debug")) {
      // Registered before everything else, the response logger is the outermost application
      // interceptor and so sees the final response. The request logger is a network interceptor,
      // so it sees the request as sent, after all application interceptors have run.
      builder.addInterceptor(responseLogging).addNetworkInterceptor(requestLogging);
    }

    HttpClientSetup.configureClient(builder);
    // The extra interceptor is added last, so it gets the request after the other six have handled
    // it, and it is the first to see the raw response.
    builder.addInterceptor(offlineCache).addInterceptor(sessionExpiry).addInterceptor(signature).addInterceptor(header).addInterceptor(guestMode).addInterceptor(baseUrl).addInterceptor(extra);
    // configureTls only changes the socket factory, the connection specs and the proxy, so calling
    // it after the interceptors leaves their order unchanged.
    configureTls(builder, trustManager);
    return builder.build();
  }

  /**
   * Variant used by OkHttpClientFactory. It keeps the same cache, logging and TLS steps, but swaps
   * in an HTTP-status logger and an auth-token interceptor and adds a signature-event interceptor.
   */
  static OkHttpClient provideOkHttpClient(Context context, HttpStatusLoggingInterceptor statusLogging, RequestLoggingInterceptor requestLogging, OfflineCacheInterceptor offlineCache, AuthTokenInterceptor authToken, SignatureInterceptor signature, HeaderInterceptor header, ExtraInterceptor extra, BaseUrlInterceptor baseUrl, SignatureEventInterceptor signatureEvent, X509TrustManager trustManager) {
    File cacheDir = new File(context.getCacheDir(), "http-cache");
    Cache cache = new Cache(cacheDir, 10485760L);
    OkHttpClient.Builder builder = (new OkHttpClient.Builder()).cache(cache);
    if (!"release".equals("debug")) {
      builder.addInterceptor(statusLogging).addNetworkInterceptor(requestLogging);
    }

    HttpClientSetup.configureClient(builder);
    // The auth token is attached before signing and headers, and signatureEvent comes after
    // baseUrl, so it sees the request after the base URL interceptor has run.
    builder.addInterceptor(offlineCache).addInterceptor(authToken).addInterceptor(signature).addInterceptor(header).addInterceptor(baseUrl).addInterceptor(signatureEvent).addInterceptor(extra);
    configureTls(builder, trustManager);
    return builder.build();
  }

  /**
   * On API levels 16 through 21, installs a socket factory built from a TLSv1.2 or TLSv1.1 context
   * and the given trust manager. On every level, it then limits connections to TLS 1.1–1.3 and
   * turns off proxies. If the first part fails, the failure is logged and the client keeps
   * OkHttp's default socket factory, but the connection spec and proxy are still set.
   */
  private static void configureTls(OkHttpClient.Builder builder, X509TrustManager trustManager) {
    // JELLY_BEAN is API 16 and LOLLIPOP_MR1 is 22: a device on API 19 enters this block, and one
    // on API 22 does not.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
      try {
        SSLContext context = createTlsContext();
        // The same trust manager is given both to the context and to sslSocketFactory, which needs
        // it to clean certificate chains.
        context.init(null, new TrustManager[]{trustManager}, null);
        builder.sslSocketFactory(new TlsSocketFactory(context.getSocketFactory()), trustManager);
      } catch (NoSuchAlgorithmException e) {
        // Reached only when neither TLSv1.2 nor TLSv1.1 can be obtained; the client then keeps its
        // default socket factory.
        Crashlytics.log(6, "Crashlytics Log", "Device has no TLSv1.2 or TLSv1.1");
      } catch (KeyManagementException e) {
        CrashReporter.logError(e);
      }
    }

    // MODERN_TLS's cipher suites are kept, but the allowed protocols become TLS 1.1, 1.2 and 1.3.
    // With this as the only spec, a server offering only TLS 1.0 or plain http cannot be reached.
    ConnectionSpec connectionSpec = (new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)).tlsVersions(TlsVersion.TLS_1_1, TlsVersion.TLS_1_2, TlsVersion.TLS_1_3).build();
    List<ConnectionSpec> connectionSpecs = new ArrayList<>();
    connectionSpecs.add(connectionSpec);
    builder.connectionSpecs(connectionSpecs);
    // NO_PROXY makes OkHttp connect directly and ignore the device's proxy settings.
    builder.proxy(Proxy.NO_PROXY);
  }

  /**
   * Tries TLSv1.2 first and falls back to TLSv1.1; if both lookups fail, the second
   * NoSuchAlgorithmException reaches configureTls.
   */
  private static SSLContext createTlsContext() throws NoSuchAlgorithmException {
    try {
      return SSLContext.getInstance("TLSv1.2");
    } catch (NoSuchAlgorithmException e) {
      return SSLContext.getInstance("TLSv1.1");
    }
  }

  /**
   * Builds a trust manager from the platform's default algorithm and key store. A setup failure
   * ends in an AssertionError with no cause attached. Anything other than exactly one
   * X509TrustManager ends in an IllegalStateException that lists what was found.
   */
  static X509TrustManager provideTrustManager() {
    try {
      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory fall back to the system's default trusted certificates.
      trustManagerFactory.init((KeyStore)null);
      TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
        throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
      } else {
        return (X509TrustManager)trustManagers[0];
      }
    } catch (GeneralSecurityException e) {
      throw new AssertionError();
    }
  }

  /**
   * Reads the stored agent location once, at call time; later changes to the stored value do not
   * reach an interceptor that is already built.
   */
  static HeaderInterceptor provideHeaderInterceptor(AppPrefs appPrefs) {
    HeaderInterceptor headerInterceptor;
    String agentLocationJson = appPrefs.getStoredAgentLocationJson().get();
    // An empty or null stored value goes to the else branch, which builds an interceptor with the
    // device ID only.
    if (!TextUtils.isEmpty(agentLocationJson)) {
      // The stored JSON is parsed into AgentLocationBody, and its two coordinates are rewritten as
      // a new object, e.g. {"latitude":1.5,"longitude":2.5}.
      AgentLocationBody agentLocationBody = (new GsonBuilder()).create().fromJson(agentLocationJson, AgentLocationBody.class);
      String agentLocation = null;

      try {
        JSONObject coordinates = new JSONObject();
        coordinates.put("latitude", agentLocationBody.getLatitude());
        coordinates.put("longitude", agentLocationBody.getLongitude());
        agentLocation = coordinates.toString();
      } catch (JSONException e) {
      }

      // If put threw, the exception was swallowed and agentLocation is still null, so this
      // two-argument constructor receives a null location.
      headerInterceptor = new HeaderInterceptor(DeviceInfo.getAndroidId(), agentLocation);
    } else {
      headerInterceptor = new HeaderInterceptor(DeviceInfo.getAndroidId());
    }

    return headerInterceptor;
  }
}
