/*
 * Dagger factory that produces the TuvaApi Retrofit service. Each get() pulls the endpoint
 * registry, HTTP client, Gson instance and LiveData call-adapter factory from their providers. It
 * then builds a new Retrofit around them and asks it for a TuvaApi implementation. The base URL
 * comes from the endpoint registered for TuvaServiceModule.
 */
package kudo.mobile.app.ovotuva.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.ovotuva.remote.TuvaApi;
import kudo.mobile.app.ovotuva.remote.TuvaServiceModule;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class TuvaApiFactory implements Factory {
  private final TuvaModule module;

  private final Provider<EndpointRegistry> apiProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LiveDataCallAdapterFactory> callAdapterProvider;

  private TuvaApiFactory(TuvaModule module, Provider<EndpointRegistry> apiProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<LiveDataCallAdapterFactory> callAdapterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  @Override
  public final Object get() {
    // All four dependencies are resolved before building starts, so a failing provider stops get()
    // before Retrofit is configured.
    EndpointRegistry api = apiProvider.get();
    OkHttpClient client = clientProvider.get();
    Gson gson = gsonProvider.get();
    LiveDataCallAdapterFactory callAdapterFactory = callAdapterProvider.get();

    // Retrofit rejects a base URL whose path does not end in "/", so buildUrl must return one that
    // does. The Gson converter maps JSON bodies onto the entity classes through their
    // @SerializedName keys. The LiveData call adapter lets TuvaApi methods return
    // LiveData<ApiResponse<...>> instead of Call. checkNotNull throws NullPointerException with
    // the given message if create yields null.
    return (TuvaApi) Preconditions.checkNotNull(new Retrofit.Builder()
        .baseUrl(api.getEndpoint(TuvaServiceModule.class).buildUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(callAdapterFactory)
        .build()
        .create(TuvaApi.class), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TuvaApiFactory create(TuvaModule tuvaModule, Provider<EndpointRegistry> apiProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<LiveDataCallAdapterFactory> callAdapterProvider) {
    return new TuvaApiFactory(tuvaModule, apiProvider, clientProvider, gsonProvider, callAdapterProvider);
  }
}
