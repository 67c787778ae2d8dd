/*
 * Builds an OkHttpClient for the billpay Retrofit services with a 10 MiB disk cache, 15-second
 * timeouts, logging and request-shaping interceptors, a TLS socket factory for older devices, a
 * TLS-only connection spec and no proxy. ProvidesOkHttpClientFactory calls createOkHttpClient with
 * the instances it reads from its providers, and the two Retrofit factories take an OkHttpClient
 * from a provider.
 */
package kudo.mobile.app.billpay.di;

import android.content.Context;
import android.os.Build;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kudo.mobile.app.billpay.interceptor2.AuthHeaderInterceptor;
import kudo.mobile.app.billpay.interceptor2.SignatureInterceptor;
import kudo.mobile.app.billpay.interceptor.RequestLoggingInterceptor;
import kudo.mobile.app.billpay.interceptor.ResponseLoggingInterceptor;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.rest.HttpClientSetup;
import kudo.mobile.app.rest.TlsSocketFactory;
import kudo.mobile.app.rest.interceptor.BaseUrlInterceptor;
import kudo.mobile.app.rest.interceptor.HeaderInterceptor;
import kudo.mobile.app.rest.interceptor.OfflineCacheInterceptor;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

/**
 * This module provides all the core billpay-related dependencies.
 */
public final class BillpayNetworkModule {

    static OkHttpClient createOkHttpClient(final Context context,
                                           final ResponseLoggingInterceptor form,
                                           final RequestLoggingInterceptor option,
                                           final OfflineCacheInterceptor interceptor,
                                           final AuthHeaderInterceptor session,
                                           final SignatureInterceptor payment,
                                           final HeaderInterceptor token,
                                           final StethoInterceptor billpay,
                                           final BaseUrlInterceptor proxy,
                                           final X509TrustManager trustManager) {
        // The cache lives in an http-cache folder under the app cache directory and is capped at
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        final File cacheDirectory = new File(context.getCacheDir(), "http-cache");
        final Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);

        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .cache(cache);

        // The two literals never match, so this branch always runs: form becomes an application
        // interceptor, and option a network interceptor that sees each request as it goes to the
        // network.
        if (!"release".equals("debug")) {
            builder.addInterceptor(form).addNetworkInterceptor(option);
        }

        HttpClientSetup.configureClient(builder);

        // OkHttp runs application interceptors in the order they are added, with form first, so
        // each of these sees the request as already changed by the ones before it.
        builder.addInterceptor(interceptor)
                .addInterceptor(session)
                .addInterceptor(payment)
                .addInterceptor(token)
                .addInterceptor(proxy)
                .addInterceptor(billpay);

        // Covers API levels 16 to 21. On these levels a TLSv1.2 context is created, or a TLSv1.1
        // one if 1.2 is missing, initialised with the given trust manager and wrapped in
        // TlsSocketFactory. If neither protocol exists, the failure is logged and the client keeps
        // its default socket factory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                final SSLContext sslContext = createTlsContext();

                sslContext.init(null, new TrustManager[] {trustManager}, null);
                SSLSocketFactory factory = sslContext.getSocketFactory();
                builder.sslSocketFactory(new TlsSocketFactory(factory), trustManager);
            } catch (NoSuchAlgorithmException e) {
                Crashlytics.log(6, "Crashlytics Log", "Device has no TLSv1.2 or TLSv1.1");
            } catch (KeyManagementException e) {
                CrashReporter.logError(e);
            }
        }
        // This is the only spec set, so connections use TLS 1.1 to 1.3 and OkHttp refuses plain
        // http URLs, because CLEARTEXT is absent.
        final ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(
                        TlsVersion.TLS_1_1,
                        TlsVersion.TLS_1_2,
                        TlsVersion.TLS_1_3
                ).build();
        final List<ConnectionSpec> specs = new ArrayList<>();
        specs.add(spec);

        builder.connectionSpecs(specs);

        builder.proxy(Proxy.NO_PROXY);

        return builder.build();
    }

    private static SSLContext createTlsContext() throws NoSuchAlgorithmException {
        SSLContext sc;
        try {
            sc = SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException e) {
            sc = SSLContext.getInstance("TLSv1.1");
        }
        return sc;
    }
}
