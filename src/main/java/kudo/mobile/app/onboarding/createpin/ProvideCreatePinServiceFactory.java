/*
 * Supplies the onboarding ServiceEndpoint by returning a new OnboardingApiConfig on every get,
 * typed as ServiceEndpoint. The constructor is private, so callers obtain the factory only through
 * create.
 */
package kudo.mobile.app.onboarding.createpin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.onboarding.createpin.api.OnboardingApiConfig;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvideCreatePinServiceFactory implements Factory {
	private final CreatePinModule module;

	private ProvideCreatePinServiceFactory(CreatePinModule module) {
		this.module = module;
	}

	@Override
	public final Object get() {
		return (ServiceEndpoint) Preconditions.checkNotNull(new OnboardingApiConfig(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static ProvideCreatePinServiceFactory create(CreatePinModule module) {
		return new ProvideCreatePinServiceFactory(module);
	}
}
