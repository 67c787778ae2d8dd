/*
 * Dagger factory that builds the shop-side MainMenuApi as a Retrofit service. It uses the same
 * base-address lookup, Gson converter and client wiring as MainMenuApiFactory. It adapts calls
 * with a new MessageCallAdapterFactory made from the provided Context, where that factory uses a
 * provided adapter factory. Each get() fetches its dependencies and builds a separate Retrofit
 * instance; create wraps the private constructor.
 */
package kudo.mobile.app.mainmenu.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.mainmenu.api.MainMenuApi;
import kudo.mobile.app.mainmenu.api.MainMenuApiConfig;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.MessageCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ShopApiFactory implements Factory<MainMenuApi> {
    private final MainMenuModule module;
    /**
     * Read only to construct the call adapter factory on each get().
     */
    private final Provider<Context> contextProvider;
    /**
     * Despite the name, this supplies the endpoint registry, not a Retrofit builder.
     */
    private final Provider<EndpointRegistry> retrofitBuilderProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;

    private ShopApiFactory(MainMenuModule module,
                           Provider<Context> contextProvider,
                           Provider<EndpointRegistry> retrofitBuilderProvider,
                           Provider<OkHttpClient> clientProvider,
                           Provider<Gson> gsonProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ShopApiFactory create(MainMenuModule module,
                                        Provider<Context> contextProvider,
                                        Provider<EndpointRegistry> retrofitBuilderProvider,
                                        Provider<OkHttpClient> clientProvider,
                                        Provider<Gson> gsonProvider) {
        return new ShopApiFactory(module,
                contextProvider,
                retrofitBuilderProvider,
                clientProvider,
                gsonProvider);
    }

    @Override
    public final MainMenuApi get() {
        Context context = contextProvider.get();
        EndpointRegistry retrofitBuilder = retrofitBuilderProvider.get();
        OkHttpClient client = clientProvider.get();
        Gson gson = gsonProvider.get();
        // Both APIs resolve their base address from MainMenuApiConfig's endpoint, so this one and
        // MainMenuUserApi share an address and differ in call adapter.
        return Preconditions.checkNotNull(new Retrofit.Builder()
                        .baseUrl(retrofitBuilder.getEndpoint(MainMenuApiConfig.class)
                                .buildUrl())
                        .addCallAdapterFactory(new MessageCallAdapterFactory(context))
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(client)
                        .build()
                        .create(MainMenuApi.class),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
