/*
 * Dagger factory that builds the main menu user API as a Retrofit service. Each get() pulls four
 * dependencies from their providers and assembles a new Retrofit. The base address comes from the
 * endpoint registered for MainMenuApiConfig, and calls are adapted by the provided
 * LiveDataCallAdapterFactory. Bodies are converted with the provided Gson. create is the only
 * entry point because the constructor is private.
 */
package kudo.mobile.app.mainmenu.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.mainmenu.api.MainMenuApiConfig;
import kudo.mobile.app.mainmenu.api.MainMenuUserApi;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class MainMenuApiFactory implements Factory<MainMenuUserApi> {
    private final MainMenuModule module;
    /**
     * Despite its name, this provider supplies the call adapter factory, not a base address.
     */
    private final Provider<LiveDataCallAdapterFactory> baseUrlProvider;
    /**
     * Despite its name, this supplies the endpoint registry that the base address is looked up in,
     * not a Retrofit builder.
     */
    private final Provider<EndpointRegistry> retrofitBuilderProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;

    private MainMenuApiFactory(MainMenuModule module,
                               Provider<LiveDataCallAdapterFactory> baseUrlProvider,
                               Provider<EndpointRegistry> retrofitBuilderProvider,
                               Provider<OkHttpClient> clientProvider,
                               Provider<Gson> gsonProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static MainMenuApiFactory create(MainMenuModule module,
                                            Provider<LiveDataCallAdapterFactory> baseUrlProvider,
                                            Provider<EndpointRegistry> retrofitBuilderProvider,
                                            Provider<OkHttpClient> clientProvider,
                                            Provider<Gson> gsonProvider) {
        return new MainMenuApiFactory(module,
                baseUrlProvider,
                retrofitBuilderProvider,
                clientProvider,
                gsonProvider);
    }

    @Override
    public final MainMenuUserApi get() {
        LiveDataCallAdapterFactory baseUrl = baseUrlProvider.get();
        EndpointRegistry retrofitBuilder = retrofitBuilderProvider.get();
        OkHttpClient client = clientProvider.get();
        Gson gson = gsonProvider.get();
        // Each get() yields a separate Retrofit and service instance. baseUrl throws
        // IllegalArgumentException if the address from buildUrl has a path that does not end in
        // '/'.
        return Preconditions.checkNotNull(new Retrofit.Builder()
                        .baseUrl(retrofitBuilder.getEndpoint(
                                MainMenuApiConfig.class).buildUrl())
                        .addCallAdapterFactory(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(client)
                        .build()
                        .create(MainMenuUserApi.class),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
