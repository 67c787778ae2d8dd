/*
 * Builds the OkHttpClient by taking a Context, nine interceptors and an X509TrustManager from
 * their providers and passing them to the static AppModule.provideOkHttpClient. Nothing is cached.
 * Each get call resolves all eleven providers again and returns whatever client that method
 * builds.
 */
package kudo.mobile.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

import kudo.mobile.app.errorreporting.RequestLoggingInterceptor;
import kudo.mobile.app.errorreporting.ResponseLoggingInterceptor;
import kudo.mobile.app.rest.interceptor.BaseUrlInterceptor;
import kudo.mobile.app.rest.interceptor.HeaderInterceptor;
import kudo.mobile.app.rest.interceptor.GuestModeInterceptor;
import kudo.mobile.app.rest.interceptor.OfflineCacheInterceptor;
import kudo.mobile.app.rest.interceptor.SessionExpiryInterceptor;
import kudo.mobile.app.rest.interceptor.SignatureInterceptor;

import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements Factory {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    /**
     * Each provider field feeds the provideOkHttpClient argument matching its own type parameter,
     * whatever the field is named. This one yields the ResponseLoggingInterceptor, which is passed
     * second.
     */
    private final Provider<ResponseLoggingInterceptor> errorHandlerProvider;

    private final Provider<RequestLoggingInterceptor> errorLoggerProvider;

    /**
     * Yields the OfflineCacheInterceptor, the fourth argument.
     */
    private final Provider<OfflineCacheInterceptor> clientContextProvider;

    private final Provider<SessionExpiryInterceptor> authInterceptorProvider;

    private final Provider<SignatureInterceptor> loggingInterceptorProvider;

    private final Provider<HeaderInterceptor> cacheInterceptorProvider;

    /**
     * Yields the GuestModeInterceptor, the eighth argument.
     */
    private final Provider<GuestModeInterceptor> connectionPoolProvider;

    /**
     * Yields the ExtraInterceptor from com.extra.interceptor, the ninth argument.
     */
    private final Provider<com.extra.interceptor.ExtraInterceptor> gsonProvider;

    private final Provider<BaseUrlInterceptor> headerInterceptorProvider;

    /**
     * Yields the X509TrustManager, which is passed as the last argument.
     */
    private final Provider<X509TrustManager> trustManagerProvider;

    private ProvideOkHttpClientFactory(AppModule module, Provider<Context> contextProvider,
            Provider<ResponseLoggingInterceptor> errorHandlerProvider,
            Provider<RequestLoggingInterceptor> errorLoggerProvider,
            Provider<OfflineCacheInterceptor> clientContextProvider,
            Provider<SessionExpiryInterceptor> authInterceptorProvider,
            Provider<SignatureInterceptor> loggingInterceptorProvider,
            Provider<HeaderInterceptor> cacheInterceptorProvider,
            Provider<GuestModeInterceptor> connectionPoolProvider,
            Provider<com.extra.interceptor.ExtraInterceptor> gsonProvider,
            Provider<BaseUrlInterceptor> headerInterceptorProvider,
            Provider<X509TrustManager> trustManagerProvider) {
        // The constructor only stores the providers. Nothing is resolved until get, so building
        // the factory never creates any of the dependencies.
        this.module = module;
        this.contextProvider = contextProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.clientContextProvider = clientContextProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.cacheInterceptorProvider = cacheInterceptorProvider;
        this.connectionPoolProvider = connectionPoolProvider;
        this.gsonProvider = gsonProvider;
        this.headerInterceptorProvider = headerInterceptorProvider;
        this.trustManagerProvider = trustManagerProvider;
    }

    /**
     * The constructor is private, so instances come only through here. Every Provider parameter
     * has a distinct type argument, so swapping two of them fails to compile.
     */
    public static ProvideOkHttpClientFactory create(AppModule module, Provider<Context> contextProvider,
            Provider<ResponseLoggingInterceptor> errorHandlerProvider,
            Provider<RequestLoggingInterceptor> errorLoggerProvider,
            Provider<OfflineCacheInterceptor> clientContextProvider,
            Provider<SessionExpiryInterceptor> authInterceptorProvider,
            Provider<SignatureInterceptor> loggingInterceptorProvider,
            Provider<HeaderInterceptor> cacheInterceptorProvider,
            Provider<GuestModeInterceptor> connectionPoolProvider,
            Provider<com.extra.interceptor.ExtraInterceptor> gsonProvider,
            Provider<BaseUrlInterceptor> headerInterceptorProvider,
            Provider<X509TrustManager> trustManagerProvider) {
        return new ProvideOkHttpClientFactory(module, contextProvider, errorHandlerProvider,
                errorLoggerProvider, clientContextProvider, authInterceptorProvider,
                loggingInterceptorProvider, cacheInterceptorProvider, connectionPoolProvider,
                gsonProvider, headerInterceptorProvider, trustManagerProvider);
    }

    @Override
    public OkHttpClient get() {
        // Java evaluates these arguments left to right, so the Context is fetched first and the
        // trust manager last, with every provider asked again on each call. If provideOkHttpClient
        // returns null, checkNotNull throws NullPointerException with the message.
        return Preconditions.checkNotNull(
                AppModule.provideOkHttpClient(contextProvider.get(),
                        errorHandlerProvider.get(),
                        errorLoggerProvider.get(),
                        clientContextProvider.get(),
                        authInterceptorProvider.get(),
                        loggingInterceptorProvider.get(),
                        cacheInterceptorProvider.get(),
                        connectionPoolProvider.get(),
                        gsonProvider.get(),
                        headerInterceptorProvider.get(),
                        trustManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
