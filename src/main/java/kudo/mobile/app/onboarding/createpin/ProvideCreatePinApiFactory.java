/*
 * Builds the CreatePinService Retrofit client. On each get it pulls an endpoint registry, an
 * OkHttp client, Gson and a LiveData call adapter factory from their providers. It takes the base
 * URL from the registry's OnboardingApiConfig entry and lets Retrofit generate the service
 * implementation. Every call creates a new Retrofit instance and a new service; nothing is cached
 * here.
 */
package kudo.mobile.app.onboarding.createpin;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.onboarding.createpin.api.CreatePinService;
import kudo.mobile.app.onboarding.createpin.api.OnboardingApiConfig;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvideCreatePinApiFactory implements Factory {
	private final CreatePinModule module;
	/**
	 * Supplies the EndpointRegistry, which is queried by config class to get the base URL.
	 */
	private final Provider<EndpointRegistry> retrofitProvider;
	private final Provider<OkHttpClient> okHttpClientProvider;
	private final Provider<Gson> gsonProvider;
	/**
	 * Registered as the call adapter so the service's methods can return LiveData-wrapped
	 * responses instead of plain Call objects.
	 */
	private final Provider<LiveDataCallAdapterFactory> callAdapterFactoryProvider;

	private ProvideCreatePinApiFactory(
			CreatePinModule module,
			Provider<EndpointRegistry> retrofitProvider,
			Provider<OkHttpClient> okHttpClientProvider,
			Provider<Gson> gsonProvider,
			Provider<LiveDataCallAdapterFactory> callAdapterFactoryProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
		this.okHttpClientProvider = okHttpClientProvider;
		this.gsonProvider = gsonProvider;
		this.callAdapterFactoryProvider = callAdapterFactoryProvider;
	}

	@Override
	public final Object get() {
		EndpointRegistry retrofit = retrofitProvider.get();
		OkHttpClient okHttpClient = okHttpClientProvider.get();
		Gson gson = gsonProvider.get();
		LiveDataCallAdapterFactory callAdapterFactory = callAdapterFactoryProvider.get();
		// checkNotNull throws with the given message if the built service is null, which keeps the
		// non-null contract of the provided value.
		return (CreatePinService) Preconditions.checkNotNull(
				new Retrofit.Builder()
						.baseUrl(retrofit.getEndpoint(OnboardingApiConfig.class).buildUrl())
						.client(okHttpClient)
						.addConverterFactory(GsonConverterFactory.create(gson))
						.addCallAdapterFactory(callAdapterFactory)
						.build()
						.create(CreatePinService.class),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Static entry point; the constructor is private.
	 */
	public static ProvideCreatePinApiFactory create(
			CreatePinModule module,
			Provider<EndpointRegistry> retrofitProvider,
			Provider<OkHttpClient> okHttpClientProvider,
			Provider<Gson> gsonProvider,
			Provider<LiveDataCallAdapterFactory> callAdapterFactoryProvider) {
		return new ProvideCreatePinApiFactory(
				module, retrofitProvider, okHttpClientProvider, gsonProvider, callAdapterFactoryProvider);
	}
}
