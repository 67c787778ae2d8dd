/*
 * Dagger factory for AnalyticsApi. Each get() resolves the context, endpoint registry, HTTP client
 * and Gson from their providers. It then builds a fresh Retrofit instance whose base URL comes
 * from the registry's entry for AnalyticsServiceConfig. Calls are adapted by
 * MessageCallAdapterFactory, bound to that context, and bodies are converted with the supplied
 * Gson. The created interface goes through checkNotNull, which throws NullPointerException with
 * the given message rather than inject null.
 */
package kudo.mobile.app.analytic.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.analytic.network.AnalyticsApi;
import kudo.mobile.app.analytic.network.AnalyticsServiceConfig;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.MessageCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AnalyticsApiFactory implements Factory {
    /**
     * The providers below are held unresolved and read only inside get().
     */
    private final ServiceModule module;
    private final Provider<Context> contextProvider;
    private final Provider<EndpointRegistry> restProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;

    private AnalyticsApiFactory(ServiceModule module,
                                Provider<Context> contextProvider,
                                Provider<EndpointRegistry> restProvider,
                                Provider<OkHttpClient> clientProvider,
                                Provider<Gson> gsonProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.restProvider = restProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * The constructor is private, so instances come only through this method.
     */
    public static AnalyticsApiFactory create(ServiceModule module,
                                 Provider<Context> contextProvider,
                                 Provider<EndpointRegistry> restProvider,
                                 Provider<OkHttpClient> clientProvider,
                                 Provider<Gson> gsonProvider) {
        return new AnalyticsApiFactory(module, contextProvider, restProvider, clientProvider,
                gsonProvider);
    }

    @Override
    public final Object get() {
        // Every provider is asked again on each call, so no Retrofit or AnalyticsApi instance is
        // cached here; whether one is shared depends on the caller and the providers' scoping.
        Context context = contextProvider.get();
        EndpointRegistry rest = restProvider.get();
        OkHttpClient client = clientProvider.get();
        Gson gson = gsonProvider.get();
        // Retrofit builder: base URL, call adapter, converter, client, build, create
        return (AnalyticsApi) Preconditions.checkNotNull(new Retrofit.Builder()
                .baseUrl(rest.getEndpoint(AnalyticsServiceConfig.class).buildUrl())
                .addCallAdapterFactory(new MessageCallAdapterFactory(context))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
                .create(AnalyticsApi.class), "Cannot return null from a non-@Nullable @Provides method");
    }
}
