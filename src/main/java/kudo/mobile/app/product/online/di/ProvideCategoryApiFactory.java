/*
 * Supplies CategoryApi instances by building a Retrofit client from four providers. The endpoint
 * registry gives the base URL registered for EcommerceService, and the other three give the HTTP
 * client, the Gson instance and the LiveData call adapter factory. Factories are obtained through
 * the static create method. Every get() call pulls fresh values from the providers and builds a
 * new Retrofit object, because nothing is cached in this class.
 */
package kudo.mobile.app.product.online.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.product.online.category.api.CategoryApi;
import kudo.mobile.app.product.online.category.api.EcommerceService;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvideCategoryApiFactory implements Factory<CategoryApi> {

    private final ProductModule module;

    private final Provider<EndpointRegistry> apiFactoryProvider;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<LiveDataCallAdapterFactory> interceptorProvider;

    private ProvideCategoryApiFactory(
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
    public static ProvideCategoryApiFactory create(
            ProductModule module,
            Provider<EndpointRegistry> apiFactoryProvider,
            Provider<OkHttpClient> clientProvider,
            Provider<Gson> gsonProvider,
            Provider<LiveDataCallAdapterFactory> interceptorProvider) {
        return new ProvideCategoryApiFactory(
                module,
                apiFactoryProvider,
                clientProvider,
                gsonProvider,
                interceptorProvider
        );
    }

    @Override
    public final CategoryApi get() {
        // Retrofit requires the base URL to end in a slash, so buildUrl's result must end in one
        // or build() throws. Every provider's get() runs again on each call. checkNotNull throws
        // with the given message if the created proxy were null.
        return Preconditions.checkNotNull(
                new Retrofit.Builder()
                        .baseUrl(apiFactoryProvider.get().getEndpoint(EcommerceService.class).buildUrl())
                        .client(clientProvider.get())
                        .addConverterFactory(GsonConverterFactory.create(gsonProvider.get()))
                        .addCallAdapterFactory(interceptorProvider.get())
                        .build()
                        .create(CategoryApi.class),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }
}
