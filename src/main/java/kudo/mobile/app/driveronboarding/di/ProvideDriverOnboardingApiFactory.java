/*
 * Builds the Retrofit-backed SubmissionService for driver onboarding. create stores four providers
 * alongside the module. Each get() call pulls an endpoint registry, an HTTP client, a Gson
 * instance and a call adapter factory from those providers. It then resolves the base URL
 * registered for DriverOnboardingEndpoint and assembles a Retrofit instance that creates the
 * service. Nothing is cached here, so every get() returns a new service.
 */
package kudo.mobile.app.driveronboarding.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.driveronboarding.api.DriverOnboardingEndpoint;
import kudo.mobile.app.driveronboarding.api.SubmissionService;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvideDriverOnboardingApiFactory implements Factory<SubmissionService> {

  private final DriverOnboardingModule module;

  private final Provider<EndpointRegistry> apiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LiveDataCallAdapterFactory> callAdapterFactoryProvider;

  private ProvideDriverOnboardingApiFactory(DriverOnboardingModule module,
      Provider<EndpointRegistry> apiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<LiveDataCallAdapterFactory> callAdapterFactoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  /**
   * The constructor is private, so this static method is the only way to obtain an instance.
   */
  public static ProvideDriverOnboardingApiFactory create(DriverOnboardingModule module,
      Provider<EndpointRegistry> apiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<LiveDataCallAdapterFactory> callAdapterFactoryProvider) {
    return new ProvideDriverOnboardingApiFactory(module, apiProvider, okHttpClientProvider,
        gsonProvider, callAdapterFactoryProvider);
  }

  @Override
  public SubmissionService get() {
    // Each provider is queried on every get(); whether these are shared instances depends on how
    // those providers are scoped.
    EndpointRegistry endpointRegistry = apiProvider.get();
    OkHttpClient client = okHttpClientProvider.get();
    Gson gson = gsonProvider.get();
    LiveDataCallAdapterFactory callAdapterFactory = callAdapterFactoryProvider.get();
    // Retrofit rejects a base URL whose path does not end in a slash, so the URL buildUrl returns
    // for DriverOnboardingEndpoint must end that way or build() throws IllegalArgumentException.
    // The Gson converter handles request and response bodies, and the added call adapter factory
    // widens which return types SubmissionService methods may declare beyond Call. checkNotNull
    // throws NullPointerException with the given message if the result is null.
    return Preconditions.checkNotNull(new Retrofit.Builder()
        .baseUrl(endpointRegistry.getEndpoint(DriverOnboardingEndpoint.class).buildUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(callAdapterFactory)
        .build()
        .create(SubmissionService.class), "Cannot return null from a non-@Nullable @Provides method");
  }
}
