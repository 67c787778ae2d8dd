/*
 * Supplies HomeApi instances by building a Retrofit client from four providers. The endpoint
 * registry gives the base URL registered for HomepageApiConfig, and the other three give the HTTP
 * client, the Gson instance and the LiveData call adapter factory. Factories are obtained through
 * the static create method. Each get() call pulls fresh values from the providers and builds a new
 * Retrofit object, because nothing is cached in this class.
 */
package kudo.mobile.app.product.online.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.product.online.homepage.c.HomeApi;
import kudo.mobile.app.product.online.homepage.c.HomepageApiConfig;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvideHomeApiFactory implements Factory<HomeApi> {

    private final ProductModule module;

    private final Provider<EndpointRegistry> apiFactoryProvider;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<LiveDataCallAdapterFactory> interceptorProvider;

    private ProvideHomeApiFactory(
            ProductModule module,
            Provider<EndpointRegistry> apiFactoryProvider,
            Provider<OkHttpClient> clientProvider,
            Provider<Gson> gsonProvider,
            Provider<LiveDataCallAdapterFactory> interceptorProvider
    ) {
        this.module = module;
        this.apiFactoryProvider = apiFactoryProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.interceptorProvider = interceptorProvider;
    }

    /**
     * The constructor is private, so this method is the only way to obtain a factory.
     */
    public static ProvideHomeApiFactory create(
            ProductModule module,
            Provider<EndpointRegistry> apiFactoryProvider,
            Provider<OkHttpClient> clientProvider,
            Provider<Gson> gsonProvider,
            Provider<LiveDataCallAdapterFactory> interceptorProvider) {
        return new ProvideHomeApiFactory(
                module,
                apiFactoryProvider,
                clientProvider,
                gsonProvider,
                interceptorProvider
        );
    }

    @Override
    public final HomeApi get() {
        // Retrofit requires the base URL to end in a slash, so buildUrl's result must end in one
        // or build() throws. Every provider's get() runs again on each call. checkNotNull throws
        // with the given message if the created proxy were null.
        return Preconditions.checkNotNull(
                new Retrofit.Builder()
                        .baseUrl(
                                apiFactoryProvider
                                        .get()
                                        .getEndpoint(HomepageApiConfig.class)
                                        .buildUrl()
                        )
                        .client(clientProvider.get())
                        .addConverterFactory(GsonConverterFactory.create(gsonProvider.get()))
                        .addCallAdapterFactory(interceptorProvider.get())
                        .build()
                        .create(HomeApi.class),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }
}
