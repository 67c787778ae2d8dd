/*
 * Dagger factory that builds a Retrofit client and returns a HelpContactApi implementation from
 * it. get() first pulls the Context, endpoint registry, OkHttp client and Gson from their
 * providers. It then sets the base URL from the endpoint registered for HelpServiceConfig, adds a
 * MessageCallAdapterFactory bound to that context and a Gson converter, and attaches the given
 * client. A new Retrofit instance and API proxy are created on every call.
 */
package kudo.mobile.app.help.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.help.api.HelpContactApi;
import kudo.mobile.app.help.api.HelpServiceConfig;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.MessageCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("RawTypeCanBeGeneric")
public final class HelpModule_ProvideHelpApiFactory implements Factory {

    private final HelpModule module;
    private final Provider<Context> contextProvider;
    private final Provider<EndpointRegistry> restProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;

    private HelpModule_ProvideHelpApiFactory(HelpModule module,
            Provider<Context> contextProvider, Provider<EndpointRegistry> restProvider,
            Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.restProvider = restProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static HelpModule_ProvideHelpApiFactory create(HelpModule module,
            Provider<Context> contextProvider, Provider<EndpointRegistry> restProvider,
            Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        return new HelpModule_ProvideHelpApiFactory(module, contextProvider, restProvider,
                clientProvider, gsonProvider);
    }

    @Override
    public final Object get() {
        // All four dependencies are resolved before building starts, so a failure in any provider
        // stops before a Retrofit instance exists.
        Context context = contextProvider.get();
        EndpointRegistry rest = restProvider.get();
        OkHttpClient client = clientProvider.get();
        Gson gson = gsonProvider.get();
        // Retrofit rejects a null or malformed base URL with an exception, so the registry must
        // hold a usable endpoint for HelpServiceConfig; checkNotNull never fires here because
        // create() returns a proxy object.
        return Preconditions.checkNotNull(new Retrofit.Builder()
                        .baseUrl(rest.getEndpoint(HelpServiceConfig.class).buildUrl())
                        .addCallAdapterFactory(new MessageCallAdapterFactory(context))
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(client)
                        .build()
                        .create(HelpContactApi.class),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
